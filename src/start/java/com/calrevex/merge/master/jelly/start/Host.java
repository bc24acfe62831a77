/*
 * main stores the calls file path in a system property and runs Session through JUnitCore, so that
 * Robolectric's runner hosts the app. The exit code is 0 only when the run passes. Session reads
 * the file twice: first for unit-id lines, which must be applied before any activity exists, then
 * for the calls themselves. After the launcher stage and after every call line, report prints and
 * clears what changed: Unity messages, started intents, the newest toast and any newly shown
 * dialogs.
 */
package com.calrevex.merge.master.jelly.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.calrevex.merge.master.jelly.AppActivity;
import com.calrevex.merge.master.jelly.UnityPlayerActivity;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import app.ads.AdInitializer;
import app.ads.AdsInitializer;
import app.ads.UnityBridge;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: Robolectric is the host. It creates the App, starts AppActivity from the
 * launcher intent, follows the intent AppActivity starts into UnityPlayerActivity, then plays the
 * game's side: each line of the calls file (`jelly_name arg ...`, or `wait MS`) is called on the
 * running UnityPlayerActivity by name, and what came back is printed. The game's ad unit ids are
 * hidden (""); a line `unit-id ID` puts ID under them before the game starts, so its ads can load.
 */
public class Host {
    public static void main(String[] args) {
        // Without an argument the sample calls file is used.
        System.setProperty("jelly.calls", args.length > 0 ? args[0] : "src/start/sample-calls.txt");
        Result result = new JUnitCore().run(Session.class);
        // getTrace holds the exception message and stack of each failure.
        result.getFailures().forEach(failure -> System.out.println("FAILED: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        private Activity game;
        /**
         * Counts of toasts and dialogs already printed, so each report prints only what is new.
         */
        private int toasts;
        private int dialogs;

        @Test
        public void run() throws Exception {
            List<String> lines = Files.readAllLines(Paths.get(System.getProperty("jelly.calls")));
            for (String line : lines) {
                List<String> words = split(line);
                // For example, `unit-id abc` puts abc into all three maps under the same key. A
                // later unit-id line overwrites an earlier one.
                if (words.size() == 2 && words.get(0).equals("unit-id")) {
                    UnityBridge.extraIds.put("", words.get(1));
                    AdsInitializer.extraIds.put("", words.get(1));
                    AdInitializer.nativeNames.put("", words.get(1));
                }
            }
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("app: " + app.getClass().getName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // setup drives the launcher through create, start and resume with the package's launch
            // intent.
            Activity launcher = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
            System.out.println("launcher: " + launcher.getClass().getSimpleName());
            // Waits at most 20 rounds, which is 1000 ms of real sleep and 4000 ms of looper time,
            // and stops early once the launcher finishes.
            for (int i = 0; i < 20 && !launcher.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            }
            // The launcher must have started an activity by now; otherwise there is no intent to
            // resolve.
            Intent next = shadowOf(launcher).getNextStartedActivity();
            System.out.println("launcher started: " + next + ", finished: " + launcher.isFinishing());
            // The class comes from the intent's resolved target. Since call invokes
            // UnityPlayerActivity methods on it, that target must be UnityPlayerActivity or a
            // subclass.
            ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
            Class<? extends Activity> gameClass =
                    Class.forName(target.activityInfo.name).asSubclass(Activity.class);
            game = Robolectric.buildActivity(gameClass, next).setup().get();
            System.out.println("game: " + game.getClass().getSimpleName());
            report();
            for (String line : lines) {
                List<String> words = split(line);
                // Skips blank lines, comment lines whose first word begins with #, and unit-id
                // lines, which were already applied.
                if (words.isEmpty() || words.get(0).startsWith("#") || words.get(0).equals("unit-id")) {
                    continue;
                }
                System.out.println("> " + line.trim());
                if (words.get(0).equals("wait")) {
                    // `wait 500` advances the main looper's clock by 500 ms and runs whatever
                    // becomes due.
                    ShadowLooper.idleMainLooper(Long.parseLong(words.get(1)), TimeUnit.MILLISECONDS);
                } else {
                    call(words.get(0), words.subList(1, words.size()));
                }
                report();
            }
        }

        private void call(String name, List<String> args) throws Exception {
            // The first public method whose name and argument count match is called; among
            // overloads with the same count, the choice follows getMethods, whose order is
            // unspecified.
            for (Method method : UnityPlayerActivity.class.getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                    Object[] values = new Object[args.size()];
                    Class<?>[] types = method.getParameterTypes();
                    for (int i = 0; i < values.length; i++) {
                        values[i] = convert(types[i], args.get(i));
                    }
                    try {
                        Object returned = method.invoke(game, values);
                        if (method.getReturnType() != void.class) {
                            System.out.println("  returned: " + returned);
                        }
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        System.out.println("  threw: " + e.getCause());
                    }
                    // The sleep gives background threads time to post work, and idle then runs
                    // what they posted.
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
            System.out.println("  no such call with " + args.size() + " argument(s)");
        }

        /**
         * Converts each argument to its parameter type; any other type gets the raw string.
         * Boolean is true only for "true" in any case. A Map is parsed from JSON by Gson, so
         * `'{"n":1}'` becomes a map whose n is the Double 1.0.
         */
        private static Object convert(Class<?> type, String value) {
            if (type == int.class) {
                return Integer.parseInt(value);
            } else if (type == long.class) {
                return Long.parseLong(value);
            } else if (type == double.class) {
                return Double.parseDouble(value);
            } else if (type == boolean.class) {
                return Boolean.parseBoolean(value);
            } else if (type == Map.class) {
                return new Gson().fromJson(value, Map.class);
            }
            return value;
        }

        private void report() {
            for (String message : UnityPlayer.messages) {
                System.out.println("  unity: " + message);
            }
            UnityPlayer.messages.clear();
            Intent started;
            // Clears the game's queue of started intents first; the application's queue is read
            // only once the game's is empty.
            while ((started = shadowOf(game).getNextStartedActivity()) != null
                    || (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                System.out.println("  started: " + started + " " + started.getExtras());
            }
            // Only the latest toast's text is printed, so if two toasts appeared since the last
            // report, only the second shows.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Prints only the dialogs shown since the last report, which relies on the shown list
            // only growing.
            for (Dialog dialog : shown.subList(dialogs, shown.size())) {
                String text = dialog instanceof AlertDialog
                        ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : "";
                System.out.println("  dialog: " + dialog.getClass().getSimpleName() + " " + text
                        + (dialog.isShowing() ? " (showing)" : ""));
            }
            dialogs = shown.size();
        }

        /** Splits a line into words; '...' or "..." keeps spaces in one word. */
        private static List<String> split(String line) {
            List<String> words = new ArrayList<>();
            StringBuilder word = null;
            char quote = 0;
            for (char c : line.trim().toCharArray()) {
                if (quote != 0) {
                    if (c == quote) {
                        quote = 0;
                    } else {
                        word.append(c);
                    }
                } else if (c == '\'' || c == '"') {
                    quote = c;
                    word = word == null ? new StringBuilder() : word;
                } else if (Character.isWhitespace(c)) {
                    if (word != null) {
                        words.add(word.toString());
                        word = null;
                    }
                } else {
                    word = word == null ? new StringBuilder() : word;
                    word.append(c);
                }
            }
            if (word != null) {
                words.add(word.toString());
            }
            return words;
        }
    }
}
