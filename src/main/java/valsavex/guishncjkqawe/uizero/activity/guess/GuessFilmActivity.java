/*
 * Runs a timed film quiz screen. A background task picks film records according to the type extra
 * and turns them into questions, and the UI thread then walks through the questions one at a time.
 * Each round animates the previous question out, loads the current poster and options, restarts a
 * 30-second countdown and waits for either a tap on an option or the end of the timer. Both paths
 * set the shared answered flag, update the correct, wrong and score counters and enable the next
 * button. After the last question a summary dialog can restart from index zero. Nearly all view
 * work goes through findViewCached and through delayed posts on uiHandler, which onDestroy clears.
 */
package valsavex.guishncjkqawe.uizero.activity.guess;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.ui.guess.adapter.GuessOptionAdapter;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdafgds.wsawj.qsdffhd.R;
import valsavex.guishncjkqawe.uizero.ViewIds;
import valsavex.guishncjkqawe.uizero.ad.AdBaseActivity;
import valsavex.guishncjkqawe.uizero.activity.DetailGeneralActivity;
import valsavex.guishncjkqawe.uizero.data.DataRepository;
import valsavex.guishncjkqawe.uizero.data.GuessGenerator;
import valsavex.guishncjkqawe.uizero.entity.DataModel;
import valsavex.guishncjkqawe.uizero.entity.guess.GuessModel;

/**
 * Overrides the getLayoutId and initData hooks and uses host and the progress dialog helpers, none
 * of which are declared in this class.
 */
public final class GuessFilmActivity extends AdBaseActivity {

