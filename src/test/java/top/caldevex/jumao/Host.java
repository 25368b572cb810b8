/*
 * Shared base of the Robolectric test classes: before each test it pauses frame callbacks and
 * restarts the site server over a catalogue, and after each test it closes every screen it
 * launched. launch records each ActivityController in a static list that closeAll later walks, and
 * sites clears that list when it replaces the server. waitUntil and closeAll look at every
 * thread's stack to tell whether the app's downloader is busy, and hold the looper's clock still
 * while it is. That way a background page lands before the main-thread step that reads it. The
 * remaining helpers read what screens, lists and dialogs show.
 */
package top.caldevex.jumao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.litepal.Operator;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import sites.SiteServer;

import top.caldevex.jumao.Bean.SwitchBean;

/**
 * The host's part, for the start and the tests: starts the sites' stand-in on a free loopback
 * port and points the app's requests at it, launches screens from their intents, closes them
 * after each run, and runs the main looper while the app's background tasks finish.
 */
public abstract class Host {
    /**
     * The one running server, shared by every test class; each call of sites replaces it rather
     * than reusing it.
     */
    private static SiteServer sites;
    /**
     * Controllers of the screens launched since the last closeAll or sites call, in launch order.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startSites() throws IOException {
        // frames come as the looper's clock reaches them, and do not move the clock on
        ShadowChoreographer.setPaused(true);
        sites(null);
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /** Starts the stand-in over the given catalogue (or the shipped one) and points the app at it. */
    public static synchronized SiteServer sites(String catalogue) throws IOException {
        // Stops the previous server first, so a test that restarts it does not leave the old one
        // running.
        if (sites != null) {
            sites.stop();
        }
        // Forgets earlier screens without closing them; closeAll only reaches the screens launched
        // after this.
        screens.clear();
        sites = SiteServer.start(Paths.get(catalogue == null ? "stubs/sites/catalogue.tsv" : catalogue));
        // Set after the start, so the property always holds the address of the server now running.
        System.setProperty("sites.address", sites.address());
        return sites;
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup takes the screen through create, start and resume until it is visible; a null
        // intent gives the default one.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Runs the main looper through the next frame, and what the frame lets through. */
    public static void settle() {
        // Moves the looper's clock on by 20 ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Whether a thread is inside a task of the app's downloader (TaskExecutor). */
    static boolean downloading() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // A prefix match, so nested classes of the executor count too.
                if (frame.getClassName().startsWith("tasks.TaskExecutor")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds by identity the controller that launched the screen, or returns null if the screen was
     * not launched through launch since the list was last cleared.
     */
    public static ActivityController<?> controller(Activity screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                return controller;
            }
        }
        return null;
    }

    /**
     * Closes every screen launched, as closing the app does, once the pages being fetched are in:
     * a page handed to a fragment that has left its screen would find no inflater there.
     */
    public static void closeAll() {
        // Can fail with the timeout of waitUntil if a download never ends.
        waitUntil(() -> !downloading());
        for (ActivityController<?> controller : screens) {
            // Each screen goes through pause, stop and destroy, in launch order.
            controller.pause().stop().destroy();
        }
        screens.clear();
    }

    /** Launches the screen that the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launchNext(Activity from) throws ClassNotFoundException {
        // The call takes the intent off the queue, so the activity must have started one that has
        // not yet been read; the class named in it is loaded and launched with the same intent,
        // extras included.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /**
     * Runs the main looper until the condition holds. Its clock follows real time, but stands
     * while the app's downloader runs a task, so that a page fetched in the background is in
     * before the delayed step that takes it.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // 751 rounds of a 20 ms sleep give up after about 15 seconds of real time.
        for (int round = 0; !condition.getAsBoolean(); round++) {
            if (round > 750) {
                throw new AssertionError("timed out waiting");
            }
            // Advancing by 0 ms runs only what is already due, so delayed steps wait while a
            // download runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(downloading() ? 0 : 20));
            try {
                // The sleep gives background threads real time to progress between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // a frame more, so that the lists lay out what the condition waited for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Stores the mode as the app's settings screen does, in the mark of the first SwitchBean row,
     * and closes the app, as the settings screen does then.
     */
    public static void mode(int mode) {
        closeAll();
        // Needs the row that the app's start stores; only the first row's mark changes.
        SwitchBean first = Operator.findFirst(SwitchBean.class);
        first.setMark(mode);
        first.save();
    }

    /** The texts a view shows, in order. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            // The trailing space keeps neighbouring texts apart, so a phrase cannot match across
            // two views.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        // A RecyclerView yields only the rows it has laid out now, not every item of its adapter.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(texts(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The titles of the rows a grid shows. */
    public static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without a title view are skipped.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The dialogs shown so far with this title, oldest first. */
    public static List<AlertDialog> dialogs(String title) {
        List<AlertDialog> found = new ArrayList<>();
        // Every dialog shown during the test counts, including ones already dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView titleView = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
            if (titleView != null && title.equals(titleView.getText().toString())) {
                found.add((AlertDialog) dialog);
            }
        }
        return found;
    }

    public static String message(AlertDialog dialog) {
        // Works only for dialogs that show a message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
