/*
 * Lists reviews from DataRepository.searchReviews and refilters on every edit of the keyword
 * field. All filtering goes through search(), which swaps the adapter's whole list. A row click
 * opens DetailGeneralActivity with the item at that position in the current list.
 */
package valsavex.guishncjkqawe.uizero.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.adapter.ArticleAdapter;
import valsavex.guishncjkqawe.uizero.base.BaseActivity;
import valsavex.guishncjkqawe.uizero.data.DataRepository;

/**
 * Reviews whose title holds the typed keyword (all of them for an empty one); a row opens its
 * detail page.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Created with the activity, so the click listener and search() share the same adapter and
     * list.
     */
    private final ArticleAdapter adapter = new ArticleAdapter();

    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The item is looked up when the click happens, so it comes from the list currently shown
        // after filtering.
        adapter.setOnItemClickListener((a, view, position) -> DetailGeneralActivity.start(this, adapter.getItem(position)));
        EditText keyword = findViewById(R.id.et_keyword);
        keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change and trims it, so " 星辰 " filters the same as "星辰".
                search(s.toString().trim());
            }
        });
        // Fills the list before any typing. The empty keyword returns every review.
        search("");
    }

    private void search(String keyword) {
        // Replaces the whole list with the new result rather than merging into it.
        adapter.setNewInstance(DataRepository.searchReviews(keyword));
    }
}