    /**
     * The only Launcher instance, since Launcher's constructor is private; callers start this
     * screen through it.
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Filled lazily by findViewCached, keyed by view id; only non-null views are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Read from the title extra and used only as the argument to the type-0 query in
     * loadGuessData.
     */
    private String queryTitle = "";
    /**
     * Chooses the query and titles in loadGuessData and is passed on to GuessGenerator; -1 when
     * the extra is absent, which matches no switch case.
     */
    private int filmType = -1;
    private List<GuessModel> guesses = new ArrayList<>();
    private List<DataModel> dataList = new ArrayList<>();
    /**
     * Index into guesses of the question on screen; the prev and next buttons move it by one, and
     * showNextQuestion reads it.
     */
    private int currentIndex;
    /**
     * Last valid index, guesses.size() - 1, set once the questions are built; when currentIndex
     * reaches it, the next button opens the summary instead of advancing.
     */
    private int maxIndex;
    private GuessModel currentGuess;
    private int correctCount = 0;
    private int wrongCount = 0;
    /**
     * Gate for the current round. It is set by the first option tap or by the timer running out
     * and cleared by startRound. While it is true, further option taps are ignored and the next
     * button may advance.
     */
    private boolean answered = false;
    private GuessOptionAdapter optionAdapter = new GuessOptionAdapter();
    private CountDownTimer timer;
    /**
     * Seconds remaining, written on every timer tick and read by calculatePoints, so the time
     * bonus reflects the last tick before the answer.
     */
    private int secondsLeft = 30;
    /**
     * Raised by correct answers and lowered by 10 for each hint.
     */
    private int score = 0;
    /**
     * Main-looper handler for the delayed steps; it is created in initData, so nothing that posts
     * to it may run before that.
     */
    private Handler uiHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_film;
    }

    @Override
    protected void initData() {
        uiHandler = new Handler(Looper.getMainLooper());
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(v -> {
            animateTap(v, () -> {
                finish();
                return Unit.INSTANCE;
            });
        });
        // String.valueOf turns a missing extra into the four-letter text null rather than a null
        // reference; Launcher.start sets only the type extra.
        queryTitle = String.valueOf(getIntent().getStringExtra("title"));
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("影视猜剧");
        filmType = getIntent().getIntExtra("type", -1);
        setupClickListeners();
        // setupRecycler attaches the adapter and its click handler and then starts the background
        // load that leads to the first question, so it runs after the button listeners are set.
        setupRecycler();

        playEntranceAnimation();
    }

    private void playEntranceAnimation() {
        // The whole content fades from 0.8 to full opacity over 600 ms, while the two delayed
        // steps below stagger the question frame and the question text.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1.0f);
        alphaAnimation.setDuration(600);
        getWindow().getDecorView().findViewById(android.R.id.content).startAnimation(alphaAnimation);
        uiHandler.postDelayed(() -> {
            // Moves the question frame from 50 px above its place down to its place, starting 200
            // ms in, with an overshoot.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, -50,
                    Animation.ABSOLUTE, 0);
            translateAnimation.setDuration(500);
            translateAnimation.setInterpolator(new OvershootInterpolator());
            findViewCached(ViewIds.flQuestion).startAnimation(translateAnimation);
        }, 200);
        uiHandler.postDelayed(() -> {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(400);
            findViewCached(ViewIds.tvQuestion).startAnimation(fadeIn);
        }, 300);
    }

    private void setupClickListeners() {
        // Going back replays the round for the earlier question: startRound clears answered and
        // restarts the clock, while the counters keep what earlier answers added.
        findViewCached(ViewIds.btnPrev).setOnClickListener(v -> {
            animateTap(v, () -> {
                if (currentIndex == 0) {
                    Toast.makeText(this, "已经是第一个了", Toast.LENGTH_SHORT).show();
                    shakeLeft(findViewCached(ViewIds.btnPrev));
                } else {
                    currentIndex--;
                    showNextQuestion();
                }
                return Unit.INSTANCE;
            });
        });
        findViewCached(ViewIds.btnNext).setOnClickListener(v -> {
            animateTap(v, () -> {
                // Checked here as well, although startRound also disables the button until an
                // answer or a timeout.
                if (!answered) {
                    Toast.makeText(this, "请先回答本题", Toast.LENGTH_SHORT).show();
                    shakeLeft(findViewCached(ViewIds.btnNext));
                    return Unit.INSTANCE;
                }

                // On the last question this opens the summary instead of moving on, so
                // currentIndex never goes past maxIndex.
                if (currentIndex == maxIndex) {
                    showCompletionDialog();
                } else {
                    currentIndex++;
                    showNextQuestion();
                }
                return Unit.INSTANCE;
            });
        });
        findViewCached(ViewIds.btnHint).setOnClickListener(v -> {
            animateTap(v, () -> {
                // A hint costs 10 points. With 10 or more, it deducts them and opens the detail
                // screen for the current question's data model, passing null if no question is
                // loaded yet.
                if (score >= 10) {
                    score = score - 10;
                    animateScoreText();
                    DetailGeneralActivity.start(host, currentGuess == null ? null : currentGuess.mDataModel);
                } else {
                    Toast.makeText(this, "积分不足，请先答题赚取积分", Toast.LENGTH_SHORT).show();
                    shakeLeft(findViewCached(ViewIds.btnHint));
                }
                return Unit.INSTANCE;
            });
        });
    }

    /**
     * Four chained 50 ms steps, to +10, -10, +10 and back to 0 px, each started from the end
     * action of the one before; 200 ms in all, and the view ends where it began.
     */
    private void shakeLeft(View view) {
        view.animate()
                .translationX(10)
                .setDuration(50)
                .withEndAction(() -> {
                    view.animate()
                            .translationX(-10)
                            .setDuration(50)
                            .withEndAction(() -> {
                                view.animate()
                                        .translationX(10)
                                        .setDuration(50)
                                        .withEndAction(() -> {
                                            view.animate()
                                                    .translationX(0)
                                                    .setDuration(50)
                                                    .start();
                                        })
                                        .start();
                            })
                            .start();
                })
                .start();
    }

    /**
     * Grows to 1.1 while tilting to -10 degrees, returns to scale 1 while tilting to +10, then
     * settles at 0 degrees; 400 ms in all.
     */
    private void animateCorrect(View view) {
        view.animate()
                .scaleX(1.1f)
                .scaleY(1.1f)
                .rotation(-10)
                .setDuration(150)
                .withEndAction(() -> {
                    view.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .rotation(10)
                            .setDuration(150)
                            .withEndAction(() -> {
                                view.animate()
                                        .rotation(0)
                                        .setDuration(100)
                                        .start();
                            })
                            .start();
                })
                .start();
    }

    /**
     * A 50 ms slide of 10 px, reversed, with 5 repeats, plays 6 times for about 300 ms; because
     * the run count is even, the view ends at its start.
     */
    private void shakeWrong(View view) {
        final TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setDuration(50);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setRepeatCount(5);
        view.startAnimation(translateAnimation);
    }

    /**
     * Calls action only after both the shrink to 0.95 and the return to 1.0 have finished, about
     * 300 ms after the tap; every button handler here goes through this, so each effect is delayed
     * by that much.
     */
    private void animateTap(View view, Function0<Unit> action) {
        view.animate()
                .scaleX(0.95f)
                .scaleY(0.95f)
                .setDuration(150)
                .withEndAction(() -> {
                    view.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(150)
                            .withEndAction(action::invoke)
                            .start();
                })
                .start();
    }

    /**
     * Runs after refreshOptionList has put in the new options. The clock starts at once, but the
     * visible reset waits 100 ms.
     */
    private void startRound() {
        answered = false;
        secondsLeft = 30;
        startCountdown();
        // Clears the colours and marks that the last answer left on option rows that are currently
        // bound.
        resetOptionViews();

        // After 100 ms the question frame jumps to transparent and 50 px to the right, then slides
        // and fades back in over 400 ms while the options fade in beside it.
        uiHandler.postDelayed(() -> {
            findViewCached(ViewIds.flQuestion).setAlpha(0f);
            findViewCached(ViewIds.flQuestion).setTranslationX(50f);
            findViewCached(ViewIds.rvOptions).setAlpha(0f);

            findViewCached(ViewIds.flQuestion).animate()
                    .alpha(1f)
                    .translationX(0f)
                    .setDuration(400)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();

            findViewCached(ViewIds.rvOptions).animate()
                    .alpha(1f)
                    .setDuration(400)
                    .start();

            loadPosterImage();

            // Stays disabled until enableNextButton runs, after an answer or a timeout.
            findViewCached(ViewIds.btnNext).setEnabled(false);
            findViewCached(ViewIds.btnNext).setAlpha(0.7f);

            updateProgress();
        }, 100);
    }

    /**
     * onComplete hangs only on the options list's animation; both animations last 300 ms, so they
     * end together.
     */
    private void animateRoundOut(Function0<Unit> onComplete) {
        findViewCached(ViewIds.flQuestion).animate()
                .alpha(0f)
                .translationX(-50f)
                .setDuration(300)
                .start();

        findViewCached(ViewIds.rvOptions).animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction(onComplete::invoke)
                .start();
    }

    private void loadPosterImage() {
        // The description is set first, so it shows even when the poster falls back.
        String url = currentGuess == null ? null : currentGuess.img;
        String description = currentGuess == null || currentGuess.mDataModel == null
                ? null : currentGuess.mDataModel.des;
        ((TextView) findViewCached(ViewIds.tvDescription)).setText(description);

        boolean isValidUrl = !(url == null || StringsKt.isBlank(url)) && !StringsKt.equals(url, "null", true) &&
                !StringsKt.equals(url, "undefined", true) && url.length() > 5;

        if (isValidUrl && (StringsKt.startsWith(url, "http", false) || StringsKt.startsWith(url, "file://", false))) {
            RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(host)
                    .load(url)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher);

            // Returning true from onLoadFailed marks the failure as handled, so the poster from
            // setFallbackImage is used. Returning false from onResourceReady lets Glide still put
            // the image into the view, and the pulse is queued after that.
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    uiHandler.post(GuessFilmActivity.this::setFallbackImage);
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    uiHandler.post(GuessFilmActivity.this::animatePoster);
                    return false;
                }
            });

            request.into((QMUIRadiusImageView2) findViewCached(ViewIds.ivPoster));
        } else {
            setFallbackImage();
        }
    }

    /**
     * Resets the stats row to transparent and 20 px lower before animating it back, so every call
     * replays the fade, even when the row is already shown.
     */
    private void fadeInStats() {
        View statsLayout = findViewById(R.id.llStats);
        statsLayout.setAlpha(0f);
        statsLayout.setTranslationY(20f);
        statsLayout.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(400)
                .start();
    }

    private void showNextQuestion() {
        // The data swap happens in the end action of the outgoing animation, so the old options
        // stay visible while they fade. Callers keep currentIndex within 0..maxIndex before this
        // get.
        animateRoundOut(() -> {
            currentGuess = guesses.get(currentIndex);
            refreshOptionList();
            startRound();
            return Unit.INSTANCE;
        });
    }

    // Looks up a view by id, caching it for later calls.
    public View findViewCached(int id) {
        View view = viewCache.get(id);
        // Misses are not cached, so an id that is not yet in the layout is looked up again on the
        // next call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    private void setFallbackImage() {
        List<Integer> posters = kotlin.collections.CollectionsKt.listOf(new Integer[]{R.mipmap.ic_launcher, R.mipmap.main_bg});
        int size = posters.size();
        // Picks one of two bundled images by question index: indexes 0 and 1 map to themselves,
        // and index 5 maps to 5 % 2 = 1.
        int index = currentIndex < size ? currentIndex : currentIndex % size;

        ((QMUIRadiusImageView2) findViewCached(ViewIds.ivPoster))
                .setImageResource(posters.get(index));

        animatePoster();
    }

    private void animatePoster() {
        findViewCached(ViewIds.ivPoster).animate()
                .scaleX(0.95f)
                .scaleY(0.95f)
                .setDuration(250)
                .withEndAction(() -> {
                    findViewCached(ViewIds.ivPoster).animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(250)
                            .setInterpolator(new OvershootInterpolator())
                            .start();
                })
                .start();
    }

    private void resetOptionViews() {
        // Only rows with a bound holder are reset; positions without a holder give null and are
        // skipped.
        int count = optionAdapter.getItemCount();
        for (int i = 0; i < count; i++) {

            RecyclerView.ViewHolder holder = ((RecyclerView) findViewCached(ViewIds.rvOptions))
                    .findViewHolderForAdapterPosition(i);
            View itemView = holder == null ? null : holder.itemView;

            if (itemView != null) {
                TextView tvOption = itemView.findViewById(R.id.tv);
                if (tvOption != null) {
                    tvOption.setBackground(tvOption.getResources().getDrawable(R.drawable.guess_option_normal_bg));
                    tvOption.setTextColor(tvOption.getResources().getColor(R.color.textColor));

                    String text = tvOption.getText().toString();
                    // Removes the tick or cross that the fallback path in showAnswerResult
                    // appends, so the option text is clean again.
                    if (StringsKt.contains(text, "✓", false) || StringsKt.contains(text, "✗", false)) {
                        tvOption.setText(StringsKt.trim(StringsKt.replace(StringsKt.replace(text, "✓", "", false), "✗", "", false)).toString());
                    }
                }

                ImageView ivResult = itemView.findViewById(R.id.ivResult);
                if (ivResult != null) {
                    ivResult.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Replays the same guesses from index 0; only the counters, the score and the flag are
     * cleared, and no data is reloaded.
     */
    private void resetGame() {
        currentIndex = 0;
        correctCount = 0;
        wrongCount = 0;
        score = 0;
        answered = false;

        findViewById(R.id.llStats).setVisibility(View.GONE);
        showNextQuestion();
    }

    private void startCountdown() {
        // Any running timer is cancelled first, so only one countdown writes secondsLeft; no timer
        // starts if the timer view is absent.
        if (timer != null) {
            timer.cancel();
        }

        TextView timerView = findViewById(R.id.tvTimer);
        if (timerView != null) {
            timerView.setVisibility(View.VISIBLE);
            timerView.setText(String.valueOf(secondsLeft));

            // The total is secondsLeft times 1000 ms, with 1 s ticks; startRound always sets
            // secondsLeft to 30 first.
            timer = new CountDownTimer(secondsLeft * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down, so 9999 ms left shows 9.
                    secondsLeft = (int) (millisUntilFinished / 1000);
                    timerView.setText(String.valueOf(secondsLeft));

                    if (secondsLeft <= 10) {
                        // In the last ten seconds the colour alternates by parity: 10 red, 9
                        // white, 8 red.
                        timerView.setTextColor(secondsLeft % 2 == 0 ? Color.RED : Color.WHITE);
                    }
                }

                @Override
                public void onFinish() {
                    secondsLeft = 0;
                    timerView.setText("0");
                    timerView.setTextColor(Color.RED);

                    // Checking answered keeps an earlier tap from being counted twice; a timeout
                    // counts as wrong and earns no points.
                    if (!answered) {
                        answered = true;
                        Toast.makeText(GuessFilmActivity.this, "时间到！", Toast.LENGTH_SHORT).show();

                        // -1 when the question has no options model; that matches no option
                        // position.
                        int correctPos = currentGuess != null && currentGuess.mAddGuessModel != null
                                ? currentGuess.mAddGuessModel.pos : -1;
                        highlightOption(correctPos);

                        wrongCount++;
                        updateStats();
                        enableNextButton();
                    }
                }
            };

            timer.start();
        }
    }

    /**
     * Stops the countdown and hides it once an option is tapped; secondsLeft keeps its last tick
     * value, which the scoring uses.
     */
    private void hideTimer() {
        if (timer != null) {
            timer.cancel();
        }

        TextView timerView = (TextView) findViewCached(ViewIds.tvTimer);
        if (timerView != null) {
            timerView.setVisibility(View.GONE);
        }
    }

    private void updateProgress() {
        // Share of questions reached, in percent. For example, currentIndex 2 with maxIndex 9
        // gives 3 / 10 * 100 = 30, and the bar animates from its current value to that over 500
        // ms.
        float progress = ((float) (currentIndex + 1) / (maxIndex + 1)) * 100;
        ObjectAnimator.ofInt(findViewCached(ViewIds.progressBar), "progress", ((ProgressBar) findViewCached(ViewIds.progressBar)).getProgress(), (int) progress).setDuration(500).start();
        ((TextView) findViewById(R.id.tvProgress)).setText((currentIndex + 1) + "/" + (maxIndex + 1));

        TextView difficultyTv = findViewById(R.id.tvDifficulty);
        if (difficultyTv != null) {
            difficultyTv.setVisibility(View.VISIBLE);

            // Three tiers by position: indexes 0 to 2, 3 to 6, and 7 onward, each with its own
            // label and background colour.
            if (currentIndex < 3) {
                difficultyTv.setText("简单");
                difficultyTv.setBackgroundColor(Color.parseColor("#4CAF50"));
            } else if (currentIndex < 7) {
                difficultyTv.setText("中等");
                difficultyTv.setBackgroundColor(Color.parseColor("#FF9800"));
            } else {
                difficultyTv.setText("困难");
                difficultyTv.setBackgroundColor(Color.parseColor("#F44336"));
            }
        }
    }

    private void setupRecycler() {
        ((RecyclerView) findViewCached(ViewIds.rvOptions)).setLayoutManager(new LinearLayoutManager(host));
        ((RecyclerView) findViewCached(ViewIds.rvOptions)).setAdapter(optionAdapter);
        // The first tap locks the round, stops the clock and scores the answer; any later tap
        // returns at once.
        optionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (answered) {
                return;
            }
            answered = true;
            hideTimer();

            int correctPos = currentGuess != null && currentGuess.mAddGuessModel != null
                    ? currentGuess.mAddGuessModel.pos : -1;
            // The tapped position is compared with the question's pos field; with no model,
            // correctPos is -1 and every tap counts as wrong.
            boolean isCorrect = position == correctPos;

            showAnswerResult(position, correctPos, isCorrect);

            if (isCorrect) {
                correctCount++;
                // Added after hideTimer has run, so the time bonus uses the last tick.
                score += calculatePoints();
                animateCorrect(view);
                showCorrectToast();
            } else {
                wrongCount++;
                shakeWrong(view);
                showWrongFeedback();
                // Delayed 500 ms so the pulse on the correct row follows the shake on the chosen
                // row.
                uiHandler.postDelayed(() -> highlightOption(correctPos), 500);
            }

            updateStats();
            enableNextButton();
        });
        // The load starts only after the adapter and its listener are in place.
        loadGuessData();
    }

    /**
     * Styles each bound row: the correct row always gets the correct style, a wrongly chosen row
     * the wrong style, and every other row the normal style. Rows without a holder are left
     * unchanged.
     */
    private void showAnswerResult(int selectedPos, int correctPos, boolean isCorrect) {
        int count = optionAdapter.getItemCount();

        for (int i = 0; i < count; i++) {

            RecyclerView.ViewHolder holder = ((RecyclerView) findViewCached(ViewIds.rvOptions))
                    .findViewHolderForAdapterPosition(i);
            View itemView = holder == null ? null : holder.itemView;

            if (itemView != null) {
                TextView tvOption = itemView.findViewById(R.id.tv);
                if (tvOption != null) {
                    if (i == correctPos) {
                        tvOption.setBackground(tvOption.getResources().getDrawable(R.drawable.guess_option_correct_bg));
                        tvOption.setTextColor(Color.WHITE);
                    } else if (i == selectedPos && !isCorrect) {
                        tvOption.setBackground(tvOption.getResources().getDrawable(R.drawable.guess_option_wrong_bg));
                        tvOption.setTextColor(Color.WHITE);
                    } else {
                        tvOption.setBackground(tvOption.getResources().getDrawable(R.drawable.guess_option_normal_bg));
                        tvOption.setTextColor(tvOption.getResources().getColor(R.color.textColor));
                    }
                }

                ImageView ivResult = itemView.findViewById(R.id.ivResult);
                if (ivResult != null) {
                    ivResult.setVisibility(View.VISIBLE);

                    // If setting the icon throws, the icon is hidden and a tick or cross is
                    // appended to the text instead, once only; resetOptionViews removes these
                    // marks in the next round.
                    try {
                        if (i == correctPos) {
                            ivResult.setImageResource(R.drawable.guess_ic_check);
                        } else if (i == selectedPos && !isCorrect) {
                            ivResult.setImageResource(R.drawable.guess_ic_close);
                        } else {
                            ivResult.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ivResult.setVisibility(View.GONE);

                        tvOption = itemView.findViewById(R.id.tv);
                        if (tvOption != null) {
                            String currentText = tvOption.getText().toString();
                            if (i == correctPos) {
                                if (!StringsKt.contains(currentText, "✓", false)) {
                                    tvOption.setText(currentText + " ✓");
                                }
                            } else if (i == selectedPos && !isCorrect) {
                                if (!StringsKt.contains(currentText, "✗", false)) {
                                    tvOption.setText(currentText + " ✗");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Examples: answering with 25 s left gives 10 + (int) 12.5 = 22, with 30 s left gives 25, and
     * with 1 s left gives 10.
     */
    private int calculatePoints() {
        int baseScore = 10;
        int timeBonus = (int) (secondsLeft * 0.5);
        return baseScore + timeBonus;
    }

    /**
     * Works out the points again for the message; the timer is already cancelled, so the value
     * matches what was added to score.
     */
    private void showCorrectToast() {
        findViewCached(ViewIds.flQuestion).animate()
                .alpha(0.5f)
                .setDuration(150)
                .withEndAction(() -> {
                    findViewCached(ViewIds.flQuestion).animate()
                            .alpha(1f)
                            .setDuration(150)
                            .start();
                })
                .start();

        Toast.makeText(this, "回答正确！+" + calculatePoints() + "分", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs after each answer or timeout; it rebuilds the texts from the counters and replays the
     * row's fade through fadeInStats.
     */
    private void updateStats() {
        ((TextView) findViewById(R.id.tvCorrectCount)).setText("正确: " + correctCount);
        ((TextView) findViewById(R.id.tvWrongCount)).setText("错误: " + wrongCount);
        ((TextView) findViewById(R.id.tvScore)).setText("得分: " + score);

        findViewById(R.id.llStats).setVisibility(View.VISIBLE);
        fadeInStats();
    }

    private void showWrongFeedback() {
        findViewCached(ViewIds.flQuestion).animate()
                .translationX(10f)
                .alpha(0.7f)
                .setDuration(50)
                .withEndAction(() -> {
                    findViewCached(ViewIds.flQuestion).animate()
                            .translationX(-10f)
                            .setDuration(50)
                            .withEndAction(() -> {
                                findViewCached(ViewIds.flQuestion).animate()
                                        .translationX(0f)
                                        .alpha(1f)
                                        .setDuration(50)
                                        .start();
                            })
                            .start();
                })
                .start();

        Toast.makeText(this, "回答错误", Toast.LENGTH_SHORT).show();
    }

    /**
     * Three actions: restart through resetGame, an action that only dismisses and leaves the last
     * question on screen, and exit through finish.
     */
    private void showCompletionDialog() {
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(host)
                .setTitle("恭喜完成！")
                .setMessage("您已完成所有题目！\n正确: " + correctCount + " 题\n错误: " + wrongCount + " 题\n得分: " + score + " 分")
                .addAction("重新开始", (qmuiDialog, which) -> {
                    qmuiDialog.dismiss();
                    resetGame();
                })
                .addAction("查看详情", (qmuiDialog, i) -> qmuiDialog.dismiss())
                .addAction("退出", (qmuiDialog, which) -> {
                    qmuiDialog.dismiss();
                    finish();
                })
                .show();
    }

    /**
     * Runs the query for the chosen type and builds guesses on a pool thread, then returns to the
     * UI thread to close the loading dialog and show the first question.
     */
    private void loadGuessData() {
        showProgressDialog("加载中");
        ExecutorService service = Executors.newFixedThreadPool(3);
        service.submit(() -> {
            // Titles and question texts are set on the UI thread; only the queries run here. There
            // is no default branch, so any other type leaves dataList as it was, an empty
            // list at first.
            switch (filmType) {
                case 0:
                    host.runOnUiThread(() -> {
                        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("猜剧情");
                        ((TextView) findViewCached(ViewIds.tvQuestion)).setText("根据图片猜猜是什么剧情？");
                    });
                    dataList = DataRepository.queryMoviesByType(queryTitle);
                    break;
                case 1:
                    host.runOnUiThread(() -> {
                        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("猜角色");
                        ((TextView) findViewCached(ViewIds.tvQuestion)).setText("根据图片猜猜该部电影下列哪个影星主演的？");
                    });
                    // subList(20, 100) keeps the 80 records at indexes 20 to 99, so the query
                    // result needs at least 100 entries; type 2 likewise takes indexes 300 to 399.
                    dataList = DataRepository.queryFilmsWithImages().subList(20, 100);
                    break;
                case 2:
                    host.runOnUiThread(() -> {
                        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("影视猜剧");
                        ((TextView) findViewCached(ViewIds.tvQuestion)).setText("根据上面剧情，猜猜是哪部电影？");
                    });
                    dataList = DataRepository.queryFilmsWithImages().subList(300, 400);
                    break;
                case 3:
                    host.runOnUiThread(() -> {
                        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).setTitle("猜类型");
                        ((TextView) findViewCached(ViewIds.tvQuestion)).setText("根据图片猜猜该电影属于什么类型？");
                    });
                    dataList = DataRepository.queryDataModels();
                    break;
            }

            // guesses and maxIndex are written on the worker thread and read on the UI thread only
            // after the runOnUiThread post below.
            guesses = GuessGenerator.buildGuesses(dataList, filmType);
            maxIndex = guesses.size() - 1;
            host.runOnUiThread(() -> {
                dismissProgressDialog();
                showNextQuestion();
            });
        });
        // The pool's thread ends once this one lookup is done.
        service.shutdown();
    }

    private void refreshOptionList() {
        // If setNewInstance throws, the adapter's own list is cleared and refilled instead; a null
        // options list ends up as an empty list in both paths.
        try {
            List<String> options = currentGuess != null && currentGuess.mAddGuessModel != null
                    ? currentGuess.mAddGuessModel.options
                    : null;
            optionAdapter.setNewInstance(options == null ? new ArrayList<>() : options);
        } catch (Exception e) {
            optionAdapter.getData().clear();
            if (currentGuess != null && currentGuess.mAddGuessModel != null
                    && currentGuess.mAddGuessModel.options != null) {
                optionAdapter.getData().addAll(currentGuess.mAddGuessModel.options);
            }
            optionAdapter.notifyDataSetChanged();
        }

        // updateProgress runs here and again in the delayed step of startRound.
        updateProgress();
    }

    /**
     * Pulses the row at correctPos to 1.05 and back over 400 ms, but only if that row currently
     * has a bound holder.
     */
    private void highlightOption(int correctPos) {
        RecyclerView.ViewHolder viewHolder = ((RecyclerView) findViewCached(ViewIds.rvOptions)).findViewHolderForAdapterPosition(correctPos);
        if (viewHolder != null) {
            View view = viewHolder.itemView;
            view.animate()
                    .scaleX(1.05f)
                    .scaleY(1.05f)
                    .setDuration(200)
                    .withEndAction(() -> {
                        view.animate()
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .setDuration(200)
                                .start();
                    })
                    .start();
        }
    }

    /**
     * Pulses the score view to 1.2 and back over 400 ms.
     */
    private void animateScoreText() {
        TextView scorePlusText = findViewById(R.id.tvScore);
        scorePlusText.animate()
                .scaleX(1.2f)
                .scaleY(1.2f)
                .setDuration(200)
                .withEndAction(() -> {
                    scorePlusText.animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(200)
                            .start();
                })
                .start();
    }

    private void enableNextButton() {
        // Undoes the 0.7 alpha that startRound set, then plays a short press-like pulse.
        findViewCached(ViewIds.btnNext).setEnabled(true);
        findViewCached(ViewIds.btnNext).setAlpha(1f);

        findViewCached(ViewIds.btnNext).animate()
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setDuration(150)
                .withEndAction(() -> {
                    findViewCached(ViewIds.btnNext).animate()
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(150)
                            .start();
                })
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Removes every pending post, such as a delayed round start, a correct-option pulse or an
        // entrance step, so none of them runs after destroy.
        uiHandler.removeCallbacksAndMessages(null);
    }

    public static final class Launcher {

        private Launcher() {
        }

        public final void start(Context context, int filmType) {
            // A null context starts nothing; only the type extra is sent, under the key that
            // initData reads.
            if (context != null) {
                AnkoInternals.internalStartActivity(context, GuessFilmActivity.class, new Pair[]{
                        TuplesKt.to("type", filmType)
                });
            }
        }
    }
}
