package com.jd.mrd.jdhelp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.stub.backend.BackendStub;
import com.jd.mrd.stub.push.PushServerStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * For tests: the backend and push stand-ins on loopback, the device's position, and waiting for
 * answers delivered on the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startBackend() {
        PreferenceHelper.setSelectedUrl(BackendStub.start());
        BackendStub.reset();
        // a request an earlier test left open (its answer went with that test's main looper) is not this test's to wait for
        List<?> open = ReflectionHelpers.getStaticField(BaseManagment.class, "activeRequests");
        synchronized (open) {
            open.clear();
        }
    }

    /**
     * The push stand-in on loopback, and the push SDK's port setting (JDPUSH_PORT meta-data)
     * pointed at it; the device is on Wi-Fi (the SDK connects only on Wi-Fi or fast mobile data).
     */
    public static void startPush() {
        int port = PushServerStub.start();
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("JDPUSH_PORT", port);
    }

    /** The device's position: a GPS fix reported by Android's location service, which the location SDK's engine
     *  (ShadowTencentLocationManager) hands on to the screens' requests. */
    public static void locateAt(double latitude, double longitude) {
        locateAt(latitude, longitude, null);
    }

    /** The device's position and the city it lies in, which the location SDK names for a request of its admin-area
     *  level (on a phone its server does). */
    public static void locateAt(double latitude, double longitude, String city) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        if (city != null) {
            Bundle place = new Bundle();
            place.putString("city", city);
            fix.setExtras(place);
        }
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's media store, registered as the system has it: the camera's file address goes through it. */
    public static MediaStoreStandIn mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** The media store: scanning a file hands back a content address for it (the path comes as the call's argument);
     *  a query of that address answers the file's path as its data column (MediaStore's _data), a query of its images
     *  (MediaStore.Images.Media) answers the pictures it holds, with the caller's columns, selection and order, and the
     *  address opens the file. */
    public static class MediaStoreStandIn extends ContentProvider {
        public final List<File> files = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            files.add(new File(arg));
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + files.size()));
            return out;
        }

        /** Looked up in a table of the files it holds, as the media store keeps them. */
        @Override
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            boolean one = String.valueOf(u.getLastPathSegment()).matches("\\d+");
            if (!one && !u.getPathSegments().contains("images")) {
                return null;
            }
            try (SQLiteDatabase store = SQLiteDatabase.create(null)) {
                store.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                        + " date_added INTEGER, date_modified INTEGER)");
                for (int i = 0; i < files.size(); i++) {
                    ContentValues file = new ContentValues();
                    file.put(MediaStore.MediaColumns._ID, i + 1);
                    file.put(MediaStore.MediaColumns.DATA, files.get(i).getPath());
                    file.put(MediaStore.MediaColumns.DISPLAY_NAME, files.get(i).getName());
                    file.put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(files.get(i).getName()));
                    file.put(MediaStore.MediaColumns.DATE_ADDED, files.get(i).lastModified() / 1000);
                    file.put(MediaStore.MediaColumns.DATE_MODIFIED, files.get(i).lastModified() / 1000);
                    store.insert("files", null, file);
                }
                try (Cursor found = one ? store.query("files", p == null ? new String[]{MediaStore.MediaColumns.DATA} : p,
                        MediaStore.MediaColumns._ID + "=?", new String[]{u.getLastPathSegment()}, null, null, null)
                        : store.query("files", p, MediaStore.MediaColumns.MIME_TYPE + " LIKE 'image/%'"
                        + (s == null ? "" : " AND (" + s + ")"), a, null, null, o)) {
                    MatrixCursor held = new MatrixCursor(found.getColumnNames());
                    while (found.moveToNext()) {
                        Object[] row = new Object[found.getColumnCount()];
                        for (int c = 0; c < row.length; c++) {
                            row[c] = found.getType(c) == Cursor.FIELD_TYPE_INTEGER ? found.getLong(c) : found.getString(c);
                        }
                        held.addRow(row);
                    }
                    return held;
                }
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files.get(Integer.parseInt(u.getLastPathSegment()) - 1),
                    ParcelFileDescriptor.parseMode(mode));
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The label printer's file, new for this test: the printer stand-in appends what it is sent to it. */
    public static File printer() throws IOException {
        File file = File.createTempFile("printer", ".txt");
        System.setProperty("host.printer", file.getPath());
        return file;
    }

    /** What the printer was sent, as text. */
    public static String printed(File printer) throws IOException {
        return new String(Files.readAllBytes(printer.toPath()), "GB18030");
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

    /** Waits until every request the screens sent has ended (answered, refused, or failed at the network stack's own
     *  timeout) and its callback has run, however long a busy machine takes; one still open after two minutes fails. */
    public static void waitForAnswers() throws InterruptedException {
        long giveUp = System.nanoTime() + Duration.ofMinutes(2).toNanos();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        } while (BaseManagment.isRequesting() && System.nanoTime() < giveUp);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a request is still open", !BaseManagment.isRequesting());
    }

    /** The soft keyboard's action key on the field typed into (it has the focus), as a phone's keyboard presses it:
     *  the action the field tells the keyboard (one the field leaves to Enter comes as Enter), or a newline where it
     *  asks for none (a multi-line field). */
    public static void pressKeyboardAction(TextView field) {
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            connection.commitText("\n", 1);
        } else {
            connection.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /** A finger's tap on the view: down and up at its centre through its window, so the touch goes to what lies there
     *  (a list's row, a button, a clickable view the view is part of), then the time a tap shows pressed. */
    public static void touch(View view) {
        View root = view.getRootView();
        int[] at = new int[2], rootAt = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(rootAt);
        float x = at[0] - rootAt[0] + view.getWidth() / 2f, y = at[1] - rootAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, x, y, 0);
            touch.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(touch);
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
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
