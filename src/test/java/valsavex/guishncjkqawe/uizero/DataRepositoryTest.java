/*
 * Robolectric tests that fix DataRepository's results against the bundled data: counts, field
 * mappings, image filtering and keyword search. They also check the offsets GridSpacingDecoration
 * gives to items in a three-column grid.
 */
package valsavex.guishncjkqawe.uizero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import valsavex.guishncjkqawe.uizero.data.DataRepository;
import valsavex.guishncjkqawe.uizero.decoration.GridSpacingDecoration;
import valsavex.guishncjkqawe.uizero.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    @Test
    public void movieMappingsSetPosByIdParity() {
        List<DataModel> movies = DataRepository.queryMovieModels();
        // The first movie gets pos 1 and the second gets pos 0.
        assertEquals(1, movies.get(0).pos);
        assertEquals(0, movies.get(1).pos);
        assertEquals("剧情", movies.get(5).movieType);
        DataModel card = DataRepository.queryMovieCards().get(0);
        // The first card's core matches the first movie's rating, and its content matches its
        // firstPing, so both mappings copy those fields.
        assertEquals(card.core, DataRepository.queryMovieModels().get(0).rating);
        assertEquals(card.content, card.firstPing);
        List<DataModel> byType = DataRepository.queryMoviesByType("喜剧");
        // "喜剧" returns exactly 20 movies, the first with pos 1.
        assertEquals(20, byType.size());
        assertEquals(1, byType.get(0).pos);
    }

    @Test
    public void filmsWithImagesKeepOnlyResourceOrHttpImages() {
        List<DataModel> films = DataRepository.queryFilmsWithImages();
        // 420 of the 427 films keep an image, and every kept one names a bundled
        // "R.mipmap.video_img" resource.
        assertEquals(420, films.size());
        for (DataModel film : films) {
            assertTrue(film.img, film.img.startsWith("R.mipmap.video_img"));
        }
        assertEquals(427, DataRepository.queryFilms().size());
    }

    @Test
    public void reviewSearchMatchesTitleSubstring() {
        // An empty keyword returns all 30 reviews, and "影评1" matches 10 of them.
        assertEquals(30, DataRepository.searchReviews("").size());
        List<DataModel> hits = DataRepository.searchReviews("影评1");
        assertEquals(10, hits.size());
        assertEquals("导演6", DataRepository.searchReviews("星辰影评06").get(0).directors);
        // A "%" keyword must still return rows.
        assertFalse(DataRepository.searchReviews("%").isEmpty());
    }

    @Test
    public void gridSpacingSplitsColumnsEvenlyAndSkipsFirstRowTop() {
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, 15, 30);
        // Each row is {left, right, top} for positions 0 to 3. Every item's left and right add up
        // to 20, columns 0, 1 and 2 get 0/20, 10/10 and 20/0, and only position 3, in the second
        // row, gets a top of 15.
        int[][] expected = {{0, 20, 0}, {10, 10, 0}, {20, 0, 0}, {0, 20, 15}};
        for (int position = 0; position < expected.length; position++) {
            // A copy so the anonymous RecyclerView below can capture it.
            int pos = position;
            // Overriding getChildAdapterPosition lets the decoration see the wanted position
            // without a real adapter or layout pass.
            RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication()) {
                @Override
                public int getChildAdapterPosition(View child) {
                    return pos;
                }
            };
            Rect out = new Rect();
            decoration.getItemOffsets(out, new View(RuntimeEnvironment.getApplication()), parent, new RecyclerView.State());
            assertEquals(expected[position][0], out.left);
            assertEquals(expected[position][1], out.right);
            assertEquals(expected[position][2], out.top);
        }
    }
}
