/*
 * Keeps the one Application object in a static field from onCreate on, so any code can reach an
 * application Context, sets up HTTP and then the LitePal database, and puts plain text on the
 * system clipboard.
 */
package valsavex.guishncjkqawe.uizero;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.litepal.LitePal;

import valsavex.guishncjkqawe.uizero.data.HttpInitializer;

public class App extends Application {
    /**
     * Null until onCreate has run, so getContext() and getInstance() return null if called before
     * then.
     */
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the two initialisers so they, and anything they call, can already use
        // getContext().
        instance = this;
        HttpInitializer.init(this);
        LitePal.initialize(this);
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
