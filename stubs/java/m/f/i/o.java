package m.f.i;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import valsavex.guishncjkqawe.uizero.entity.ApiConfig;

/**
 * Stand-in for RxHttp's request builder (RxHttp is not served by any registry): a form POST to
 * ApiConfig.baseUrl + path through the OkHttp client given to m(). The system property
 * "rxhttp.baseUrl" points it at another server, such as the local config server.
 */
public class o {
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;

    final String path;
    final Map<String, String> params = new LinkedHashMap<>();

    o(String path) {
        this.path = path;
    }

    /** A form POST to the given path. */
    public static o n(String path) {
        return new q(path);
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Logs each request and its answer when debug is on. */
    public static void p(boolean debugOn, boolean segmentPrint) {
        debug = debugOn;
    }

    public o d(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    String url() {
        return System.getProperty("rxhttp.baseUrl", ApiConfig.baseUrl) + path;
    }

    static void log(String msg) {
        if (debug) {
            Log.d("RxHttp", msg);
        }
    }
}
