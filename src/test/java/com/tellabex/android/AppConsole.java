package com.tellabex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/**
 * The start command (see README): runs the app as its host does, with the stand-in shop server,
 * then takes a person's actions from standard input, one a line:
 * tap ID|TEXT, type ID TEXT, back, screen, shot FILE.png, wait, quit.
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
        private final Deque<Activity> stack = new ArrayDeque<>();

        @Test
        public void run() throws Exception {
            ShopServer server = Boolean.getBoolean("app.noserver") ? null : ShopServer.start();
            try {
                Application app = ApplicationProvider.getApplicationContext();
                Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                open(launch);
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                System.out.println("ready: " + describe());
                for (String line; (line = in.readLine()) != null; ) {
                    String[] w = line.trim().split("\\s+", 3);
                    try {
                        switch (w[0]) {
                            case "tap": find(root(), w.length > 2 ? w[1] + " " + w[2] : w[1]).performClick(); break;
                            case "type": ((EditText) find(root(), w[1])).setText(w.length > 2 ? w[2] : ""); break;
                            case "back": stack.peek().onBackPressed(); break;
                            case "screen": break;
                            case "shot": shot(w[1]); break;
                            case "wait": break;
                            case "quit": return;
                            case "": continue;
                            default: System.out.println("unknown: " + w[0]); continue;
                        }
                        settle();
                        System.out.println(w[0].equals("screen") ? screen() : "ok: " + describe());
                    } catch (RuntimeException e) {
                        System.out.println("error: " + e);
                    }
                }
            } finally {
                if (server != null) server.stop();
            }
        }

        private void open(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(cls, intent).setup().get());
            settle();
        }

        /** Runs the main looper until the network and the screens are quiet; starts what was started. */
        private void settle() throws ClassNotFoundException {
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!stack.isEmpty()) draw(root()); // as the display does: the drawer slides in draw passes
                Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
                if (next == null && !stack.isEmpty()) next = shadowOf(stack.peek()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    open(next);
                    continue;
                }
                while (!stack.isEmpty() && (stack.peek().isFinishing() || stack.peek().isDestroyed())) {
                    stack.pop();
                }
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

        private View root() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
            return stack.peek().getWindow().getDecorView();
        }

        private String describe() {
            Activity top = stack.peek();
            String s = top == null ? "no activity" : top.getClass().getName();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) s += " + dialog " + dialog.getClass().getSimpleName();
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
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                b.append("  ").append(name(v)).append(": ").append(((TextView) v).getText()).append('\n');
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
