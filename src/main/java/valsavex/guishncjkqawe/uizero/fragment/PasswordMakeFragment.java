/*
 * Builds a random password from the selected character type, the seekbar length and three
 * switches, rates it, and lets the user copy it. initView wires everything and makes the first
 * password. Card clicks, switch changes, the refresh button, releasing the seekbar and each resume
 * all end in regeneratePassword. That method reads the shared state charType and passwordLength
 * together with the switches, stores the result in currentPassword, and calls showStrength, which
 * scores it through evaluateStrength and fills the bars through updateStrengthBars. The copy
 * button and the live seekbar update also read currentPassword, and clicks reach onClick through
 * the view binding class.
 */
package valsavex.guishncjkqawe.uizero.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.App;
import valsavex.guishncjkqawe.uizero.ad.AdFragment;
import valsavex.guishncjkqawe.uizero.data.RandomStrings;

/**
 * 密码生成页面 Fragment
 * 功能特性：
 * - 支持多种密码类型（数字、字母、混合、全部）
 * - 密码长度可调节（最短6位）
 * - 实时密码强度评估
 * - 密码复制功能
 * - 流畅的动画效果和震动反馈
 */
public class PasswordMakeFragment extends AdFragment {

    // ==================== UI控件 ====================
    
    /** 顶部导航栏 */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    
    /** 密码显示文本框 */
    @BindView(R.id.tv_password)
    TextView tvPassword;
    
    /** 密码长度显示标签 */
    @BindView(R.id.tv_length_value)
    TextView tvLengthValue;
    
    /** 密码长度调节滑块 */
    @BindView(R.id.seekbar_length)
    SeekBar seekbarLength;
    
    // 密码类型选择卡片
    @BindView(R.id.card_type_num)
    CardView cardTypeNum;      // 仅数字
    @BindView(R.id.card_type_letter)
    CardView cardTypeLetter;   // 仅字母
    @BindView(R.id.card_type_num_letter)
    CardView cardTypeNumLetter; // 数字+字母
    @BindView(R.id.card_type_all)
    CardView cardTypeAll;      // 全部类型
    
    // 密码选项开关
    @BindView(R.id.switch_uppercase)
    SwitchCompat switchUppercase;      // 包含大写字母
    @BindView(R.id.switch_special)
    SwitchCompat switchSpecial;        // 包含特殊符号
    @BindView(R.id.switch_exclude_similar)
    SwitchCompat switchExcludeSimilar; // 排除相似字符
    
    // 功能按钮
    @BindView(R.id.btn_generate)
    QMUIRoundButton btnGenerate; // 生成密码按钮
    @BindView(R.id.btn_copy)
    QMUIRoundButton btnCopy;     // 复制密码按钮
    /**
     * Held as a plain View; animateRefresh only rotates it.
     */
    @BindView(R.id.btn_refresh)
    View btnRefresh;             // 刷新按钮
    @BindView(R.id.btn_history)
    QMUIRoundButton btnHistory;  // 历史记录按钮
    
    // 密码强度指示器
    @BindView(R.id.tv_strength)
    TextView tvStrength;         // 强度文本显示
    /**
     * Its visibility comes from the layout until showStrength first finds it not VISIBLE; that
     * call shows it together with tvStrength and fades both in.
     */
    @BindView(R.id.strength_indicator)
    View strengthIndicator;      // 强度指示器容器
    /**
     * The four bars fill left to right, one per strength level from 1 to 4; level 0 leaves all
     * four at the default colour.
     */
    @BindView(R.id.strength_1)
    View strength1;              // 强度条1
    @BindView(R.id.strength_2)
    View strength2;              // 强度条2
    @BindView(R.id.strength_3)
    View strength3;              // 强度条3
    @BindView(R.id.strength_4)
    View strength4;              // 强度条4

    // ==================== 配置参数 ====================
    
    /** 当前密码长度（默认12位） */
    private int passwordLength = 12;
    
    /** 当前密码类型（0:数字,1:字母,2:数字+字母,3:全部） */
    private int charType = 3;
    
