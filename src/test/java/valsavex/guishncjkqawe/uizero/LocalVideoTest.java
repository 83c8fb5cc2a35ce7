/*
 * Exercises the screen that lists local media: picking videos through the system picker adds them
 * to a list, tapping a video opens the player, and tapping an image entry does nothing.
 * answerPicker presses the add button, answers the picker request with a chosen result and lets
 * the main looper run so the list refreshes. Each test builds a fresh activity into the shared
 * field before calling any helper, because every helper reads that field.
 */
package valsavex.guishncjkqawe.uizero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import local.player.lib.model.LocalMediaModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.activity.LitepalVideoAddActivity;
import valsavex.guishncjkqawe.uizero.activity.SimplePlayer;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoTest {
    private LitepalVideoAddActivity activity;

    /**
     * Runs main-looper tasks due within the next 100 ms, so clicks and list refreshes take effect
     * before the assertions.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private BaseQuickAdapter<?, ?> adapter() {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter();
    }

    /**
     * Returns the picker request so the caller can check which media type was asked for; it throws
     * a NullPointerException if the click started no activity for result.
     */
    private Intent answerPicker(int resultCode, Intent data) {
        activity.findViewById(R.id.qib_add).performClick();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        idle();
        return request.intent;
    }

    /**
     * Writes a small real file in the cache dir and returns its file Uri, which is what the picker
     * result carries.
     */
    private Uri video(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return Uri.fromFile(file);
    }

    @Test
    public void addsPickedVideosNewestFirstAndPlaysThem() throws Exception {
        activity = Robolectric.buildActivity(LitepalVideoAddActivity.class).setup().get();
        assertTrue(adapter().getData().isEmpty());
        assertTrue(adapter().hasEmptyView());

        Intent asked = answerPicker(Activity.RESULT_CANCELED, null);
        assertEquals("video/*", asked.getType());
        assertTrue(adapter().getData().isEmpty());

        Intent data = new Intent();
        // Two picked items, a.mp4 then b.mp4; the list shows them newest first, so b.mp4 lands at
        // position 0.
        ClipData clip = ClipData.newRawUri("videos", video("a.mp4"));
        clip.addItem(new ClipData.Item(video("b.mp4")));
        data.setClipData(clip);
        answerPicker(Activity.RESULT_OK, data);
        assertEquals(2, adapter().getData().size());
        LocalMediaModel newest = (LocalMediaModel) adapter().getData().get(0);
        assertEquals("b.mp4", newest.getName());

        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("b.mp4", play.getStringExtra("name"));
        // The player receives the file's absolute path, not the Uri string.
        assertEquals(new File(activity.getCacheDir(), "b.mp4").getAbsolutePath(), play.getStringExtra("path"));
    }

    @Test
    public void pickedImageIsNotPlayedAndPickModeOneAsksForImages() throws Exception {
        activity = Robolectric.buildActivity(LitepalVideoAddActivity.class).setup().get();
        // The image entry is built directly with flag 1 and saved, then refresh(null) reloads the
        // list so the entry appears at position 0.
        LocalMediaModel image = new LocalMediaModel();
        image.setName("p.png");
        image.setFlag(1);
        image.save();
        activity.refresh(null);
        idle();
        ((RecyclerView) activity.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        Field pickMode = LitepalVideoAddActivity.class.getDeclaredField("pickMode");
        pickMode.setAccessible(true);
        pickMode.setInt(activity, 1);
        java.lang.reflect.Method onPostCreate = LitepalVideoAddActivity.class.getDeclaredMethod("onPostCreate");
        onPostCreate.setAccessible(true);
        onPostCreate.invoke(activity);
        idle();
        assertEquals("image/*", shadowOf(activity).getNextStartedActivityForResult().intent.getType());
    }
}
