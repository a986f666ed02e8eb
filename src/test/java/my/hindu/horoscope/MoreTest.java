/*
 * Drives the More screen against the StubServer's promo list, its store intents and the
 * birthday-to-sign service. Replies come on server threads, so each waiting step uses await. An
 * override changes its path's reply for the rest of the test, and every reopening of the screen
 * sends a fresh request.
 */
package my.hindu.horoscope;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More screen's promo apps, rate and share rows, and Know your rashi. */
public class MoreTest extends AppTestBase {

    private RecyclerView openMore() throws InterruptedException {
        tap(R.id.moreBTN);
        RecyclerView list = view(R.id.recMore);
        // Rows appear once the list is parsed and images only later from their own URLs, so a
        // drawable on the first row shows both have arrived.
        await(() -> list.getChildCount() == 3 && ((ImageView) list.getChildAt(0).findViewById(R.id.appIMG)).getDrawable() != null);
        return list;
    }

    @Test
    public void moreListsThePromoAppsWithTheirImages() throws InterruptedException {
        start();
        RecyclerView list = openMore();
        // The path asks for up to five apps, so three rows means the server's list holds three.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Daily Panchang", ((TextView) list.getChildAt(0).findViewById(R.id.appName)).getText().toString());
        for (int i = 0; i < 3; i++) {
            assertTrue(((ImageView) list.getChildAt(i).findViewById(R.id.appIMG)).getDrawable() != null);
        }
    }

    @Test
    public void anEmptyListHidesTheSectionAndFailuresToast() throws InterruptedException {
        start();
        // An empty array parses fine: the app hides the rate section instead of failing.
        StubServer.overrides.put("/promo/apps/5", new StubServer.Reply(200, "[]"));
        tap(R.id.moreBTN);
        await(() -> view(R.id.rateLinear).getVisibility() == View.GONE);

        // An object where an array is expected makes parsing throw, and the toast carries the
        // exception's text.
        StubServer.overrides.put("/promo/apps/5", new StubServer.Reply(200, "{\"apps\": []}"));
        activity.onBackPressed();
        tap(R.id.moreBTN);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("JSONException"));

        // A 503 reply toasts as well and leaves the rate section shown.
        StubServer.overrides.put("/promo/apps/5", new StubServer.Reply(503, "down"));
        activity.onBackPressed();
        tap(R.id.moreBTN);
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(View.VISIBLE, view(R.id.rateLinear).getVisibility());

        // Left before its request fails, the screen shows nothing; opened again, it toasts its own failure.
        activity.onBackPressed();
        view(R.id.moreBTN).performClick();
        // Puts the More screen in place and sends its request without advancing the clock, so the
        // Back below comes before the reply.
        activity.getFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().executePendingTransactions();
        activity.onBackPressed();
        tap(R.id.moreBTN);
        await(() -> ShadowToast.shownToastCount() >= 3);
        // Exactly three: the screen left before its reply added no toast of its own.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void aPromoAppOpensItsStorePage() throws InterruptedException {
        start();
        // The first row's package is the second column of the promo list, sent as url.
        openMore().getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=my.hindu.panchang", opened.getDataString());
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() throws InterruptedException {
        start();
        tap(R.id.moreBTN);
        tap(R.id.rateLL);
        // Robolectric lets any intent start by default, so the store link is taken.
        assertEquals("market://details?id=my.hindu.horoscope", shadowOf(activity).getNextStartedActivity().getDataString());

        // Now only intents that resolve can start; with a browser for http installed and no store,
        // the store intent fails and the app falls back to the web link.
        shadowOf(activity.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        installActivity(new ComponentName("org.browser", "org.browser.Open"), web);
        tap(R.id.rateLL);
        assertEquals("http://play.google.com/store/apps/details?id=my.hindu.horoscope",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkOfThisApp() throws InterruptedException {
        start();
        tap(R.id.moreBTN);
        tap(R.id.shareLL);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Only the end of the link is checked, the package of this app.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=my.hindu.horoscope"));
    }

    @Test
    public void knowRashiFitsTheDaysToTheMonthAndShowsTheSign() throws InterruptedException {
        start();
        tap(R.id.moreBTN);
        tap(R.id.knowRashiFrag);
        Spinner month = view(R.id.selectMonth), day = view(R.id.seelctDay);
        // January is selected first, with 31 days.
        assertEquals(31, day.getAdapter().getCount());
        month.setSelection(1);
        settle();
        // February offers 29 days, so the leap day can be chosen.
        assertEquals(29, day.getAdapter().getCount());
        // Index 28 is day 29.
        day.setSelection(28);
        settle();
        tap(R.id.knowRashiBtn);
        TextView reply = view(R.id.replyrashi);
        await(() -> reply.getVisibility() == View.VISIBLE);
        // The server maps month 2 to sign index (2 + 9) % 12 = 11, Pisces; its start day is 19,
        // and 29 is not before it, so Pisces stays.
        assertEquals("Pisces", reply.getText().toString());
        assertEquals(View.VISIBLE, view(R.id.infoText).getVisibility());

        StubServer.overrides.put("/knowzodiac/29/2", new StubServer.Reply(500, "down"));
        tap(R.id.knowRashiBtn);
        // Waits for the progress dialog to close after the failure; the earlier answer and its
        // visibility are kept.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Pisces", reply.getText().toString());
        assertEquals(View.VISIBLE, reply.getVisibility());
    }
}