    /** 当前生成的密码字符串 */
    private String currentPassword = "";
    
    /** 所有密码类型卡片数组 */
    private CardView[] cardTypeViews;
    
    /** 震动器用于触觉反馈 */
    private Vibrator vibrator;

    // ==================== UI控制方法 ====================
    
    /**
     * 选择指定类型的卡片
     * 更新卡片样式和应用相应的密码类型
     * 
     * @param selectedType 选中的类型索引
     */
    private void selectCardType(int selectedType) {
        // The array index equals the charType code, so initView must build cardTypeViews before
        // the first call.
        for (int i = 0; i < cardTypeViews.length; i++) {
            CardView card = cardTypeViews[i];
            Context context = getContext();
            
            if (i == selectedType) {
                // 选中状态：主色背景 + 白色文字
                card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // The selected card gets elevation dp_4 and the others dp_1, which lifts it above
                // the rest.
                card.setCardElevation(getResources().getDimension(R.dimen.dp_4));
                // The selected card scales from 1.0 to 1.1; a card that loses the selection scales
                // back below.
                animateCardSelection(card, true);
                setCardTextColor(card, android.R.color.white);
            } else {
                // 未选中状态：白色背景 + 灰色文字
                card.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                card.setCardElevation(getResources().getDimension(R.dimen.dp_1));
                setCardTextColors(card, R.color.text_secondary, R.color.text_hint);
                // Only a card still scaled above 1, the one selected before, is animated back.
                // Running the 1.1 to 1.0 animation on a card already at 1.0 would make it jump up
                // first.
                if (card.getScaleX() > 1f) {
                    animateCardSelection(card, false);
                }
            }
        }

        // charType changes only after the styling. A caller that needs the new type must call
        // regeneratePassword afterwards, as onClick does.
        charType = selectedType;
    }

