package com.fenronia.feng;

import android.os.Looper;

import com.fenronia.feng.utils.netUtils.HttpHelper;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server for one test and points the app at it; {@link #await} idles the main
 * looper until the server's answer has been handled.
 */
public class ServerRule extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() {
        // Port 0 lets the server take any free port, so tests never compete for a fixed one.
        server = StandInServer.start(0);
        // The app's requests go to the URL under this property. It is cleared in after(), so no
        // later test reaches a stopped server.
        System.setProperty(HttpHelper.SERVER, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(HttpHelper.SERVER);
        server.stop();
    }

    /** Idles the main looper for a second of real time, so answers on their way are handled. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    /**
     * Idles the main looper, then checks done, every 10 ms for at most 10 s, and fails with an
     * AssertionError after that. Since the looper idles before the first check, await(() -> true)
     * is one idle pass.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the stand-in server in time");
            }
            // Real sleep lets the HTTP threads deliver answers, which the next idle pass then
            // handles.
            Thread.sleep(10);
        }
    }
}
