/*
 * Each test starts MainActivity through AppTestBase and drives it by tapping view ids. Offline is
 * set with setOnline after start, except where onCreate itself must see no network. Ad pacing is
 * read from AdManager.interstitialAd and NetworkUtil.clickCount, which resetAppState zeroes before
 * each test.
 */
package my.hindu.horoscope;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.InterstitialAd;

import my.hindu.horoscope.a.AdManager;
import my.hindu.horoscope.a.NetworkUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home grid, taps offline, ad pacing, the first online tap and Back. */
public class HomeTest extends AppTestBase {
    /**
     * One image id per sign, Aries first; each image's parent also holds the sign's name label.
     */
    static final int[] SIGNS = {R.id.ariesIMG, R.id.taurusIMG, R.id.geminiIMG, R.id.cancerIMG, R.id.leoIMG, R.id.virgoIMG,
            R.id.libraIMG, R.id.scorpioIMG, R.id.sagiIMG, R.id.capriIMG, R.id.aquariusIMG, R.id.piecesIMG};

    @Test
    public void startShowsTheTwelveSignsWithStyledNamesAndMore() {
        start();
        for (int id : SIGNS) {
            ImageView sign = view(id);
            assertNotNull(sign.getDrawable());
            // The label is read as child 1 of the image's parent, so this depends on the cell
            // layout keeping it at that index.
            TextView label = (TextView) ((ViewGroup) sign.getParent()).getChildAt(1);
            assertEquals(Color.parseColor("#FFA200"), label.getCurrentTextColor());
            // getTextSize is in pixels; at Robolectric's default density a 14sp text is 14 pixels.
            assertEquals(14f, label.getTextSize(), 0.01f);
        }
        assertEquals("Aries", ((TextView) ((ViewGroup) view(R.id.ariesIMG).getParent()).getChildAt(1)).getText());
        assertEquals(View.VISIBLE, view(R.id.moreBTN).getVisibility());
    }

    @Test
    public void offlineTapsOnlyToast() {
        start();
        setOnline(false);
        tap(R.id.leoIMG);
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        tap(R.id.moreBTN);
        // One toast per tap, the More button included.
        assertEquals(2, ShadowToast.shownToastCount());
        // Neither the horoscope screen nor the More screen was put in place.
        assertNull(view(R.id.rashiText));
        assertNull(view(R.id.recMore));
    }

    @Test
    public void interstitialIsPreloadedBeforeTheThresholdAndShownAtIt() {
        start();
        setOnline(false);
        // The second round checks that pacing starts over the same way after a show; only the
        // first expects the ad already loaded after four taps.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 4; i++) tap(R.id.ariesIMG);
            assertEquals(4, NetworkUtil.clickCount);
            assertEquals(round == 0, AdManager.interstitialAd.isLoaded());
            tap(R.id.ariesIMG);
            assertTrue(AdManager.interstitialAd.isLoaded());
            tap(R.id.ariesIMG);
            // Showing used the ad up and the counter restarts from zero.
            assertFalse(AdManager.interstitialAd.isLoaded());
            assertEquals(0, NetworkUtil.clickCount);
        }
        // The load one tap before the threshold failed: the threshold tap loads it again, and the next one shows it.
        for (int i = 0; i < 5; i++) tap(R.id.ariesIMG);
        // A fresh InterstitialAd starts unloaded, which models the load after the fifth tap having
        // failed.
        AdManager.interstitialAd = new InterstitialAd(activity);
        tap(R.id.ariesIMG);
        assertTrue(AdManager.interstitialAd.isLoaded());
        tap(R.id.ariesIMG);
        assertEquals(0, NetworkUtil.clickCount);
    }

    @Test
    public void firstOnlineTapAfterAnOfflineStartRefreshesOnce() {
        // Offline before start, so onCreate records that the network work has not run.
        setOnline(false);
        start();
        assertFalse(NetworkUtil.refreshed);
        setOnline(true);
        tap(R.id.taurusIMG);
        assertTrue(NetworkUtil.refreshed);
        // The tap also opened the horoscope screen, its reading text being present.
        assertNotNull(view(R.id.rashiText));
    }

    @Test
    public void backReturnsToThePreviousScreen() {
        start();
        tap(R.id.moreBTN);
        tap(R.id.knowRashiFrag);
        assertNotNull(view(R.id.knowRashiBtn));
        // Called directly, Back pops the container's child back stack; settle lets the transaction
        // and its transition finish.
        activity.onBackPressed();
        settle();
        assertNull(view(R.id.knowRashiBtn));
        assertNotNull(view(R.id.knowRashiFrag));
        activity.onBackPressed();
        settle();
        // The second Back leaves the More screen and returns to the grid.
        assertNull(view(R.id.knowRashiFrag));
        assertNotNull(view(R.id.ariesIMG));
    }
}
