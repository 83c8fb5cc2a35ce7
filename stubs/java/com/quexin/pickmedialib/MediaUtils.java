package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the maker's media module (not served by any registry): saves a bitmap as a JPEG in
 * the public Pictures folder and tells the media scanner, so the gallery sees it.
 */
public class MediaUtils {

    /** Returns the saved file's path, or null when it could not be written. */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }
}
