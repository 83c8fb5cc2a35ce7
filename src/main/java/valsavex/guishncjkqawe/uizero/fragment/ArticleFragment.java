/*
 * Shows movie cards in a horizontal strip and a vertical list under a feed ad, and holds back
 * every tap until an ad has been requested. A card tap stores its DataModel and a tap on one of
 * the four buttons stores the view id, then each calls showAd. When the fragment resumes, the
 * stored tap is replayed through handlePendingClick and then cleared. Card data is queried on a
 * pool thread and handed to the two adapters on the UI thread.
 */
package valsavex.guishncjkqawe.uizero.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.activity.DetailGeneralActivity;
import valsavex.guishncjkqawe.uizero.activity.LitepalVideoAddActivity;
import valsavex.guishncjkqawe.uizero.activity.SearchActivity;
import valsavex.guishncjkqawe.uizero.activity.draw.DoodleActivity;
import valsavex.guishncjkqawe.uizero.activity.guess.GuessFilmActivity;
import valsavex.guishncjkqawe.uizero.ad.AdFragment;
import valsavex.guishncjkqawe.uizero.adapter.ArticleAdapter;
import valsavex.guishncjkqawe.uizero.adapter.HorizontalAdapter;
import valsavex.guishncjkqawe.uizero.data.DataRepository;
import valsavex.guishncjkqawe.uizero.entity.DataModel;

public class ArticleFragment extends AdFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.rv_hor)
    RecyclerView rvHor;

    private ArticleAdapter listAdapter;
    private HorizontalAdapter horAdapter;

    /**
     * The sentinel -1 means no button tap is waiting. Only the four bound button ids are acted on.
     */
    private int pendingViewId = -1;
    /**
     * A waiting card tap; when set, it wins over pendingViewId.
     */
    private DataModel pendingModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    private List<DataModel> articles;

    // Performs the click that was held back until the ad flow finished.
    private void handlePendingClick() {
        // If a card and a button were both recorded before a resume, only the card's detail screen
        // opens.
        if (pendingModel != null) {
            DetailGeneralActivity.start(context, pendingModel);
        } else if (pendingViewId != -1) {
            switch (pendingViewId) {
                case R.id.qib1:
                    openActivity(LitepalVideoAddActivity.class);
                    break;
                case R.id.qib2:
                    DoodleActivity.Companion.start(context, 0);
                    break;
                case R.id.qib3:
                    GuessFilmActivity.launcher.start(context, 2);
                    break;
                case R.id.qib_more:
                    SearchActivity.start(context, "更多", 0);
                    break;
            }
        }

        // Both fields are cleared even when no case matched, so a tap is replayed at most once.
        pendingViewId = -1;
        pendingModel = null;
    }

    @Override
    protected void initView() {
        // The feed ad is requested before the lists are built, so it does not wait on the card
        // query.
        showFeedAd(flFeed);

        horAdapter = new HorizontalAdapter();
        rvHor.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvHor.setAdapter(horAdapter);
        // The tapped item is looked up by position in this adapter's own list.
        horAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            pendingModel = horAdapter.getItem(position);
            showAd();
        });

        listAdapter = new ArticleAdapter();
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            pendingModel = listAdapter.getItem(position);
            showAd();
        });

        startLoading();
    }

    private void bindAdapters() {
        // Both lists are prefixes of the same loaded cards: the strip gets items 0 to 19 and the
        // vertical list gets items 0 to 14. This needs at least 20 loaded items.
        horAdapter.setNewInstance(articles.subList(0, 20));
        listAdapter.setNewInstance(articles.subList(0, 15));
    }

    private void loadArticles() {
        // Runs on the pool thread and keeps the first 100 queried cards, so the query must return
        // at least 100. Binding is posted to the UI thread because adapters may only be touched
        // there.
        articles = DataRepository.queryMovieCards().subList(0, 100);
        activity.runOnUiThread(this::bindAdapters);
    }

    private void startLoading() {
        // A single load task is submitted, so only one of the three pool threads is used.
        ExecutorService executorService = Executors.newFixedThreadPool(3);
        executorService.submit(() -> {
            loadArticles();
        });
        // The pool's thread ends once this one load is done.
        executorService.shutdown();
    }

    @OnClick
    public void onClick(View v) {
        // Only the id is kept, and it is acted on when the fragment next resumes.
        pendingViewId = v.getId();
        showAd();
    }

    @Override
    protected void onFragmentResume() {
        // Posting to flFeed's queue runs the replay after the current resume pass, on the UI
        // thread.
        flFeed.post(() -> handlePendingClick());
    }
}
