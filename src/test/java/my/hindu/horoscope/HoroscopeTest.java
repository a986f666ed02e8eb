/*
 * Opens a sign's screen against the StubServer, which answers each period with text naming the
 * sign, its element and the first and last dates of the period, so tests tell periods apart by
 * those dates. The four period texts are statics of showHoroscope that open waits on, and
 * selectedPeriod records the tab: 0 today, 1 week, 2 month, 3 year. Overrides on the horoscope
 * path make the service fail or send text that does not decrypt.
 */
package my.hindu.horoscope;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import my.hindu.horoscope.Fragments.showHoroscope;
import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A sign's horoscope from the horoscope service, its periods and actions. */
public class HoroscopeTest extends AppTestBase {
    /**
     * Must match the pattern the StubServer formats its dates with, or the expected text will not
     * match.
     */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d MMMM yyyy");

    /** Taps the sign and waits for all four periods of its reading. */
    private void open(int sign) throws InterruptedException {
        start();
        tap(sign);
        // Each period is answered by its own request, so today's reading may arrive alone; waiting
        // for all four keeps later tab taps from finding an empty period.
        await(() -> showHoroscope.yearlyText != null && showHoroscope.todayText != null
                && showHoroscope.weeklyText != null && showHoroscope.monthlyText != null);
    }

    private String shown() {
        return ((TextView) view(R.id.rashiText)).getText().toString();
    }

    @Test
    public void signShowsItsDecryptedReadingForToday() throws InterruptedException {
        open(R.id.leoIMG);
        assertEquals("Leo", ((TextView) view(R.id.signSelectedTV)).getText());
        assertNotNull(((ImageView) view(R.id.signSelectedIMG)).getDrawable());
        TabLayout tabs = view(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Yearly", tabs.getTabAt(3).getText());
        // The layout's AdView shows this label only after loadAd has been called on it.
        assertEquals("Ad", ((TextView) view(R.id.adView)).getText());
        String today = LocalDate.now().format(DATE);
        // Today's reading runs from today to today; the message shows the actual text when it
        // fails.
        assertTrue(shown(), shown().startsWith("Leo, a Fire sign, from " + today + " to " + today + ": "));
    }

    @Test
    public void tabsShowTheirPeriod() throws InterruptedException {
        open(R.id.capriIMG);
        // A TabLayout's only child is the strip holding one view per tab, in tab order.
        ViewGroup tabViews = (ViewGroup) ((ViewGroup) view(R.id.tabs)).getChildAt(0);
        tabViews.getChildAt(1).performClick();
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        // The server's week runs from this week's Monday to the Sunday six days later.
        assertTrue(shown(), shown().contains(monday.format(DATE) + " to " + monday.plusDays(6).format(DATE)));
        assertEquals(1, showHoroscope.selectedPeriod);
        tabViews.getChildAt(2).performClick();
        // Only the month's first day is checked, since its last day depends on the month.
        assertTrue(shown(), shown().contains("from 1 " + LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM yyyy"))));
        tabViews.getChildAt(3).performClick();
        assertTrue(shown(), shown().contains("from 1 January " + LocalDate.now().getYear() + " to 31 December"));
        assertEquals(3, showHoroscope.selectedPeriod);
        tabViews.getChildAt(0).performClick();
        // Back on today, the shown text equals the stored today reading exactly.
        assertEquals(showHoroscope.todayText, shown());
        assertEquals(0, showHoroscope.selectedPeriod);
    }

    @Test
    public void copyPutsThePeriodOnTheClipboard() throws InterruptedException {
        open(R.id.ariesIMG);
        tap(R.id.copyy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(showHoroscope.todayText, clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        // Reopened on its today tab, before a reading comes: the actions take today's text, not the yearly one left before.
        ((ViewGroup) ((ViewGroup) view(R.id.tabs)).getChildAt(0)).getChildAt(3).performClick();
        activity.onBackPressed();
        // The horoscope service now fails, so the reopened screen gets no new reading before the
        // copy tap.
        StubServer.overrides.put("/secure/horoscopenew/horoscope.php", new StubServer.Reply(500, "down"));
        tap(R.id.ariesIMG);
        tap(R.id.copyy);
        // The copy takes today's text although the yearly tab was the last one selected.
        assertEquals(showHoroscope.todayText, clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void shareSendsThePeriodText() throws InterruptedException {
        open(R.id.geminiIMG);
        ((ViewGroup) ((ViewGroup) view(R.id.tabs)).getChildAt(0)).getChildAt(2).performClick();
        tap(R.id.shareeee);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The whole share text is compared, wording and line break included, with the monthly
        // reading that tab 2 selected.
        assertEquals("My Monthly Horoscrope is : \n" + showHoroscope.monthlyText, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsappGetsTheTextOrAToastWhenAbsent() throws Exception {
        open(R.id.virgoIMG);
        // From here startActivity throws ActivityNotFoundException when nothing resolves the
        // intent, which is what makes the app toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(R.id.whatsapp);
        assertEquals("Whatsapp Not Installed", ShadowToast.getTextOfLatestToast());

        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        // Installs an activity in that package taking plain-text sends, so the intent aimed at the
        // package now resolves.
        installActivity(new ComponentName("com.whatsapp", "com.whatsapp.Share"), send);
        tap(R.id.whatsapp);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(" *My Today's Horoscrope is :* \n  _" + showHoroscope.todayText + "_", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void speakReadsThePeriodText() throws InterruptedException {
        open(R.id.piecesIMG);
        tap(R.id.speak);
        // The shadow records the text given to speak.
        assertEquals(showHoroscope.todayText, shadowOf(MainActivity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void aReplyThatDoesNotDecryptIsShownAsItCame() throws InterruptedException {
        // The body is not the hex of cipher text, so decryption fails; the screen shows the body
        // unchanged, not even URL-decoded.
        StubServer.overrides.put("/secure/horoscopenew/horoscope.php", new StubServer.Reply(200, "Plain%20reading"));
        open(R.id.libraIMG);
        assertEquals("Plain%20reading", shown());
    }
}
