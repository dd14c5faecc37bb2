package com.jd.mrd.jdhelp;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The program's host: Robolectric creates the manifest's application, then this starts the
 * launcher activity (or -Dhost.activity=class), follows the screens it opens, saves a PNG of each
 * under target/screens and prints the texts each shows. -Dhost.taps=id,... names views to tap on a
 * screen once it is shown; a screen that then finishes hands its result back to the one that opened
 * it. The backend stand-in runs on loopback and the gateway setting points at it; so does the push
 * stand-in, with the push SDK's port setting. As on a device, external storage is mounted, the
 * location service has a GPS fix (-Dhost.location=latitude,longitude) and the services the app
 * starts run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        PreferenceHelper.setSelectedUrl(BackendStub.start());
        TestSupport.startPush();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String[] position = System.getProperty("host.location", "39.9087,116.3975").split(",");
        TestSupport.locateAt(Double.parseDouble(position[0]), Double.parseDouble(position[1]));
        String name = System.getProperty("host.activity", WelcomeActivity.class.getName());
        String[] taps = System.getProperty("host.taps", "").split(",");
        Intent next = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        Activity opener = null;
        for (int screen = 1; next != null && screen <= 4; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle();
            show(activity, screen);
            for (String tap : taps) {
                int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
                if (id != 0 && activity.findViewById(id) != null) {
                    activity.findViewById(id).performClick();
                    idle();
                }
            }
            startServices();
            if (activity.isFinishing() && opener != null) {
                Shadows.shadowOf(opener).receiveResult(next, Shadows.shadowOf(activity).getResultCode(),
                        Shadows.shadowOf(activity).getResultIntent());
                idle();
            } else {
                opener = activity;
            }
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /** Runs the services the app asked to start, as Android does. */
    private static void startServices() throws Exception {
        for (Intent started; (started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, 1);
            idle();
        }
    }

    private static void idle() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens", screen + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("== " + activity.getClass().getName() + " -> " + out);
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
