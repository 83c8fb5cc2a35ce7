/*
 * Drives the app's startup and its config request against a local ConfigServer, checking that a
 * request the server cannot answer gets an earlier response and that cookies carry over between
 * launches. Launches go through LauncherActivity, while post() sends the config request directly;
 * both block until a result arrives. The server's receivedCookies list, one entry per request in
 * order, is what the cookie checks read, and stopping the server is how a test makes later
 * requests fail.
 */
package valsavex.guishncjkqawe.uizero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.rxjava.rxlife.h_2;

import configserver.ConfigServer;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.File;

import m.f.i.o;
import m.f.i.q;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valsavex.guishncjkqawe.uizero.activity.LauncherActivity;
import valsavex.guishncjkqawe.uizero.ad.AdConfig;
import valsavex.guishncjkqawe.uizero.entity.AdConfigModel;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    /**
     * Returns once the launcher has started its next activity, the point at which its startup work
     * is done.
     */
    private static void launch() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> shadowOf(launcher).getNextStartedActivity() != null);
    }

    @Test
    public void failedRequestIsAnsweredFromCacheAndCookiesPersist() throws Exception {
        ConfigServer server = AppTestSupport.startServer();
        launch();
        launch();
        // The first request carries no cookie; the second carries the sid cookie set in answer to
        // the first.
        assertNull(server.receivedCookies.get(0));
        assertTrue(server.receivedCookies.get(1).startsWith("sid="));
        server.stop();

        // The config state is reset so that the values asserted next can only come from the launch
        // below, which runs with the server stopped; unlike StartTest's server-down case, closeAd
        // stays false.
        AdConfig.setThree("");
        AdConfig.closeAd = false;
        launch();
        assertEquals("887000001", AdConfig.getCodeId());
        assertTrue(!AdConfig.closeAd);

        File store = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "RxHttpCookie");
        HttpUrl url = HttpUrl.get(server.baseUrl() + "api/queryConfigByKey");
        assertEquals("sid", new m.f.e.a(store).loadForRequest(url).get(0).name());
    }

    private static Object post(String key, String time) throws InterruptedException {
        // A one-slot array lets the anonymous owner return a registry that can only be built after
        // the owner exists, since the registry takes the owner in its constructor.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = new LifecycleOwner() {
            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry[0];
            }
        };
        registry[0] = new LifecycleRegistry(owner);
        registry[0].setCurrentState(Lifecycle.State.RESUMED);
        // onNext stores the body and onError the exception, so the caller tells the outcome apart
        // with instanceof.
        Object[] result = new Object[1];
        ((q) o.n("api/queryConfigByKey").d("key", key).d("time", time)).b(AdConfigModel.class).g(h_2.c(owner))
                .a(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel body) {
                        result[0] = body;
                    }

                    @Override
                    public void onError(Throwable e) {
                        result[0] = e;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        AppTestSupport.waitUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void timeParameterIsLeftOutOfTheCacheKey() throws Exception {
        ConfigServer server = AppTestSupport.startServer();
        // The first request reaches the server; the second uses the same key with a different time
        // and is answered after the server stops; a new key with no earlier answer fails.
        assertEquals(200, ((AdConfigModel) post("sdafgds.wsawj.qsdffhd", "1")).getCode());
        server.stop();
        AdConfigModel cached = (AdConfigModel) post("sdafgds.wsawj.qsdffhd", "2");
        assertNotNull(cached.getObj());
        assertTrue(post("5f1a0c2e", "1") instanceof Throwable);
    }
}
