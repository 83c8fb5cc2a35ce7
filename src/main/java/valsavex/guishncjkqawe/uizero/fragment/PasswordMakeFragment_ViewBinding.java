/*
 * Binds PasswordMakeFragment's views from its root view and attaches click forwarding. The
 * constructor looks up each id through ButterKnife's Utils, which throws if a required view is
 * missing or has the wrong type, and writes the result into the fragment's package-visible fields.
 * The four cards and four buttons also get a DebouncingOnClickListener that forwards to
 * target.onClick, which dispatches on the view id. The seekbar and switches are only assigned
 * here; the fragment's initView attaches their listeners, and since it reads these fields they
 * must be bound first.
 */
package valsavex.guishncjkqawe.uizero.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import sdafgds.wsawj.qsdffhd.R;

/**
 * PasswordMakeFragment的ButterKnife视图绑定类
 * 自动生成的视图绑定代码
 */
public class PasswordMakeFragment_ViewBinding implements Unbinder {
    /**
     * 构造函数 - 执行视图绑定
     * @param target PasswordMakeFragment实例
     * @param source 源视图（通常是Fragment的根视图）
     */
    public PasswordMakeFragment_ViewBinding(final PasswordMakeFragment target, View source) {
        // 密码显示文本框
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
        // 密码长度显示
        target.tvLengthValue = Utils.findRequiredViewAsType(source, R.id.tv_length_value, "field 'tvLengthValue'",
                TextView.class);
        // 密码长度调节滑块
        target.seekbarLength = Utils.findRequiredViewAsType(source, R.id.seekbar_length, "field 'seekbarLength'",
                SeekBar.class);
        // 密码强度文本
        target.tvStrength = Utils.findRequiredViewAsType(source, R.id.tv_strength, "field 'tvStrength'", TextView.class);
        // 密码强度指示器容器
        target.strengthIndicator = Utils.findRequiredView(source, R.id.strength_indicator, "field 'strengthIndicator'");
        // 密码强度条1
        target.strength1 = Utils.findRequiredView(source, R.id.strength_1, "field 'strength1'");
        // 密码强度条2
        target.strength2 = Utils.findRequiredView(source, R.id.strength_2, "field 'strength2'");
        // 密码强度条3
        target.strength3 = Utils.findRequiredView(source, R.id.strength_3, "field 'strength3'");
        // 密码强度条4
        target.strength4 = Utils.findRequiredView(source, R.id.strength_4, "field 'strength4'");
        // 密码类型卡片视图
        View view = Utils.findRequiredView(source, R.id.card_type_num, "field 'cardTypeNum' and method 'onClick'");
        // castView reuses the view found just above, so one lookup serves both the field and the
        // listener. The description string names the field and the method for the error message.
        target.cardTypeNum = Utils.castView(view, R.id.card_type_num, "field 'cardTypeNum'", CardView.class);
        // 为仅数字类型卡片设置点击监听器
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing listener calls doClick only while clicks are enabled, disables
                // them and re-enables them on the next main-thread post. As a result, taps landing
                // together on any of these views reach onClick once.
                target.onClick(p0);
            }
        });
        // The same local variable is reused for each click-bound view; each listener receives the
        // clicked view as p0, not this variable.
        view = Utils.findRequiredView(source, R.id.card_type_letter, "field 'cardTypeLetter' and method 'onClick'");
        target.cardTypeLetter = Utils.castView(view, R.id.card_type_letter, "field 'cardTypeLetter'", CardView.class);
        // 为仅字母类型卡片设置点击监听器
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_type_num_letter, "field 'cardTypeNumLetter' and method 'onClick'");
        target.cardTypeNumLetter = Utils.castView(view, R.id.card_type_num_letter, "field 'cardTypeNumLetter'", CardView.class);
        // 为数字+字母类型卡片设置点击监听器
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_type_all, "field 'cardTypeAll' and method 'onClick'");
        target.cardTypeAll = Utils.castView(view, R.id.card_type_all, "field 'cardTypeAll'", CardView.class);
        // 为全部类型卡片设置点击监听器
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // 包含大写字母开关
        target.switchUppercase = Utils.findRequiredViewAsType(source, R.id.switch_uppercase, "field 'switchUppercase'",
                SwitchCompat.class);
        // 包含特殊符号开关
        target.switchSpecial = Utils.findRequiredViewAsType(source, R.id.switch_special, "field 'switchSpecial'",
                SwitchCompat.class);
        // 排除易混淆字符开关
        target.switchExcludeSimilar = Utils.findRequiredViewAsType(source, R.id.switch_exclude_similar,
                "field 'switchExcludeSimilar'", SwitchCompat.class);
        // Generate, copy, refresh and history follow the same pattern: lookup, field assignment,
        // then a forwarding listener.
        view = Utils.findRequiredView(source, R.id.btn_generate, "field 'btnGenerate' and method 'onClick'");
        target.btnGenerate = Utils.castView(view, R.id.btn_generate, "field 'btnGenerate'", QMUIRoundButton.class);
        // 为生成密码按钮设置点击监听器
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onClick'");
        target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", QMUIRoundButton.class);
        // 为复制密码按钮设置点击监听器
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // 刷新按钮
        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
        // The btnRefresh field is typed as View, so it takes the found view directly with no cast.
        target.btnRefresh = view;
        // 为刷新按钮设置点击监听器
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onClick'");
        target.btnHistory = Utils.castView(view, R.id.btn_history, "field 'btnHistory'", QMUIRoundButton.class);
        // 为历史记录按钮设置点击监听器
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // 顶部栏
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    /**
     * unbind is empty, so the fragment's fields keep their views and listeners after unbinding.
     */
    @Override
    public void unbind() {
    }
}
