package valsavex.guishncjkqawe.uizero;

import java.io.File;

/**
 * Robolectric runs this in place of App. On a device the installer makes the app's data folder,
 * /data/data/<package>, where DataRepository copies data.db; here the host makes it afresh.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        File dataDir = new File("/data/data/" + getPackageName());
        new File(dataDir, "databases/data.db").delete();
        dataDir.mkdirs();
        super.onCreate();
    }
}
