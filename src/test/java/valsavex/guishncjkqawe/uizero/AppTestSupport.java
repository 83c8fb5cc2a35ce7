package valsavex.guishncjkqawe.uizero;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import configserver.ConfigServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the local config server and waiting for work on other threads. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static ConfigServer startServer() throws Exception {
        ConfigServer server = new ConfigServer(0, new File("stubs/config-server.json"));
        System.setProperty("rxhttp.baseUrl", server.baseUrl());
        return server;
    }

    /** Runs the main looper (clock included) for this many milliseconds of real time. */
    public static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper (clock included) until the condition holds, for at most 15 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
