/*
 * Robolectric tests for the home tab and the review search screen. They cover the list sizes, the
 * titles shown, that clicking an item or an entry button starts the right activity with the right
 * extras, and that scrolling to the last items shows them. Started activities are collected
 * through the ShadowActivity queue.
 */
package valsavex.guishncjkqawe.uizero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.activity.DetailGeneralActivity;
import valsavex.guishncjkqawe.uizero.activity.LitepalVideoAddActivity;
import valsavex.guishncjkqawe.uizero.activity.SearchActivity;
import valsavex.guishncjkqawe.uizero.activity.draw.DoodleActivity;
import valsavex.guishncjkqawe.uizero.activity.guess.GuessFilmActivity;
import valsavex.guishncjkqawe.uizero.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Polls the looper until an activity start is recorded. The one-element array lets the lambda
     * store the intent it found.
     */
    private static Intent next(ShadowActivity shadow) throws InterruptedException {
        Intent[] next = new Intent[1];
        AppTestSupport.waitUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void homeShowsCardsOpensDetailsAndEntryScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.rv);
        RecyclerView rvHor = main.findViewById(R.id.rv_hor);
        // Both lists load asynchronously. This waits for 15 vertical and 20 horizontal items, and
        // for the holders used below to be bound.
        AppTestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 15 && rvHor.getAdapter().getItemCount() == 20
                && rv.findViewHolderForAdapterPosition(1) != null && rvHor.findViewHolderForAdapterPosition(2) != null);
        assertEquals("电影002", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());

        ShadowActivity shadow = shadowOf(main);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = next(shadow);
        assertEquals(DetailGeneralActivity.class.getName(), detail.getComponent().getClassName());
        // The model reaches the detail screen as a serializable extra under "model".
        assertEquals("电影002", ((DataModel) detail.getSerializableExtra("model")).title);

        rvHor.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("电影003", ((DataModel) next(shadow).getSerializableExtra("model")).title);

        int[] buttons = {R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib_more};
        // Parallel to buttons: each entry button must start the screen at the same index.
        Class<?>[] screens = {LitepalVideoAddActivity.class, DoodleActivity.class, GuessFilmActivity.class, SearchActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent intent = next(shadow);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }

        long scrolled = SystemClock.uptimeMillis();
        rvHor.scrollToPosition(19);
        rv.scrollToPosition(14);
        AppTestSupport.waitUntil(() -> shownAt(rvHor, 19) && shownAt(rv, 14));
        // waitUntil advances the looper clock 100 ms per round, so this keeps the last items
        // appearing within about ten rounds.
        assertTrue(SystemClock.uptimeMillis() - scrolled < 1000);
    }

    private static boolean shownAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Counts only a bound holder at full opacity as shown.
        return holder != null && holder.itemView.getAlpha() == 1f;
    }

    @Test
    public void moreListsReviewsAndNarrowsByKeyword() throws Exception {
        Intent intent = new Intent().putExtra("title", "更多").putExtra("type", 0);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView rv = search.findViewById(R.id.rv);
        EditText keyword = search.findViewById(R.id.et_keyword);
        // The empty starting keyword lists all 30 reviews.
        assertEquals(30, rv.getAdapter().getItemCount());
        keyword.setText("星辰");
        // The TextWatcher filters synchronously inside setText, so the count can be checked at
        // once. "星辰" leaves 5, and an unknown title leaves 0.
        assertEquals(5, rv.getAdapter().getItemCount());
        keyword.setText("不存在的片名");
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
