/*
 * Starts the activity with the pairs as extras, adding a new-task flag outside an activity; here
 * null and types not listed are skipped silently, while Anko also takes parcelables and arrays,
 * writes null, and throws for unsupported types.
 */
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import kotlin.Pair;

/**
 * Stand-in for Anko's intent helpers (Anko is not served by any registry): starts an activity
 * with the pairs as intent extras.
 */
public final class AnkoInternals {

    private AnkoInternals() {
    }

    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> pair : params) {
            Object value = pair.getSecond();
            if (value instanceof Integer) {
                intent.putExtra(pair.getFirst(), (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(pair.getFirst(), (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(pair.getFirst(), (Boolean) value);
            } else if (value instanceof String) {
                intent.putExtra(pair.getFirst(), (String) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(pair.getFirst(), (Bundle) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(pair.getFirst(), (Serializable) value);
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
