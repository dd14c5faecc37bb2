package com.jd.mrd.jdhelp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.stub.backend.BackendStub;

import java.util.function.BooleanSupplier;

/** For tests: the backend stand-in on loopback, and waiting for answers delivered on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startBackend() {
        PreferenceHelper.setSelectedUrl(BackendStub.start());
        BackendStub.reset();
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 400 && !reached; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            reached = done.getAsBoolean();
        }
        assertTrue("timed out", reached);
    }
}
