/*
 * Shows four fragments in one container and switches between them from four bottom tabs. Each
 * fragment is added the first time its tab is picked and is only hidden and shown after that, so
 * it keeps its views and state. The tabs and fragments arrays are parallel: tab i selects
 * fragments[i], and current tracks which one is visible.
 */
package valsavex.guishncjkqawe.uizero;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.base.BaseActivity;
import valsavex.guishncjkqawe.uizero.fragment.ArticleFragment;
import valsavex.guishncjkqawe.uizero.fragment.MineFragment;
import valsavex.guishncjkqawe.uizero.fragment.PasswordMakeFragment;
import valsavex.guishncjkqawe.uizero.fragment.SetFragment;

/**
 * Hosts the four tabs in one container, switched by the bottom bar; home shows first.
 */
public class MainActivity extends BaseActivity {
    private final Fragment[] fragments = {
            new ArticleFragment(), new PasswordMakeFragment(), new MineFragment(), new SetFragment()
    };
    private TextView[] tabs;
    /**
     * -1 means nothing is shown yet, so the first showTab call has nothing to hide.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        tabs = new TextView[]{
                findViewById(R.id.tab_home), findViewById(R.id.tab_password),
                findViewById(R.id.tab_mine), findViewById(R.id.tab_set)
        };
        for (int i = 0; i < tabs.length; i++) {
            // A per-iteration copy, because the lambda can only capture an effectively final
            // value.
            int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        // Tapping the tab already shown does nothing, so the transaction and the recolouring are
        // skipped.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != -1) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_container, fragments[index]);
        }
        // commitNow applies the change at once, so isAdded() is already up to date on the next
        // switch.
        transaction.commitNow();
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            // For example, after showTab(2) the mine tab takes colorPrimary and the other three
            // take text_secondary.
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.text_secondary));
        }
    }
}
