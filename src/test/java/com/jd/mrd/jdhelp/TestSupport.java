package com.jd.mrd.jdhelp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.stub.backend.BackendStub;

import java.util.List;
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

    /** The texts a view shows, one per line, in layout order. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The "param" arguments of the last call of that name that reached the backend, or null. */
    public static JSONArray lastArgs(String method) {
        List<BackendStub.Call> calls = BackendStub.calls();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (method.equals(calls.get(i).method)) {
                return JSON.parseArray(calls.get(i).form.get("param"));
            }
        }
        return null;
    }
}
