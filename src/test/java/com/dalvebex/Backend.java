package com.dalvebex;

import android.app.Dialog;
import android.os.Looper;

import backend.BackendServer;

import com.dalvebex.engine.Engine;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the backend stand-in once per test JVM on a free local port and points the app at it
 * through the dalvebex.server setting; waits for answers that come back on the main looper.
 */
public final class Backend {
    private Backend() {
    }

    public static synchronized void start() throws Exception {
        if (System.getProperty("dalvebex.server") == null) {
            BackendServer server = BackendServer.start(0, new File(BackendServer.DEFAULT_DATA));
            System.setProperty("dalvebex.server", "http://127.0.0.1:" + server.getPort());
        }
    }

    /**
     * Runs the main looper, its clock moving on with the time waited, until the condition holds;
     * fails after ten seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(5);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }

    /** A step of a test. */
    public interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the app's SOAP address on a local port that refuses connections. */
    public static void unreachable(Step step) throws Exception {
        String saved = Engine.getInstance().getWebServiceIp();
        try (ServerSocket socket = new ServerSocket(0)) {
            Engine.getInstance().setWebServiceIp("http://127.0.0.1:" + socket.getLocalPort() + "/x");
        }
        try {
            step.run();
        } finally {
            Engine.getInstance().setWebServiceIp(saved);
        }
    }

    /** The last shown dialog of the class, null when none was shown. */
    public static <T extends Dialog> T shownDialog(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                found = type.cast(dialog);
            }
        }
        return found;
    }
}
