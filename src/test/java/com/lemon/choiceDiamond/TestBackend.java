package com.lemon.choiceDiamond;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lemon.choiceDiamond.Server.RetroClient;
import com.lemon.choiceDiamond.Util.TinyDB;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import backendstub.BackendStub;

/** Starts the backend stand-in in-process on a free port and points the app at it. */
public final class TestBackend {

    private static BackendStub server;

    private TestBackend() {
    }

    public static void start() throws Exception {
        // Retrofit calls back on the main thread only where it sees Android's VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            server = BackendStub.start(0);
        }
        RetroClient.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        // Each test has its own storage folder, but FileProvider keeps the first one's root for good.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Stores what a successful login of the stand-in's first user stores. */
    public static void logIn() {
        TinyDB db = new TinyDB(RuntimeEnvironment.getApplication());
        db.putString("user_id", "101");
        db.putString("branch_id", "BR001");
    }

    /** Runs the main looper until the condition holds, while background HTTP work goes on. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 20 s");
    }

    /**
     * Lets the main looper run frames only when its clock is moved on. A shown progress dialog
     * draws on every frame, so while it stays up a plain idle() of the looper would never end.
     */
    public static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** After pauseFrames: runs the main looper a frame at a time until the condition holds. */
    public static void waitFramesUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 20 s");
    }
}