    /**
     * 为卡片播放选择/取消选择动画
     * 
     * @param card 卡片视图
     * @param selected 是否选中
     */
    private void animateCardSelection(CardView card, boolean selected) {
        // 缩放动画
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(selected ? 1.0f : 1.1f, selected ? 1.1f : 1.0f);
        // The scale and colour animators both run 200 ms and start together. Each ends on its
        // target value, so the card stays at 1.1 while it is selected.
        scaleAnimator.setDuration(200);
        scaleAnimator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            card.setScaleX(scale);
            card.setScaleY(scale);
        });
        scaleAnimator.start();

        // 颜色变化动画
        Context context = getContext();
        // This overrides the background selectCardType has just set, fading white to the primary
        // colour on selection and back on deselection. It ends on the colour selectCardType chose,
        // so the final state matches.
        int fromColor = selected ? ContextCompat.getColor(context, android.R.color.white) : ContextCompat.getColor(context, R.color.colorPrimary);
        int toColor = selected ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : ContextCompat.getColor(getContext(), android.R.color.white);

        ValueAnimator colorAnimator = ValueAnimator.ofObject(new android.animation.ArgbEvaluator(), fromColor, toColor);
        colorAnimator.setDuration(200);
        colorAnimator.addUpdateListener(animation -> {
            card.setCardBackgroundColor((Integer) animation.getAnimatedValue());
        });
        colorAnimator.start();
    }

    /**
     * 设置卡片单线文字颜色
     *
     * @param card 目标卡片视图
     * @param colorRes 颜色资源ID
     */
    private void setCardTextColor(CardView card, int colorRes) {
        // Single-colour form: the label and the hint get the same colour.
        setCardTextColors(card, colorRes, colorRes);
    }
    
    /**
     * 设置卡片双行文字颜色
     *
     * @param card 目标卡片视图
     * @param labelColorRes 标签颜色资源ID
     * @param hintColorRes 提示文字颜色资源ID
     */
    private void setCardTextColors(CardView card, int labelColorRes, int hintColorRes) {
        // Expects the card's first child to be a LinearLayout whose first two children are the
        // label and hint TextViews. With another structure, or fewer than two children, the
        // colours stay unchanged.
        View childView = card.getChildAt(0);
        if (childView instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) childView;
            // 安全地获取TextView，确保有足够的子视图
            if (layout.getChildCount() >= 2) {
                TextView labelTextView = (TextView) layout.getChildAt(0);
                TextView hintTextView = (TextView) layout.getChildAt(1);
                if (labelTextView != null) {
                    labelTextView.setTextColor(ContextCompat.getColor(getContext(), labelColorRes));
                }
                if (hintTextView != null) {
                    hintTextView.setTextColor(ContextCompat.getColor(getContext(), hintColorRes));
                }
            }
        }
    }

    // ==================== 点击事件处理 ====================
    
    /**
     * 统一点击事件处理器
     * 处理所有按钮和卡片的点击事件
     */
    @OnClick
    public void onClick(View v) {
        // Dispatch is by view id. Each card case selects before regenerating because
        // regeneratePassword reads the charType that selectCardType sets.
        switch (v.getId()) {
            case R.id.card_type_num:
                selectCardType(0);
                regeneratePassword();
                break;
            case R.id.card_type_letter:
                selectCardType(1);
                regeneratePassword();
                break;
            case R.id.card_type_num_letter:
                selectCardType(2);
                regeneratePassword();
                break;
            case R.id.card_type_all:
                selectCardType(3);
                regeneratePassword();
                break;
            case R.id.btn_generate:
                // The generate button vibrates and calls showAd from AdFragment; it does not call
                // regeneratePassword itself.
                vibrate(50);
                showAd();
                break;
            case R.id.btn_copy:
                // Copy is ignored until a password exists, because currentPassword starts empty
                // and only regeneratePassword sets it.
                if (!currentPassword.isEmpty()) {
                    // The App singleton does the clipboard write; the feedback animation and the
                    // tip dialog, shown with topBar, follow.
                    App.getInstance().copyToClipboard(currentPassword);
                    animateCopy();
                    showTipDialog(topBar, "\u5bc6\u7801\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
                }
                break;
            case R.id.btn_refresh:
                // The rotation starts first, so the new password appears while the button spins.
                animateRefresh();
                regeneratePassword();
                break;
            case R.id.btn_history:
                showTipDialog(topBar, "\u5386\u53f2\u8bb0\u5f55\u529f\u80fd\u5f00\u53d1\u4e2d");
                break;
        }
    }

    // ==================== 动画效果方法 ====================
    
    /**
     * 播放复制按钮动画和颜色反馈
     */
    private void animateCopy() {
        // 按钮缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // Shrinks the button to 90% about its centre in 100 ms; one reversed repeat grows it back,
        // 200 ms in all.
        scaleAnimation.setDuration(100);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        btnCopy.startAnimation(scaleAnimation);

        // 密码文本颜色闪烁效果
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new android.animation.ArgbEvaluator(),
                ContextCompat.getColor(getContext(), R.color.colorPrimary), 0xFF00FF00);
        // The text colour runs from the primary colour to a fixed ARGB value over 300 ms. The end
        // listener then sets it straight back to the primary colour, so the change shows as one
        // flash.
        colorAnimator.setDuration(300);
        colorAnimator.addUpdateListener(animation -> updatePasswordColor(animation));
        colorAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                tvPassword.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            }
        });
        colorAnimator.start();

        vibrate(50);
    }

    /**
     * 播放刷新按钮旋转动画
     */
    private void animateRefresh() {
        // One full turn about the centre in 500 ms; repeat count 0 means it plays once.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(0);
        btnRefresh.startAnimation(rotateAnimation);
        vibrate(30);
    }

    /**
     * 播放开关切换动画
     * 
     * @param switchView 开关视图
     */
    private void animateSwitch(SwitchCompat switchView) {
        // Grows the switch from 80% to full size about its centre in 200 ms, followed by a 30 ms
        // vibration.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setDuration(200);
        switchView.startAnimation(scaleAnimation);
        vibrate(30);
    }

    /**
     * 播放密码变化动画效果
     */
    private void animatePasswordChange() {
        // 密码文本淡入效果
        AlphaAnimation fadeAnimation = new AlphaAnimation(0.5f, 1.0f);
        // Alpha goes from 0.5 to 1.0 in 300 ms, then the reversed repeat takes it back to 0.5, 600
        // ms in all. Without fillAfter, the view returns to its own alpha afterwards.
        fadeAnimation.setDuration(300);
        fadeAnimation.setRepeatCount(1);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        tvPassword.startAnimation(fadeAnimation);

        // 长度数值弹跳效果
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // Pivot x is at 1.0 of the width, so the length number grows out from its right edge,
        // centred vertically.
        scaleAnimation.setDuration(300);
        tvLengthValue.startAnimation(scaleAnimation);
    }

    /**
     * 更新密码文本颜色动画
     */
    private void updatePasswordColor(ValueAnimator animator) {
        // The value is an Integer because the animator was built with ArgbEvaluator over int
        // colours.
        int color = (Integer) animator.getAnimatedValue();
        tvPassword.setTextColor(color);
    }

    /**
     * 将密码中间位置的字符替换为特殊符号（仅在全部类型时）
     *
     * @param password 原始密码
     * @return 处理后的密码
     */
    private String insertSymbolInMiddle(String password) {
        // 只有当charType为3（全部类型）且包含特殊符号时才替换特殊符号
        if (charType == 3 && switchSpecial.isChecked() && password.length() > 0) {
            // 计算中间位置
            int middleIndex = password.length() / 2;
            // 定义特殊符号集合
            char[] specialSymbols = {'!', '@', '#', '$', '%', '^', '&', '*', '(', ')'};
            // 按密码长度选择一个特殊符号
            char symbol = specialSymbols[password.length() % specialSymbols.length];
            
            // 将中间位置的字符替换为特殊符号
            char[] chars = password.toCharArray();
            // Example: length 12 gives middleIndex 6 and symbol index 12 % 10 = 2, so '#' replaces
            // the seventh character; length 6 gives middleIndex 3 and '&'. Position and symbol
            // depend only on the length, and the length stays the same because a character is
            // replaced, not inserted.
            chars[middleIndex] = symbol;
            return new String(chars);
        }
        // Any other type, the special switch off, or an empty string returns the input as is.
        return password;
    }

    // ==================== 密码生成逻辑 ====================
    
    /**
     * 重新生成密码
     * 根据当前设置生成新密码并更新显示
     */
    private void regeneratePassword() {
        // 生成基础随机密码：不含特殊符号时"全部"按数字+字母生成，不含大写时转小写，排除相似字符时重新生成
        String password;
        // Repeats until a candidate contains none of 0, 1, o, O, l, I; with the exclude-similar
        // switch off, the body runs once.
        do {
            // Type 3 with the special switch off is requested as type 2; every other case passes
            // charType unchanged. passwordLength is the seekbar progress plus 6.
            password = RandomStrings.randomString(charType == 3 && !switchSpecial.isChecked() ? 2 : charType, passwordLength);
            // Lowercasing with Locale.ROOT happens before the filter check, so the filter sees
            // lowercased text. For example, 'I' becomes 'i' and passes, while 'O' becomes 'o' and
            // is still rejected.
            if (!switchUppercase.isChecked()) {
                password = password.toLowerCase(java.util.Locale.ROOT);
            }
        } while (switchExcludeSimilar.isChecked() && password.matches(".*[01oOlI].*"));
        
        // 将中间字符替换为特殊符号
        password = insertSymbolInMiddle(password);
        
        // The symbol goes in after the filter loop, and none of the ten symbols is in the filtered
        // set. currentPassword is stored before showStrength, so the copy button and the seekbar
        // listener read exactly what is displayed.
        currentPassword = password;
        tvPassword.setText(password);
        showStrength(password);
        animatePasswordChange();
    }

    // ==================== 强度评估相关方法 ====================
    
    /**
     * 评估密码强度
     * 根据密码长度和字符类型计算强度分数
     * 
     * @param password 密码字符串
     * @return 强度等级 (0-4, 0最弱,4最强)
     */
    private int evaluateStrength(String password) {
        // Up to six points: two for the length thresholds 8 and 12, and one each for a digit, a
        // letter, a symbol and an uppercase letter.
        int score = 0;

        // 长度评分
        if (password.length() >= 8) score++;
        if (password.length() >= 12) score++;

        // 字符类型评分
        if (password.matches(".*\\d.*")) score++;           // 包含数字
        // Matches either case, so an uppercase letter scores here and again in the uppercase
        // check.
        if (password.matches(".*[a-zA-Z].*")) score++;      // 包含字母
        // The class includes all ten symbols insertSymbolInMiddle can place, so a password made
        // with type 3 and the special switch on always scores this point.
        if (password.matches(".*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?].*")) score++; // 包含特殊字符
        if (password.matches(".*[A-Z].*")) score++;         // 包含大写字母

        // 归一化分数到0-4范围
        score = Math.min(4, Math.max(0, score - 1));

        // Subtracts one, then clamps to 0..4. Example: 12 characters with digits, lowercase and
        // uppercase but no symbol score 5 and give 4; six digits score 1 and give 0; a full six
        // points also give 4.
        return score;
    }

    /**
     * 显示密码强度信息
     * 更新强度指示器和文本
     * 
     * @param password 密码字符串
     */
    private void showStrength(String password) {
        // The bars and the text use the same 0..4 level. strengthTexts and strengthColors are
        // indexed by it, and levels 3 and 4 share one colour.
        int strength = evaluateStrength(password);
        updateStrengthBars(strength);

        // 强度等级文本和对应颜色
        String[] strengthTexts = {"\u6781\u5f31", "\u5f31", "\u4e2d", "\u5f3a", "\u6781\u5f3a"};
        String[] strengthColors = {"#FF5252", "#FFC107", "#4CAF50", "#2196F3", "#2196F3"};

        // evaluateStrength clamps to 0..4, so this check passes for every value it returns.
        if (strength >= 0 && strength < strengthTexts.length) {
            tvStrength.setText("\u5bc6\u7801\u5f3a\u5ea6\uff1a" + strengthTexts[strength]);
            tvStrength.setTextColor(Color.parseColor(strengthColors[strength]));

            // 播放强度指示器显示动画
            if (strengthIndicator.getVisibility() != View.VISIBLE) {
                // Runs only while the indicator is not yet VISIBLE. It shows both views and fades
                // them in over 300 ms, with one AlphaAnimation driving both; later calls change
                // the text and colour without animating.
                strengthIndicator.setVisibility(View.VISIBLE);
                tvStrength.setVisibility(View.VISIBLE);
                AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeInAnimation.setDuration(300);
                strengthIndicator.startAnimation(fadeInAnimation);
                tvStrength.startAnimation(fadeInAnimation);
            }
        }
    }

    /**
     * 更新强度指示条颜色
     * 
     * @param strength 强度等级 (0-4)
     */
    private void updateStrengthBars(int strength) {
        // All four bars are reset first, so a lower level clears bars that a higher one had
        // coloured.
        int defaultColor = Color.parseColor("#E0E0E0");

        // 重置所有强度条颜色
        strength1.setBackgroundColor(defaultColor);
        strength2.setBackgroundColor(defaultColor);
        strength3.setBackgroundColor(defaultColor);
        strength4.setBackgroundColor(defaultColor);

        // 根据强度等级设置对应颜色
        if (strength >= 1) strength1.setBackgroundColor(Color.parseColor("#FF5252"));    // 红色
        // Bars fill cumulatively: level 2 colours bars 1 and 2 and leaves bars 3 and 4 at the
        // default.
        if (strength >= 2) strength2.setBackgroundColor(Color.parseColor("#FFC107"));    // 黄色
        if (strength >= 3) strength3.setBackgroundColor(Color.parseColor("#4CAF50"));    // 绿色
        if (strength >= 4) {
            strength4.setBackgroundColor(Color.parseColor("#2196F3"));                   // 蓝色
        }
    }

    // ==================== 生命周期方法 ====================
    
    /**
     * 获取Fragment布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_make;
    }

    /**
     * 初始化Fragment视图和功能
     * 设置震动器、卡片样式、监听器等
     */
    @Override
    protected void initView() {
        // 初始化震动器
        if (getContext() != null) {
            // Left null when there is no context; vibrate then does nothing.
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }

        // 初始化卡片视图数组
        cardTypeViews = new CardView[]{
                cardTypeNum,
                cardTypeLetter,
                cardTypeNumLetter,
                cardTypeAll
        };

        // 设置默认选中的密码类型（全部类型）
        selectCardType(3);

        // 设置密码长度滑块监听器
        seekbarLength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            /**
             * 密码长度改变监听
             * 拖动时仅更新长度显示和强度，不重新生成密码
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 最短长度为6
                passwordLength = progress + 6;
                // Progress 0 gives the minimum of 6, and progress 6 gives the default of 12.
                tvLengthValue.setText(String.valueOf(passwordLength));
                // 仅更新强度显示，不更新密码
                if (!currentPassword.isEmpty()) {
                    // Re-rates the password already on screen, whose length is still the old one.
                    // A password of the new length is made only when the drag ends.
                    showStrength(currentPassword);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                vibrate(20);
            }

            /**
             * 停止拖动时重新生成密码
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // One regeneration per drag, after release. setProgress calls from code reach
                // onProgressChanged but not this method.
                regeneratePassword();
            }
        });

        // 设置初始长度显示
        tvLengthValue.setText(String.valueOf(passwordLength));
        // The listener is already attached, so if the layout's progress differs from 12 − 6 = 6,
        // this runs onProgressChanged. currentPassword is still empty then, so no strength is
        // shown.
        seekbarLength.setProgress(passwordLength - 6);

        // 设置开关监听器
        switchUppercase.setOnCheckedChangeListener((buttonView, isChecked) -> onUppercaseChanged(buttonView, isChecked));
        // These listeners are attached only now, so the checked states the layout starts with
        // trigger no handler. Each later change regenerates and then animates.
        switchSpecial.setOnCheckedChangeListener((buttonView, isChecked) -> onSpecialChanged(buttonView, isChecked));
        switchExcludeSimilar.setOnCheckedChangeListener((buttonView, isChecked) -> onExcludeSimilarChanged(buttonView, isChecked));

        // 生成初始密码
        regeneratePassword();
    }

    /**
     * Fragment销毁时清理资源
     */
    @Override
    public void onDestroy() {
        // Stops any vibration still running.
        super.onDestroy();
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Fragment恢复时重新生成密码
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Each resume replaces the shown password with a fresh one built from the current
        // settings.
        regeneratePassword();
    }
    
    // ==================== 事件处理方法 ====================
    
    /**
     * 包含大写字母开关改变事件处理
     */
    private void onUppercaseChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        // The switch already holds its new checked state when the listener runs, so regenerating
        // first uses it. The other two switch handlers keep the same order.
        regeneratePassword();
        animateSwitch(switchUppercase);
    }

    /**
     * 包含特殊符号开关改变事件处理
     */
    private void onSpecialChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        regeneratePassword();
        animateSwitch(switchSpecial);
    }

    /**
     * 排除相似字符开关改变事件处理
     */
    private void onExcludeSimilarChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        regeneratePassword();
        animateSwitch(switchExcludeSimilar);
    }

    /**
     * 震动设备
     * 
     * @param milliseconds 震动时长（毫秒）
     */
    private void vibrate(long milliseconds) {
        // Does nothing on devices without a vibrator or before initView has set it.
        if (vibrator != null && vibrator.hasVibrator()) {
            // Callers pass 20, 30 or 50 ms: 20 when a drag starts, 30 for refresh and the
            // switches, and 50 for generate and copy.
            vibrator.vibrate(milliseconds);
        }
    }
}
