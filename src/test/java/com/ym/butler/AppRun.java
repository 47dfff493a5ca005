/*
 * Drives the whole app under Robolectric. It opens activities from their intents, follows every
 * activity each one starts, and runs the main looper until the app's work settles. start and login
 * are the entry points, built from open, followAll and settle. open also re-enables ButterKnife's
 * click guard. screen, texts, find, tap and the click helpers read and touch the view tree as a
 * user would, and each click is followed by settle.
 */
package com.ym.butler;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.ym.butler.module.user.LoginActivity;
import com.ym.butler.server.HarborServer;
import com.ym.butler.utils.CommUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs the app as a phone would, in Robolectric: the server stand-in on 127.0.0.1, the manifest's
 * launcher activity, and each activity that the current one starts.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the server stand-in and the launcher, follows the activities it opens, and returns the last. */
    public static Activity start() throws Exception {
        // Called before anything else, so the launcher's first requests have HarborServer to
        // reach.
        HarborServer.shared();
        // a phone has a position, with location allowed to the app and GPS on: the seed shops' city
        // (Guangzhou), unless harbor.location.* give one
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted and GPS enabled on the shadow services, so location
        // checks at start see them as allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The coordinates are written only when either one is missing, and then both are
        // overwritten together. A city property given on its own is kept.
        if (System.getProperty(LocationClient.PROPERTY_LAT) == null || System.getProperty(LocationClient.PROPERTY_LON) == null) {
            System.setProperty(LocationClient.PROPERTY_LAT, "23.132");
            System.setProperty(LocationClient.PROPERTY_LON, "113.327");
            System.setProperty(LocationClient.PROPERTY_CITY, System.getProperty(LocationClient.PROPERTY_CITY, "广州市"));
        }
        // Resolves the manifest's launcher activity; open needs the component this intent names.
        Intent launch = app.getPackageManager()
                .getLaunchIntentForPackage("com.ym.butler");
        // Example: if the launcher starts A and A starts B, B is returned.
        return followAll(open(launch));
    }

    /** Logs in through the login screen as a user does, and returns the screen that it opens. */
    public static Activity login(String mobile, String password) throws Exception {
        // Opens LoginActivity directly, independent of whatever start left on screen.
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // the login button ignores a tap within 1.5 s of an earlier guarded tap
        Field lastClick = CommUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, hence the null target. Zero puts any later tap outside the guard
        // window.
        lastClick.setLong(null, 0);
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // The click fires the login request; until then drives the looper while it completes.
        login.findViewById(R.id.login_btu).performClick();
        // The result of until is ignored. If login doesn't finish within 5 s, followAll returns
        // whatever was started, possibly the login screen itself, and the caller's own checks
        // catch it.
        until(login::isFinishing, 5000);
        return followAll(login);
    }

    /** Opens the activity an intent names, as the system would. */
    public static Activity open(Intent intent) throws Exception {
        // ButterKnife turns clicks back on from a task on the main looper, which Robolectric drops
        // between tests
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Also static; true lets the first click on the new screen through.
        enabled.setBoolean(null, true);
        // The intent must name an explicit component; an implicit one makes getComponent() return
        // null, and this line throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the views exist before
        // settle.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the requests fired while the activity came up finish before the caller reads the
        // screen.
        settle();
        return activity;
    }

    /** Opens the activities started from this one, one after the other, while there are any. */
    public static Activity followAll(Activity activity) throws Exception {
        Intent next;
        // getNextStartedActivity consumes each recorded start, so the loop ends once the newest
        // screen has started nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = open(next);
        }
        return activity;
    }

    /** Runs the main looper until the app's pending work and its requests are done. */
    public static void settle() throws InterruptedException {
        // A condition that never holds makes until always run the full 600 ms, the fixed time
        // allowed for pending work.
        until(() -> false, 600);
    }

    /** Runs the main looper until the condition holds or the time (ms) is up; returns whether it held. */
    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        // Wall-clock deadline, because idleFor only advances the looper's clock. The 20 ms sleep
        // gives request threads outside the looper real time to answer.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper's clock 50 ms forward, so delayed posts come due as
            // well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Checked only after idling, so even a condition already true costs one 50 ms round.
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The screen as a person sees it: the activity's name and the texts of its visible views. */
    public static String screen(Activity activity) {
        // The class name comes first, so a failing assertion's message shows which screen it was.
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), true, out);
        return out.toString();
    }

    /** The texts of a view and of every view inside it, shown or not, each after a line break. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, false, out);
        return out.toString();
    }

    private static void texts(View view, boolean shownOnly, StringBuilder out) {
        // isShown also requires every ancestor to be visible, so one hidden parent drops its whole
        // subtree.
        if (shownOnly && !view.isShown()) {
            return;
        }
        // Empty texts are skipped. EditText and Button are TextViews, so typed input and button
        // labels count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('\n').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shownOnly, out);
            }
        }
    }

    /** The first visible text view inside a view whose text is the given one, or null. */
    public static View find(View view, String text) {
        // Each view's own visibility is checked on the way down, so any non-visible ancestor cuts
        // off its children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole text, so a partial match is never found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                // Depth-first in child order: the first match wins, even if a later one is also
                // visible.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a view as a finger would and lets the app finish what the click started. */
    public static void click(View view) throws InterruptedException {
        // performClick returns false when no listener is set; without this check that tap would
        // pass silently.
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + view);
        }
        settle();
    }

    /** Clicks a list's row at an adapter position. */
    public static void clickRow(RecyclerView list, int position) throws InterruptedException {
        // The row must already be laid out; findViewHolderForAdapterPosition returns null for a
        // row that isn't.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Clicks a view inside a list's row at an adapter position. */
    public static void clickChild(RecyclerView list, int position, int id) throws InterruptedException {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        settle();
    }

    /** Clicks the text shown inside a view, through the nearest view that listens for clicks. */
    public static void tap(View root, String text) throws InterruptedException {
        View view = find(root, text);
        if (view == null) {
            // Lists every text under root, shown or not, so the failure shows what was there
            // instead.
            throw new AssertionError("no \"" + text + "\" in" + texts(root));
        }
        // Climbs to the nearest ancestor that has a click listener. If none has one, it stops at
        // the top, and click then fails.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }
}
