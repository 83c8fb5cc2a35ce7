/*
 * Plays the film quiz screen through its buttons and option list, and calls the question builder
 * and random string helpers directly. open() starts GuessFilmActivity with a quiz type and waits
 * until all four option rows are laid out, because options() and answer() reach the rows through
 * their view holders. The first test plays one full round of type 2, with questions in the order
 * of the DataRepository films from 300 to 400, and then restarts it.
 */
package valsavex.guishncjkqawe.uizero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.activity.DetailGeneralActivity;
import valsavex.guishncjkqawe.uizero.activity.guess.GuessFilmActivity;
import valsavex.guishncjkqawe.uizero.data.DataRepository;
import valsavex.guishncjkqawe.uizero.data.GuessGenerator;
import valsavex.guishncjkqawe.uizero.data.RandomStrings;
import valsavex.guishncjkqawe.uizero.entity.DataModel;
import valsavex.guishncjkqawe.uizero.entity.guess.GuessModel;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class QuizTest {
    private GuessFilmActivity quiz;

    private void idle() {
        // Lets a full second of main-looper time pass after each tap before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private void tap(int id) {
        quiz.findViewById(id).performClick();
        idle();
    }

    private List<String> options() {
        RecyclerView rv = quiz.findViewById(R.id.rvOptions);
        List<String> texts = new ArrayList<>();
        // Row text is read through each view holder, so a row that is not laid out makes this
        // throw a NullPointerException.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv)).getText().toString());
        }
        return texts;
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private GuessFilmActivity open(int type) throws InterruptedException {
        quiz = Robolectric.buildActivity(GuessFilmActivity.class, new Intent().putExtra("type", type)).setup().get();
        RecyclerView rv = quiz.findViewById(R.id.rvOptions);
        AppTestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 4 && rv.findViewHolderForAdapterPosition(3) != null);
        return quiz;
    }

    private void answer(int position) {
        ((RecyclerView) quiz.findViewById(R.id.rvOptions)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void playsAllQuestionsWithScoringHintsAndRestart() throws Exception {
        open(2);
        List<DataModel> films = DataRepository.queryFilmsWithImages().subList(300, 400);
        assertEquals("1/100", text(R.id.tvProgress));
        assertEquals(1, Collections.frequency(options(), films.get(0).title));

        // Before any answer, next is refused until the question is answered, prev is refused on
        // the first question, and the hint is refused because no points have been earned.
        tap(R.id.btnNext);
        assertEquals("请先回答本题", ShadowToast.getTextOfLatestToast());
        tap(R.id.btnPrev);
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());
        tap(R.id.btnHint);
        assertEquals("积分不足，请先答题赚取积分", ShadowToast.getTextOfLatestToast());

        answer(options().indexOf(films.get(0).title));
        // A correct answer scores between 22 and 25 points, which is enough for the hint to open
        // the film's detail page.
        assertTrue(text(R.id.tvScore), text(R.id.tvScore).matches("得分: (2[2-5])"));
        assertTrue(quiz.findViewById(R.id.btnNext).isEnabled());
        tap(R.id.btnHint);
        assertEquals(DetailGeneralActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());

        for (int i = 1; i < 100; i++) {
            tap(R.id.btnNext);
            assertEquals((i + 1) + "/100", text(R.id.tvProgress));
            // Picks index 1 when the right answer sits at 0 and index 0 otherwise, so each of
            // questions 2 to 100 is answered wrongly, giving 99 errors.
            answer(options().indexOf(films.get(i).title) == 0 ? 1 : 0);
        }
        assertEquals("错误: 99", text(R.id.tvWrongCount));
        // Next on the last question opens the restart dialog, whose button is found by its label.
        tap(R.id.btnNext);
        assertTrue(SettingsTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新开始") != null);
        SettingsTest.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新开始").performClick();
        idle();
        assertEquals("1/100", text(R.id.tvProgress));
        answer(options().indexOf(films.get(0).title) == 0 ? 1 : 0);
        // Score and error count start over on restart, so one wrong answer leaves 0 points and 1
        // error.
        assertEquals("得分: 0", text(R.id.tvScore));
        assertEquals("错误: 1", text(R.id.tvWrongCount));
    }

    @Test
    public void actorAndTypeQuizzesShowQuestions() throws Exception {
        // Type 1 builds 80 questions and type 3 builds 100.
        open(1);
        assertEquals("1/80", text(R.id.tvProgress));
        open(3);
        assertEquals("1/100", text(R.id.tvProgress));
    }

    @Test
    public void generatorPlacesAnswerFillsGapsAndFiltersImages() {
        DataModel film = new DataModel();
        film.title = "片名001";
        film.actors = "甲,乙";
        film.img = "R.mipmap.video_img1";
        DataModel noImage = new DataModel();
        noImage.img = "null.png";
        DataModel blank = new DataModel();
        blank.img = "http://127.0.0.1/a.png";

        // The entry whose image is null.png is filtered out, so the two films give one title
        // question with four distinct options and the title at pos.
        List<GuessModel> titles = GuessGenerator.buildGuesses(List.of(film, noImage), 2);
        assertEquals(1, titles.size());
        List<String> options = titles.get(0).mAddGuessModel.options;
        assertEquals(4, new java.util.HashSet<>(options).size());
        assertEquals("片名001", options.get(titles.get(0).mAddGuessModel.pos));

        GuessModel actor = GuessGenerator.buildGuesses(List.of(film), 1).get(0);
        assertEquals("甲", actor.mAddGuessModel.options.get(actor.mAddGuessModel.pos));
        // The first actor is the answer, and the placeholders 选项2 to 选项4 fill out the option list.
        assertTrue(actor.mAddGuessModel.options.containsAll(List.of("选项2", "选项3", "选项4")));

        // Repeating the call 20 times checks the answer wherever it lands; a film with no title or
        // actors gets 未知 as its answer.
        for (int i = 0; i < 20; i++) {
            GuessModel unknown = GuessGenerator.buildGuesses(List.of(blank), 0).get(0);
            assertEquals("未知", unknown.mAddGuessModel.options.get(unknown.mAddGuessModel.pos));
        }
    }

    @Test
    public void randomStringsUseTheirAlphabetsAndBounds() {
        // Kinds 0 to 3 select digits, letters, letters with digits, and those plus the symbols in
        // the last regex.
        assertTrue(RandomStrings.randomString(0, 40).matches("[0-9]{40}"));
        assertTrue(RandomStrings.randomString(1, 40).matches("[a-zA-Z]{40}"));
        assertTrue(RandomStrings.randomString(2, 40).matches("[a-zA-Z0-9]{40}"));
        assertTrue(RandomStrings.randomString(3, 400).matches("[a-zA-Z0-9~@#%^&*()_+\\-]{400}"));
        assertEquals("", RandomStrings.randomString(3, 0));
        for (int i = 0; i < 200; i++) {
            // The upper bound of randomInt is exclusive, so values fall from 2 to 4.
            int value = RandomStrings.randomInt(2, 5);
            assertTrue(value >= 2 && value < 5);
        }
        assertFalse(RandomStrings.randomString(1, 40).matches(".*[0-9].*"));
    }
}
