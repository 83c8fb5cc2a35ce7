/*
 * Robolectric tests that drive DoodleActivity with synthetic touches and button clicks. They check
 * the undo and redo buttons, saving a picture and reading back its pixels, the save throttle, the
 * prompt when switching template or leaving with unsaved work, and saving when write permission is
 * denied and then granted. The helpers advance the main looper after each action so posted UI
 * updates land before the asserts.
 */
package valsavex.guishncjkqawe.uizero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import sdafgds.wsawj.qsdffhd.R;

import valsavex.guishncjkqawe.uizero.activity.draw.DoodleActivity;

/**
 * Native graphics mode makes strokes really render into bitmaps, so the saved file's pixels can be
 * decoded and checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleTest {
    /**
     * Set by open(). Every helper reads views from it.
     */
    private DoodleActivity doodle;

    private void idle() {
        // 700 ms of looper time covers the activity's posted UI updates after a touch or click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private View board() {
        // The board is the container's first child. It stays null until the activity adds it.
        return ((ViewGroup) doodle.findViewById(R.id.fl_doodle_container)).getChildAt(0);
    }

    private void stroke(float x0, float x1, float y) {
        View board = board();
        long t = SystemClock.uptimeMillis();
        // Down, a move to the midpoint, and up, all at height y and 10 ms apart. That makes one
        // horizontal stroke from x0 to x1.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y, 0));
        idle();
    }

    private void tap(int id) {
        doodle.findViewById(id).performClick();
        idle();
    }

    private String message() {
        return ((TextView) doodle.findViewById(R.id.tv_message)).getText().toString();
    }

    private void open() throws InterruptedException {
        // Granted first so saving can write without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Position 0 selects the first template.
        doodle = Robolectric.buildActivity(DoodleActivity.class, new Intent().putExtra("position", 0)).setup().get();
        // Waits for a laid-out board, since strokes rely on its width and height.
        AppTestSupport.waitUntil(() -> board() != null && board().getWidth() > 0);
        idle();
    }

    @Test
    public void drawsUndoesRedoesAndSavesTheStroke() throws Exception {
        open();
        tap(R.id.btn_brush);
        // A stroke across the full width at half height, so the saved picture's centre pixel lies
        // on the stroke.
        stroke(10, board().getWidth() - 10, board().getHeight() / 2f);
        assertEquals(View.VISIBLE, doodle.findViewById(R.id.btn_undo).getVisibility());
        tap(R.id.btn_undo);
        // After undoing the only stroke, undo hides and redo shows.
        assertEquals(View.GONE, doodle.findViewById(R.id.btn_undo).getVisibility());
        assertEquals(View.VISIBLE, doodle.findViewById(R.id.btn_redo).getVisibility());
        tap(R.id.btn_redo);
        assertEquals(View.VISIBLE, doodle.findViewById(R.id.btn_undo).getVisibility());

        tap(R.id.btn_save);
        // The Pictures directory starts empty in a fresh Robolectric run, so exactly one file
        // means this save made it.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        AppTestSupport.waitUntil(() -> "保存成功！".equals(message()));
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(picture);
        int pixel = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // The centre pixel must be dark, with red and green both below 60, which shows the stroke
        // reached the saved picture.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) < 60 && Color.green(pixel) < 60);

        tap(R.id.btn_save);
        // A save straight after another one is refused with "请稍后再试".
        assertEquals("请稍后再试", message());

        // Lets posted work from the save finish on the looper before drawing again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        stroke(10, 60, 40);
        assertEquals(View.VISIBLE, doodle.findViewById(R.id.btn_undo).getVisibility());
        tap(R.id.btn_template);
        RecyclerView templates = ShadowDialog.getLatestDialog().findViewById(R.id.rv_template);
        // Picking the second template with an unsaved stroke must ask before switching. Cancel
        // keeps the current drawing.
        templates.getChildAt(1).performClick();
        idle();
        assertNotNull(SettingsTest.findText(dialogView(), "当前有未保存的创作，是否切换模板？"));
        SettingsTest.findText(dialogView(), "取消").performClick();
        tap(R.id.btn_back);
        // Back with unsaved work offers "直接退出", which finishes without saving.
        SettingsTest.findText(dialogView(), "直接退出").performClick();
        idle();
        assertTrue(doodle.isFinishing());
    }

    private static View dialogView() {
        // The latest dialog's decor view, searched for text and buttons by SettingsTest.findText.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void saveGuardsDeniedPermissionAndSaveAndExit() throws Exception {
        open();
        tap(R.id.btn_save);
        // Saving before any stroke is refused with "您还未开始绘制！".
        assertEquals("您还未开始绘制！", message());
        tap(R.id.btn_brush);
        stroke(10, 60, 40);
        // The back button shows once there is a stroke.
        assertEquals(View.VISIBLE, doodle.findViewById(R.id.btn_back).getVisibility());

        // Denied so that "保存后切换" has to request the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.btn_template);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_template)).getChildAt(1).performClick();
        idle();
        SettingsTest.findText(dialogView(), "保存后切换").performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(doodle).getLastRequestedPermission();
        // The test delivers the denial by hand, using the request code the activity asked with.
        doodle.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles() returns null when the directory does not exist, so both null and empty mean
        // nothing was saved.
        assertTrue(saved == null || saved.length == 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.runFor(3100); // saves are throttled by wall-clock time
        tap(R.id.btn_save);
        // With the permission granted and the throttle window passed, a plain save succeeds.
        AppTestSupport.waitUntil(() -> "保存成功！".equals(message()));

        AppTestSupport.runFor(3100); // saves are throttled by wall-clock time
        stroke(10, 60, 80);
        tap(R.id.btn_back);
        assertTrue(SettingsTest.findText(dialogView(), "您有未保存的创作，确定要退出吗？") != null);
        assertTrue(!doodle.isFinishing());
        // With a new unsaved stroke, back asks before leaving, and "保存并退出" finishes the activity
        // only after saving.
        SettingsTest.findText(dialogView(), "保存并退出").performClick();
        AppTestSupport.waitUntil(doodle::isFinishing);
    }
}
