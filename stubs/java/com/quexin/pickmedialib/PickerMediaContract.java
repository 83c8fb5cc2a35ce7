package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's media picker module (not served by any registry): asks the system's
 * content picker for images or videos and reads each chosen item's details.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    private Context context;
    private boolean video;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        this.context = context.getApplicationContext();
        this.video = input.video;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(input.video ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1);
        return intent;
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        List<MediaModel> items = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new PickerMediaResult(items);
        }
        List<Uri> uris = new ArrayList<>();
        if (intent.getClipData() != null) {
            for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                uris.add(intent.getClipData().getItemAt(i).getUri());
            }
        } else if (intent.getData() != null) {
            uris.add(intent.getData());
        }
        for (Uri uri : uris) {
            items.add(read(uri));
        }
        return new PickerMediaResult(items);
    }

    private MediaModel read(Uri uri) {
        MediaModel m = new MediaModel();
        ContentResolver resolver = context.getContentResolver();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            m.name = file.getName();
            m.path = file.getAbsolutePath();
            m.size = file.length();
        } else {
            m.path = uri.toString();
            try (Cursor c = resolver.query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    m.name = c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                    m.size = c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE));
                }
            }
        }
        String mime = resolver.getType(uri);
        m.mimeType = mime != null ? mime : video ? "video/*" : "image/*";
        m.type = m.mimeType.startsWith("video") ? 2 : 1;
        if (m.type == 2) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                m.duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                m.width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                m.height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
                m.width = options.outWidth;
                m.height = options.outHeight;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return m;
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
