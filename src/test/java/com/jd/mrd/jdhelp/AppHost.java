package com.jd.mrd.jdhelp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.stub.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The program's host: Robolectric creates the manifest's application, then this starts the
 * launcher activity (or -Dhost.activity=class), follows the screens it opens, saves a PNG of each
 * under target/screens and prints the texts each shows. -Dhost.taps=a,b,... is what the user does, in
 * order, each on the first screen (or its popup or dialog) that has it on view (or in a scroll view, scrolled to
 * it first as a user scrolls): a view's id or the text it shows to tap with a finger (a list or grid by its id: its
 * last item; a disabled one is not tapped; touches come at least 0.7 s apart, as a person's), id=text to type into an
 * enabled field that takes typing, or id=text\n to type and press the keyboard's action (Enter) key, or a day yyyy-MM-dd
 * that a date picker dialog showing is set to, or a time HH:mm that a time picker dialog showing is set to (its OK is a
 * tap of its own; a day out of its range is not picked); while a screen loads,
 * the host looks for the next one for up to 5 s. After typing the host waits and lays the screen out; after a tap, a
 * result handed back or a return to the screen before, it waits for the answer and prints the toast, popup or dialog that comes, and the screen again
 * while it stays; a
 * screen is printed once its answers are in (the main looper idle, no new backend call for 400 ms, up to
 * 5 s). A screen that finishes hands its result back to the one that started it for a result (request
 * code >= 0), and when it opens none the user is back on the one that opened it (the taps left go on
 * there, e.g. 返回 then another menu entry); it stops and is destroyed (onDestroy) once the next screen is in front, as
 * are the screens cleared. A singleTask screen, or one started with CLEAR_TOP, that is
 * open already comes to the front with the new intent (onNewIntent) and the screens above it finish
 * (with CLEAR_TOP alone it finishes too and opens anew); NEW_TASK|CLEAR_TASK finishes all the screens
 * before. An image pick (ACTION_PICK/GET_CONTENT, also in a chooser) gets a plain picture from the media
 * store; a permission asked for is granted (允许) if the manifest declares it, else refused; other intents of no
 * screen of the app are printed as handled by none. The backend stand-in runs
 * on loopback and the gateway setting points at it; so does the push stand-in, with the push SDK's port setting.
 * As on a device, external storage is mounted, the media store scans files and holds a photo (DCIM/Camera), the
 * camera writes a picture
 * (one colour) to the address a screen asks for (a file, the media store's or a FileProvider's), the location
 * service has a GPS fix that the location SDK hands on (-Dhost.location=latitude,longitude[,city], default
 * 39.9087,116.3975,北京市), the label
 * printer writes what it gets to target/printer.txt (-Dhost.printer), the services the app starts run,
 * and a bind connects to the manifest's service: its onBind hands the binder to the ServiceConnection
 * (the running instance, else one the bind creates).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        // Robolectric's real binding: a bind (BIND_AUTO_CREATE) to a service of the manifest that is not running creates
        // it, and its onBind hands the binder to the connection
        System.setProperty("robolectric.bindRealServices", "true");
        PreferenceHelper.setSelectedUrl(BackendStub.start());
        TestSupport.startPush();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.MediaStoreStandIn media = TestSupport.mediaStore();
        // the gallery holds a photo, as a phone's does
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Camera/IMG_0001.jpg");
        photo.getParentFile().mkdirs();
        picture(new FileOutputStream(photo));
        media.call("scan_file", photo.getPath(), null);
        String[] position = System.getProperty("host.location", "39.9087,116.3975,北京市").split(",");
        TestSupport.locateAt(Double.parseDouble(position[0]), Double.parseDouble(position[1]),
                position.length > 2 ? position[2] : null);
        String name = System.getProperty("host.activity", WelcomeActivity.class.getName());
        String[] taps = Arrays.stream(System.getProperty("host.taps", "").split(",")).filter(t -> !t.isEmpty())
                .toArray(String[]::new);
        int done = 0;
        IntentForResult next = new IntentForResult(
                new Intent().setClassName(RuntimeEnvironment.getApplication(), name), -1);
        Deque<Activity> openers = new ArrayDeque<>();
        Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
        // the request code each screen was started with (-1: not for a result)
        Map<Activity, Integer> requestCodes = new HashMap<>();
        Activity activity = null;
        // the screens that finished (or were cleared), taken through to destroyed once the next one is in front
        List<Activity> ended = new ArrayList<>();
        for (int screen = 1; screen <= 30; screen++) {
            while (next == null && !openers.isEmpty() && openers.peek().isFinishing()) {
                ended.add(openers.pop());
            }
            // a chooser's choice: the intent it offers
            Intent wanted = next == null ? null : Intent.ACTION_CHOOSER.equals(next.intent.getAction())
                    ? next.intent.getParcelableExtra(Intent.EXTRA_INTENT) : next.intent;
            Activity existing = null;
            if (wanted != null && wanted.getComponent() == null) {
                // another app's screen: the camera writes a picture to the address the screen asked for (a file, the
                // media store's or a FileProvider's), the gallery hands back a picture through the media store, both
                // with RESULT_OK
                String action = wanted.getAction();
                Intent picked = null;
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
                    Uri output = wanted.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    System.out.println("  [camera] " + output);
                    picture(RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output));
                } else if ((Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action))
                        && (wanted.getType() + wanted.getData()).contains("image")) {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            "picked" + screen + ".jpg");
                    file.getParentFile().mkdirs();
                    picture(new FileOutputStream(file));
                    picked = new Intent().setData(media.call("scan_file", file.getPath(), null)
                            .getParcelable(Intent.EXTRA_STREAM));
                    System.out.println("  [gallery] " + file + " " + picked.getData());
                } else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(action)) {
                    // the permission dialog: the user taps 允许 for a permission the manifest declares; one it doesn't
                    // declare is refused
                    Application app = RuntimeEnvironment.getApplication();
                    String[] asked = wanted.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                    String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(),
                            PackageManager.GET_PERMISSIONS).requestedPermissions;
                    int[] results = new int[asked.length];
                    for (int i = 0; i < asked.length; i++) {
                        boolean granted = declared != null && Arrays.asList(declared).contains(asked[i]);
                        if (granted) {
                            Shadows.shadowOf(app).grantPermissions(asked[i]);
                        }
                        results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                        System.out.println("  [permission] " + asked[i] + (granted ? " 允许" : " 拒绝"));
                    }
                    picked = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
                } else {
                    System.out.println("  [no app handles] " + wanted);
                }
                Activity opener = openers.pop();
                if (picked != null || MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
                    Intent request = next.intent, result = picked;
                    andWait(() -> Shadows.shadowOf(opener).receiveResult(request, Activity.RESULT_OK, result));
                }
            } else if (next != null) {
                Intent intent = next.intent;
                String started = intent.getComponent().getClassName();
                ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                int flags = intent.getFlags();
                int mode = declared == null ? ActivityInfo.LAUNCH_MULTIPLE : declared.activityInfo.launchMode;
                if ((flags & NEW_TASK_CLEAR_TASK) == NEW_TASK_CLEAR_TASK) {
                    // a new task in place of the old one: its screens finish
                    openers.forEach(Activity::finish);
                    ended.addAll(openers);
                    openers.clear();
                } else if (mode == ActivityInfo.LAUNCH_SINGLE_TASK || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    // the screen already open (the latest of its kind) comes to the front: the screens above it finish;
                    // with CLEAR_TOP alone (not single top) it finishes too and opens anew
                    existing = openers.stream().filter(a -> a.getClass().getName().equals(started)).findFirst()
                            .orElse(null);
                    while (existing != null && openers.peek() != existing) {
                        ended.add(openers.peek());
                        openers.pop().finish();
                    }
                    if (existing != null && mode == ActivityInfo.LAUNCH_MULTIPLE
                            && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                        ended.add(openers.peek());
                        openers.pop().finish();
                        existing = null;
                    }
                }
                if (existing != null) {
                    activity = openers.pop();
                    System.out.println("  [new intent] " + started);
                    controllers.get(activity).pause().stop().newIntent(intent);
                    if (!activity.isFinishing()) {
                        controllers.get(activity).restart().resume();
                    }
                } else {
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                            Class.forName(started).asSubclass(Activity.class), intent).setup();
                    activity = controller.get();
                    controllers.put(activity, controller);
                    requestCodes.put(activity, next.requestCode);
                }
                idle();
                settle();
            } else if (activity != null && activity.isFinishing() && !openers.isEmpty() && done < taps.length) {
                // back on the screen that opened the one that finished: it comes to the front again (what it shows then,
                // a toast, is printed as after a tap)
                Activity opener = activity = openers.pop();
                andWait(() -> controllers.get(opener).pause().stop().restart().resume());
            } else {
                break;
            }
            // as on a phone, a finished screen stops and is destroyed (onDestroy) after the next one is in front
            ended.forEach(a -> controllers.get(a).close());
            ended.clear();
            if (existing == null || !activity.isFinishing()) {
                show(activity, screen + "");
            }
            for (View view; done < taps.length && !activity.isFinishing() && !started()
                    && (view = await(activity, taps[done].split("=", 2)[0], screen + "." + done)) != null; done++) {
                String[] tap = taps[done].split("=", 2);
                if (tap.length > 1 && view instanceof ViewGroup) {
                    // a control that wraps its field (an input with its label and tip): typed into the field, as a finger
                    // on the control puts the cursor there
                    View field = shown(view, v -> v instanceof TextView && v.onCheckIsTextEditor());
                    view = field != null ? field : view;
                }
                if (tap.length > 1 && !(view.isEnabled() && view.isFocusable() && view instanceof TextView
                        && view.onCheckIsTextEditor())) {
                    // typed only into a field that takes it
                    System.out.println("-> " + taps[done] + "\n  [not a field to type into]");
                    continue;
                }
                if (view instanceof DatePicker || view instanceof TimePicker) {
                    // the user picks that day or time in the dialog's picker (its OK is a tap of its own)
                    int[] at = Arrays.stream(tap[0].split("[-:]")).mapToInt(Integer::parseInt).toArray();
                    if (view instanceof DatePicker) {
                        DatePicker picker = (DatePicker) view;
                        long day = new GregorianCalendar(at[0], at[1] - 1, at[2]).getTimeInMillis();
                        if (day + 86400000L <= picker.getMinDate() || day > picker.getMaxDate()) {
                            // a day before the picker's first or after its last can't be picked
                            System.out.println("-> " + taps[done] + "\n  [disabled]");
                            continue;
                        }
                        picker.updateDate(at[0], at[1] - 1, at[2]);
                    } else {
                        ((TimePicker) view).setHour(at[0]);
                        ((TimePicker) view).setMinute(at[1]);
                    }
                    idle();
                    System.out.println("-> " + taps[done] + "\n  [dialog]");
                    printTexts(view.getRootView());
                    continue;
                }
                if (tap.length > 1) {
                    view.requestFocus(); // the user's finger in the field first, so its keys go to it
                }
                if (tap.length > 1 && !tap[1].endsWith("\\n")) {
                    ((TextView) view).setText(tap[1]);
                    // what the typing changes (a filtered list) is laid out before the next tap
                    idle();
                    settle();
                    layout(activity.getWindow().getDecorView().getRootView(), 480, 800);
                    continue;
                }
                System.out.println("-> " + taps[done]);
                View tapped = view;
                if (tap.length > 1) {
                    // typed, then the keyboard's action (Enter) key
                    ((TextView) view).setText(tap[1].substring(0, tap[1].length() - 2));
                    andWait(() -> enter((TextView) tapped));
                } else {
                    // a person's finger comes down again no sooner than 0.7 s after the last (the app drops a quicker one)
                    Thread.sleep(Math.max(0, touched + 700 - System.currentTimeMillis()));
                    andWait(() -> tap(tapped));
                }
                if (!activity.isFinishing() && !started()) {
                    show(activity, screen + "." + (done + 1));
                }
            }
            startServices();
            if (activity.isFinishing()) {
                ended.add(activity);
            }
            if (activity.isFinishing() && !openers.isEmpty()) {
                // its result goes to the screen that started it for one, with that request code
                if (requestCodes.getOrDefault(activity, -1) >= 0) {
                    Activity opener = openers.peek(), finished = activity;
                    andWait(() -> Shadows.shadowOf(opener).receiveResult(controllers.get(finished).getIntent(),
                            Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent()));
                }
            } else {
                openers.push(activity);
            }
            // the intent started last, with its request code (taken off the list started() looks at too)
            next = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static final int NEW_TASK_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /** A plain picture (one colour), as the camera takes and the gallery holds, written to the stream. */
    private static void picture(OutputStream out) throws Exception {
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff4a7ab5);
        try (OutputStream os = out) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }

    /** The view to tap: looked for again for up to 5 s while the screen loads (shown again once it is there). */
    private static View await(Activity activity, String tap, String screen) throws Exception {
        View view = find(activity, tap);
        for (int i = 0; i < 50 && view == null && !activity.isFinishing() && !started(); i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            if ((view = find(activity, tap)) != null) {
                show(activity, screen + "-loaded");
            }
        }
        return view;
    }

    /** A view on the screen, its popup or its dialog: by its id name, else the one showing that text, clickable first. */
    private static View find(Activity activity, String tap) {
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // the latest dialog still showing (a progress dialog shown after it may have gone)
            dialog = shown.isShowing() ? shown : dialog;
        }
        if (dialog != null && tap.matches("\\d{4}-\\d\\d-\\d\\d|\\d\\d?:\\d\\d")) {
            // a day (yyyy-MM-dd) to pick: the date picker of the dialog showing; a time (HH:mm): its time picker
            boolean day = tap.contains("-");
            View picker = shown(dialog.getWindow().getDecorView(), v -> day ? v instanceof DatePicker : v instanceof TimePicker);
            if (picker != null) {
                return picker;
            }
        }
        PopupWindow popup = popup();
        View[] roots = {popup != null ? popup.getContentView() : null, dialog != null ? dialog.getWindow().getDecorView() : null,
                activity.getWindow().getDecorView()};
        int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
        for (View root : roots) {
            // on the screen, or in a scroll view scrolled to it: not a page of a pager or a row scrolled away
            View view = root == null ? null : shown(root, v -> (id != 0 ? v.getId() == id
                    : v instanceof TextView && tap.contentEquals(((TextView) v).getText())) && onScreen(v, true));
            if (view != null && view.isShown()) {
                // scrolled to until the whole of it shows (its centre is where the finger goes)
                int[] at = new int[2];
                view.getLocationInWindow(at);
                if (!onScreen(view, false) || at[1] < 0 || at[1] + view.getHeight() > view.getRootView().getHeight()) {
                    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                }
                return view;
            }
        }
        return null;
    }

    /** Whether some of the view lies within each of its parents (the screen's size is the host's, not the window's);
     *  with scrolling, a (horizontal) scroll view it lies beyond counts as scrolled to it. */
    private static boolean onScreen(View view, boolean scrolling) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            rect.offset(v.getLeft() - parent.getScrollX(), v.getTop() - parent.getScrollY());
            if (!rect.intersect(0, 0, parent.getWidth(), parent.getHeight())) {
                if (!scrolling || !(parent instanceof ScrollView || parent instanceof HorizontalScrollView)) {
                    return false;
                }
                rect.set(0, 0, parent.getWidth(), parent.getHeight());
            }
        }
        return true;
    }

    /** The popup window showing, if any. */
    private static PopupWindow popup() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** A view shown under this one that matches (a hidden one may carry the same id), clickable first. */
    private static View shown(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        View first = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), match);
            if (found != null && found.isClickable()) {
                return found;
            }
            first = first == null ? found : first;
        }
        return first;
    }

    /** Taps the view as a finger does: down and up at its centre, through its window, so the touch goes to what lies
     *  there (the clickable view or list row it is part of; a row with a focusable view in it takes no tap); of a list
     *  or grid, its last item (a photo grid's add cell), scrolled to. A disabled view, list or item is not tapped. */
    private static void tap(View view) {
        View target = view;
        if (view instanceof AdapterView && ((AdapterView<?>) view).getCount() > 0) {
            AdapterView<?> list = (AdapterView<?>) view;
            int last = list.getCount() - 1;
            if (list.getChildAt(last - list.getFirstVisiblePosition()) == null) {
                list.setSelection(last);
                layout(list.getRootView(), list.getRootView().getWidth(), list.getRootView().getHeight());
            }
            target = list.getChildAt(last - list.getFirstVisiblePosition());
        }
        for (View v = target; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            boolean row = v.getParent() instanceof AdapterView;
            if (v.isClickable() || row) {
                AdapterView<?> list = row ? (AdapterView<?>) v.getParent() : null;
                int position = row ? list.getPositionForView(v) : -1;
                if (!v.isEnabled() || row && (!list.isEnabled() || list.getAdapter() instanceof ListAdapter && position >= 0
                        && !((ListAdapter) list.getAdapter()).isEnabled(position))) {
                    System.out.println("  [disabled]");
                    return;
                }
                break;
            }
        }
        TestSupport.touch(target);
        touched = System.currentTimeMillis();
    }

    /** When the last touch was made, on the wall clock (ms). */
    private static long touched;

    /** The keyboard's action key on a field: the action its imeOptions name, else Enter (down and up), as a phone's
     *  keyboard sends it. */
    private static void enter(TextView field) {
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (action != EditorInfo.IME_ACTION_UNSPECIFIED && action != EditorInfo.IME_ACTION_NONE) {
            field.onEditorAction(action);
        } else {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        }
    }

    private static boolean started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Does what the user does (a tap, a result handed back, a return to a screen) and waits up to 5 s for the answer
     *  (a screen, a toast or a dialog other than a progress one); prints a toast, popup or dialog. */
    private static void andWait(Runnable action) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 50 && !started() && toasts == ShadowToast.shownToastCount() && (dialog == before
                || !dialog.isShowing() || dialog instanceof ProgressDialog); i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(100);
            dialog = ShadowDialog.getLatestDialog();
        }
        idle();
        settle();
        startServices();
        if (toasts != ShadowToast.shownToastCount()) {
            // a toast with its own view (the cashier's) shows that view's texts
            View toast = ShadowToast.getLatestToast().getView();
            System.out.println("  [toast] " + (toast == null ? ShadowToast.getTextOfLatestToast() : TestSupport.texts(toast).trim()));
        }
        if (popup() != null) {
            System.out.println("  [popup]");
            printTexts(popup().getContentView());
        }
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("  [dialog]");
            printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
    }

    /** The services running, by class name. */
    private static final Set<String> running = new HashSet<>();

    /** Runs the services the app asked to start, as Android does: one instance each, so a service already
     *  running (or bound: Robolectric lists a bind as a start) is not created again; a bind to it connects to
     *  that instance, with the binder its onBind hands out. */
    private static void startServices() throws Exception {
        for (Intent started; (started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (running.add(started.getComponent().getClassName())) {
                Service service = Robolectric.buildService(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Service.class), started).create().startCommand(0, 1).get();
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                        new Intent().setComponent(started.getComponent()), started.getComponent(), service.onBind(started));
                idle();
            }
        }
    }

    private static void idle() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Waits for the answers a screen asked for: until the main looper is idle and no new call has reached the backend
     *  stand-in for 400 ms, up to 5 s (time passes on the looper as it does on the clock). */
    private static void settle() throws InterruptedException {
        for (int i = 0, quiet = 0, calls = -1; i < 100 && quiet < 8; i++) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            int now = BackendStub.calls().size();
            quiet = now == calls && Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            calls = now;
        }
    }

    /** Lays the window's views out at that size. */
    private static void layout(View root, int width, int height) {
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    private static void show(Activity activity, String screen) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        layout(root, 480, 800);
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
