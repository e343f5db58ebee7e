package com.tellabex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;

import shopserver.ShopServer;

/**
 * The start command (see README): runs the app as its host does, with the stand-in shop server,
 * then takes a person's actions from standard input, one a line:
 * tap ID|TEXT, type ID TEXT, back, screen, shot FILE.png, wait, quit.
 * As Android does, it grants the install-time permissions, moves the activities through their
 * lifecycle, hands results back to the caller and lets the main looper's clock follow real time.
 */
public class AppConsole {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LooperMode(LooperMode.Mode.PAUSED)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public static class Session {
        private static final String ANDROID = "http://schemas.android.com/apk/res/android";
        /** The activities, the top one first. */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        /** The request that started each activity: its intent and request code (-1: no result wanted). */
        private final Map<Activity, IntentForResult> requests = new HashMap<>();
        /** The activities opened during the current action. */
        private final List<String> opened = new ArrayList<>();
        private long clock = System.currentTimeMillis();

        @Test
        public void run() throws Exception {
            ShopServer server = Boolean.getBoolean("app.noserver") ? null : ShopServer.start();
            try {
                Application app = ApplicationProvider.getApplicationContext();
                grantInstallPermissions(app);
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                open(new IntentForResult(launch, -1));
                settle();
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                System.out.println("ready: " + describe());
                for (String line; (line = in.readLine()) != null; ) {
                    String[] w = line.trim().split("\\s+", 3);
                    opened.clear();
                    int toasts = shadowOf(app).getShownToasts().size();
                    try {
                        tick();
                        switch (w[0]) {
                            case "tap": tap(w.length > 2 ? w[1] + " " + w[2] : w[1]); break;
                            case "type": type((EditText) find(root(), w[1]), w.length > 2 ? w[2] : ""); break;
                            case "back": if (shownDialog() != null) shownDialog().onBackPressed(); else top().onBackPressed(); break;
                            case "screen": break;
                            case "shot": shot(w[1]); break;
                            case "wait": break;
                            case "quit": return;
                            case "": continue;
                            default: System.out.println("unknown: " + w[0]); continue;
                        }
                        settle();
                        System.out.println(w[0].equals("screen") ? screen()
                                : "ok: " + describe() + (opened.isEmpty() ? "" : " (opened " + String.join(", ", opened) + ")"));
                        if (shadowOf(app).getShownToasts().size() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                    } catch (RuntimeException e) {
                        System.out.println("error: " + e);
                    }
                }
            } finally {
                if (server != null) server.stop();
            }
        }

        /** Grants what Android grants at install: the permissions the manifest asks for that the framework's manifest calls normal. */
        private static void grantInstallPermissions(Application app) throws Exception {
            PackageManager pm = app.getPackageManager();
            List<String> asked = List.of(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            try (XmlResourceParser x = Resources.getSystem().getAssets().openXmlResourceParser(1, "AndroidManifest.xml")) {
                for (int e; (e = x.next()) != XmlPullParser.END_DOCUMENT; ) {
                    if (e != XmlPullParser.START_TAG || !x.getName().equals("permission")) continue;
                    String name = x.getAttributeValue(ANDROID, "name");
                    int level = x.getAttributeIntValue(ANDROID, "protectionLevel", 0) & PermissionInfo.PROTECTION_MASK_BASE;
                    if (asked.contains(name) && level == PermissionInfo.PROTECTION_NORMAL) shadowOf(app).grantPermissions(name);
                }
            }
        }

        private Activity top() {
            return stack.isEmpty() ? null : stack.peek().get();
        }

        /**
         * Starts the requested activity; the one below is paused before and stopped after, as Android does.
         * As its flags say, NEW_TASK with CLEAR_TASK finishes all the others; CLEAR_TOP finishes those above
         * one of the same class, and that one too unless SINGLE_TOP hands it the intent instead. One whose
         * manifest entry has noHistory is finished once another starts over it.
         */
        private void open(IntentForResult request) throws Exception {
            Class<? extends Activity> cls = Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
            int flags = request.intent.getFlags();
            if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                stack.forEach(c -> c.get().finish());
            } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                ActivityController<? extends Activity> same = stack.stream().filter(c -> c.get().getClass() == cls && !c.get().isFinishing()).findFirst().orElse(null);
                if (same != null) {
                    for (ActivityController<? extends Activity> c : stack) {
                        if (c == same) break;
                        c.get().finish();
                    }
                    if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                        same.newIntent(request.intent);
                        return;
                    }
                    same.get().finish();
                }
            }
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) below.pause();
            stack.push(Robolectric.buildActivity(cls, request.intent).setup());
            if (below != null) {
                below.stop();
                Activity a = below.get();
                if ((a.getPackageManager().getActivityInfo(a.getComponentName(), 0).flags & ActivityInfo.FLAG_NO_HISTORY) != 0) a.finish();
            }
            requests.put(top(), request);
            opened.add(cls.getName());
        }

        /**
         * Destroys the finished activities. When the top one finished, it is paused, the first unfinished one
         * below is restarted, given the result if it asked for one, and resumed; then the finished one is stopped.
         */
        private void closeFinished() {
            ActivityController<? extends Activity> resumed = stack.peek();
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                Activity a = c.get();
                if (!a.isFinishing()) continue;
                stack.remove(c);
                IntentForResult request = requests.remove(a);
                if (c == resumed) {
                    c.pause();
                    ActivityController<? extends Activity> below = stack.stream().filter(b -> !b.get().isFinishing()).findFirst().orElse(null);
                    if (below != null) {
                        below.restart();
                        if (request.requestCode >= 0) {
                            ShadowActivity finished = shadowOf(a);
                            shadowOf(below.get()).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
                        }
                        below.resume();
                    }
                    c.stop();
                }
                c.destroy();
            }
        }

        /** Moves the main looper's clock on as far as real time has moved, running what fell due. */
        private void tick() {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
            clock = now;
        }

        /**
         * True while another thread of the program (the JVM's own, in the system group, aside) runs or
         * waits on the network: a request in flight, or its answer being read or decoded. A server's
         * selector waiting for connections is idle.
         */
        private static boolean working() {
            for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                ThreadGroup group = t.getKey().getThreadGroup();
                StackTraceElement[] s = t.getValue();
                if (t.getKey() != Thread.currentThread() && group != null && group.getParent() != null
                        && t.getKey().getState() == Thread.State.RUNNABLE && s.length > 0
                        && !s[0].getClassName().equals("sun.nio.ch.EPoll")) return true;
            }
            return false;
        }

        /**
         * Lets real time run (at least 2 s, so short delayed posts run) until the app's requests have
         * been answered: no other thread worked and no activity was started for half a second. Runs
         * the main looper, starts what was started, closes what finished and draws the screen, as the
         * display does (the drawer slides in draw passes).
         */
        private void settle() throws Exception {
            Application app = ApplicationProvider.getApplicationContext();
            long start = clock, quiet = clock;
            while (clock - start < 2000 || clock - quiet < 500) {
                if (clock - start > 30000) return;
                tick();
                for (IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
                    if (next.intent.getComponent() != null) {
                        open(next);
                        quiet = clock;
                    }
                }
                closeFinished();
                if (!stack.isEmpty()) draw(root());
                if (working()) quiet = clock;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        private Bitmap frame;

        private void draw(View v) {
            if (v.getWidth() == 0 || v.getHeight() == 0) return;
            if (frame == null || frame.getWidth() != v.getWidth() || frame.getHeight() != v.getHeight()) {
                frame = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            }
            v.draw(new Canvas(frame));
        }

        /** The dialog (or sheet's dialog) shown over the top activity, which takes the screen and back; null when none is. */
        private static Dialog shownDialog() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? dialog : null;
        }

        private View root() {
            return (shownDialog() != null ? shownDialog().getWindow() : top().getWindow()).getDecorView();
        }

        private String describe() {
            Activity top = top();
            String s = top == null ? "no activity" : top.getClass().getName();
            if (shownDialog() != null) s += " + dialog " + shownDialog().getClass().getSimpleName();
            if (top instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                    if (f instanceof DialogFragment && f.isVisible()) s += " + sheet " + f.getClass().getSimpleName();
                }
            }
            return s;
        }

        private String screen() {
            StringBuilder b = new StringBuilder(describe()).append('\n');
            texts(root(), b);
            return b.toString();
        }

        private void texts(View v, StringBuilder b) {
            if (v.getVisibility() != View.VISIBLE) return;
            CharSequence error = v instanceof TextView ? ((TextView) v).getError() : null;
            if (v instanceof TextView && (((TextView) v).getText().length() > 0 || error != null)) {
                b.append("  ").append(name(v)).append(": ").append(((TextView) v).getText())
                        .append(error == null ? "" : "  [error: " + error + "]").append('\n');
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
            }
        }

        private static String name(View v) {
            try {
                return v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return "#" + Integer.toHexString(v.getId());
            }
        }

        /** Replaces the field's text as the keyboard does, through its input connection, which clears an error the field shows. */
        private static void type(EditText field, String text) {
            InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
            if (keyboard == null) throw new IllegalStateException(name(field) + " takes no typing: it is turned off");
            field.setText("");
            keyboard.commitText(text, 1);
        }

        /**
         * Clicks the visible view with that id name or text ("ID N": the Nth shown view with that id), else the
         * link (clickable span) in a visible text whose words hold that text. In a row of a list (AdapterView)
         * that no view of the row takes, the list clicks the item, as a touch on Android does.
         */
        private void tap(String key) {
            View v;
            try {
                v = find(root(), key);
            } catch (IllegalArgumentException e) {
                String[] nth = key.split(" (?=\\d+$)");
                List<View> same = new ArrayList<>();
                if (nth.length == 2) withId(root(), nth[0], same);
                if (nth.length == 2 && same.size() >= Integer.parseInt(nth[1])) v = same.get(Integer.parseInt(nth[1]) - 1);
                else if (tapLink(root(), key)) return;
                else throw e;
            }
            for (View p = v; p != null && !p.isClickable(); p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) p.getParent();
                    int at = list.getPositionForView(p);
                    list.performItemClick(p, at, list.getItemIdAtPosition(at));
                    return;
                }
            }
            v.performClick();
        }

        private static void withId(View v, String id, List<View> found) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (v.getId() != View.NO_ID && name(v).equals(id)) found.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, found);
            }
        }

        private static boolean tapLink(View v, String key) {
            if (v.getVisibility() != View.VISIBLE) return false;
            if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
                Spanned text = (Spanned) ((TextView) v).getText();
                for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
                    if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().contains(key)) {
                        link.onClick(v);
                        return true;
                    }
                }
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    if (tapLink(((ViewGroup) v).getChildAt(i), key)) return true;
                }
            }
            return false;
        }

        /** The visible view whose id name or text is the given one. */
        private View find(View v, String key) {
            if (v.getVisibility() != View.VISIBLE) return null;
            if (v.getId() != View.NO_ID && name(v).equals(key)) return v;
            if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return clickable(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View found = find(((ViewGroup) v).getChildAt(i), key);
                    if (found != null) return found;
                }
            }
            if (v == root()) throw new IllegalArgumentException("no view " + key);
            return null;
        }

        private static View clickable(View v) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.isClickable()) return p;
            }
            return v;
        }

        private void shot(String file) throws Exception {
            View v = root();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
