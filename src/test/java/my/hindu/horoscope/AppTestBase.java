/*
 * Base for the app's Robolectric tests: the StubServer is started once, and app statics that would
 * otherwise carry over from one test to the next are reset before each test. Subclasses call start
 * first, since view, tap and installActivity use the activity it sets. settle only advances
 * Robolectric's main-thread clock, while server replies arrive on other threads in real time, so
 * steps that wait for them use await.
 */
package my.hindu.horoscope;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import my.hindu.horoscope.Fragments.showHoroscope;
import my.hindu.horoscope.a.NetworkUtil;
import stubs.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server, then the app from MainActivity as its users do, and taps through it.
 * Conscrypt is off: as the JVM's first security provider it breaks the stub server's TLS (the JDK's
 * named curves fail to initialise), and the app's HTTPS runs on the JDK's TLS as well.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // StubServer.start returns at once when already started, so every test class can call it
        // in the same JVM.
        StubServer.start();
    }

    @Before
    public void resetAppState() {
        // An override left by an earlier test would otherwise keep changing its path's replies.
        StubServer.overrides.clear();
        NetworkUtil.clickCount = 0;
        showHoroscope.selectedPeriod = 0;
        // These statics outlive the activity; a reading left from an earlier test would satisfy a
        // wait for readings at once.
        showHoroscope.todayText = showHoroscope.weeklyText = showHoroscope.monthlyText = showHoroscope.yearlyText = null;
    }

    protected MainActivity start() {
        // setup runs create, start, resume and makes the activity visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    protected void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkUtil.isConnected false; the connected Wi-Fi info
        // makes it true.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Installs an activity that takes the filter's intents. */
    protected void installActivity(ComponentName component, IntentFilter filter) {
        // An intent passed to startActivity only matches filters with the default category, so
        // without it the added activity would never resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Runs the main thread for a second of its clock, long enough for screen transitions. */
    protected void settle() {
        // Runs tasks posted or delayed within that second, such as fragment transactions and fade
        // animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected void tap(int id) {
        view(id).performClick();
        settle();
    }

    /** Runs the main thread until the condition holds, as replies from the servers come in. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 15 seconds of real time, sleeping 20 ms between looper runs so server and network
        // threads can deliver.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                // Lets the screen changes that follow the reply finish before the test checks
                // them.
                settle();
                return;
            }
        }
        fail("timed out");
    }
}
