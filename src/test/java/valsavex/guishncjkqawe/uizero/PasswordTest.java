/*
 * Drives the password tab of MainActivity: the type cards, the switches and the length seek bar
 * regenerate the password, and the copy, history and refresh buttons act on it. The lengths in the
 * assertions equal progress plus six, so progress 2 gives 8 characters and progress 26 gives 32.
 */
package valsavex.guishncjkqawe.uizero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sdafgds.wsawj.qsdffhd.R;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private MainActivity main;

    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String password() {
        return ((TextView) main.findViewById(R.id.tv_password)).getText().toString();
    }

    private String strength() {
        return ((TextView) main.findViewById(R.id.tv_strength)).getText().toString();
    }

    /**
     * setProgress alone does not call onStopTrackingTouch, so the listener is called by hand, as a
     * user's release would be, to make the password regenerate.
     */
    private void release(int progress) {
        SeekBar seekBar = main.findViewById(R.id.seekbar_length);
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    @Test
    public void makesCopiesAndRefreshesPasswords() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.tab_password);
        String all = password();
        assertEquals(12, all.length());
        // At the default length of 12, the middle symbol sits at index 12 / 2 = 6.
        assertEquals('#', all.charAt(6));
        assertTrue(strength().startsWith("密码强度："));

        click(R.id.card_type_num);
        assertTrue(password(), password().matches("\\d{12}"));
        release(2);
        assertTrue(password(), password().matches("\\d{8}"));

        click(R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(password(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.btn_history);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

        String before = password();
        click(R.id.btn_refresh);
        assertNotEquals(before, password());

        click(R.id.card_type_all);
        click(R.id.switch_uppercase);
        click(R.id.switch_special);
        click(R.id.switch_exclude_similar);
        // The three switch clicks leave only lowercase letters without l and o and digits 2 to 9,
        // with no symbols; the regex pins this for all 32 characters.
        release(26);
        assertTrue(password(), password().matches("[a-km-np-z2-9]{32}"));
    }

    @Test
    public void strengthFollowsLengthAndKindsAndSymbolSitsInTheMiddle() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.tab_password);
        click(R.id.card_type_num);
        // Progress 0, 2 and 6 give digit-only passwords of 6, 8 and 12 characters, and each step
        // raises the strength label by one level.
        release(0);
        assertEquals("密码强度：极弱", strength());
        release(2);
        assertEquals("密码强度：弱", strength());
        release(6);
        assertEquals("密码强度：中", strength());

        click(R.id.card_type_all);
        // Length 7 puts the symbol at 7 / 2 = 3 and length 9 puts it at 9 / 2 = 4, the same
        // integer middle as the default length.
        release(1);
        assertEquals('*', password().charAt(3));
        release(3);
        assertEquals(')', password().charAt(4));
    }
}
