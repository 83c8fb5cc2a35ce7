/*
 * Builds an OkHttpClient with 10-second connect, read and write timeouts and a cookie jar created
 * from an RxHttpCookie file under the external cache directory. It passes that client on, then
 * makes further setup calls, including an RxHttpCache directory with the value 100_000 and the
 * REQUEST_NETWORK_FAILED_READ_CACHE mode.
 */
package valsavex.guishncjkqawe.uizero.data;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import m.f.i.o;

import okhttp3.OkHttpClient;

public class HttpInitializer {
    public static void init(Application ctx) {
        File cookieStore = new File(ctx.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new m.f.e.a(cookieStore))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .build();
        o.m(client);
        o.p(true, true);
        m.e_2.h(
                new File(ctx.getExternalCacheDir(), "RxHttpCache"),
                100_000,
                m.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE
        );
        m.e_2.j("time");
    }
}
