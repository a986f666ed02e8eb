/*
 * Sets up the app's only activity and the services its screens share. onCreate records in
 * NetworkUtil whether the network was up at start, creates the AdManager, starts a text-to-speech
 * engine kept in a static field for speak, and on a fresh start puts the first screen, dashboard,
 * in a navigation container. Back is routed to that container's own back stack before the
 * activity's default. refreshAppInfo later redoes the network-dependent start-up and sets
 * NetworkUtil.refreshed, which onCreate left false if it started offline.
 */
package my.hindu.horoscope;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

import lib.fragment.navigation.stack.transition.core.ContainerFragment;

import my.hindu.horoscope.Fragments.dashboard;
import my.hindu.horoscope.a.AdManager;
import my.hindu.horoscope.a.NetworkUtil;

/**
 * The launcher. Hosts the navigation container with the home grid as its first screen, and owns
 * the interstitial ad and the speech engine.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static so screens can call speak without holding the activity; each onCreate replaces it,
     * and speak throws NullPointerException if no MainActivity has been created yet.
     */
    static TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Started offline, the network work below is redone by refreshAppInfo on the first online tap.
        NetworkUtil.refreshed = NetworkUtil.isConnected(this);
        // The new object is not kept here; the ad is reached afterwards through AdManager's
        // statics, reloadAd and interstitialAd.
        new AdManager(this, 5);
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Reads the field, so this relies on onInit running after the constructor has
                // returned and the field is set.
                if (status == TextToSpeech.SUCCESS) textToSpeech.setLanguage(Locale.ENGLISH);
            }
        });
        // On recreation the fragment manager puts the container and its screens back itself, so
        // adding them again would duplicate them.
        if (savedInstanceState == null) {
            ContainerFragment container = new ContainerFragment();
            // commitNow attaches the container at once, so its child fragment manager is ready for
            // showFragment below; being the primary navigation fragment is what lets
            // popBackStackImmediate reach its child back stack.
            getFragmentManager().beginTransaction().add(R.id.main, container)
                    .setPrimaryNavigationFragment(container).commitNow();
            container.showFragment(new dashboard());
        }
    }

    /** Back returns to the previous screen of the container, the primary navigation fragment. */
    @Override
    public void onBackPressed() {
        // False means no screen was left to pop, so the default finishes the activity.
        if (!getFragmentManager().popBackStackImmediate()) super.onBackPressed();
    }

    public static void speak(String text) {
        // QUEUE_FLUSH drops whatever is being spoken, so the newest text replaces it rather than
        // waiting in line.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    /** Redoes the start-up work that needs the network, once the app is online. */
    public void refreshAppInfo() {
        // Reloads the interstitial first, then marks the network work as done.
        AdManager.reloadAd();
        NetworkUtil.refreshed = true;
    }

    /** The IV of the horoscope reply cipher. */
    public static String crashReport() {
        return "Hrs6vQ2pLm8xTz4c";
    }

    /** The key of the horoscope reply cipher. */
    public static String fabricKey() {
        return "k7Rw3JdN9bYe5GqA";
    }
}
