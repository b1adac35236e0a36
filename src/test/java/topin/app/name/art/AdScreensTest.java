/*
 * Exercises the exit and interstitial ad screens opened from ActivityStartNA against a local
 * AdServer. It checks the tiles and their layout, icon loading, click reporting, store links and
 * the privacy link. Each test starts with empty static ad lists and a fresh start screen. A test
 * that needs ads creates its own server, and tearDown stops it so the next test can bind the same
 * port. Screens are built from the intents the start screen queued, and settle() lets their
 * background requests finish before anything is checked.
 */
package topin.app.name.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    AdServer server;
    ActivityStartNA start;

    @Before
    public void setUp() throws Exception {
        // Both lists are static, so they are reset here to keep ads from one test out of the next.
        ActivityStartNA.AdData.setArrAdDataExit(new ArrayList<ActivityStartNA.AdData>());
        ActivityStartNA.AdData.setArrAdDataInterstitial(new ArrayList<ActivityStartNA.AdData>());
        start = Robolectric.buildActivity(ActivityStartNA.class).setup().get();
    }

    @After
    public void tearDown() {
        // Tests that leave server null are the ones checking behaviour with no ad server running.
        if (server != null) {
            server.stop();
        }
    }

    // Waits for the screens' background requests, then runs what they hand to the main thread.
    static void settle() throws Exception {
        // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in the order queued, so this empty
        // task finishes only after every task queued before it. Once get() returns, idling the
        // main looper runs whatever those tasks posted back.
        FutureTask<Void> done = new FutureTask<Void>(new Runnable() {
            public void run() {
            }
        }, null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends Activity> T open(Class<T> type) throws Exception {
        // Consumes the start screen's next queued intent and fails unless it targets the expected
        // class. It then builds that screen from the intent and settles its loads.
        Intent started = shadowOf(start).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, started).setup().get();
        settle();
        return activity;
    }

    static String tileName(RecyclerView grid, int position) {
        // Here the child index equals the tile's position, because every item is laid out from the
        // first one.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.appname)).getText().toString();
    }

    @Test
    public void exitScreenShowsTheExitAdsAndYesClosesTheApp() throws Exception {
        server = new AdServer(new File("stubs/adserver/ads.txt"));
        start.onBackPressed();
        ActivityAdViewExit exit = open(ActivityAdViewExit.class);
        RecyclerView grid = (RecyclerView) exit.findViewById(R.id.ad_exit_recycle_view);
        // The exit screen is expected to show three tiles.
        assertEquals(3, grid.getChildCount());
        assertEquals("Photo Frames", tileName(grid, 0));
        assertEquals("Neon Text", tileName(grid, 2));
        // This matches rows of three cells, each width / 3 wide, with integer division in both
        // places. For a width of 301, the third tile starts at 2 * 100 = 200.
        assertEquals(2 * (grid.getWidth() / 3), grid.getChildAt(2).getLeft());
        ImageView icon = (ImageView) grid.getChildAt(0).findViewById(R.id.appicon);
        // The icon may arrive after settle(), so the test polls up to 100 rounds. Each round
        // sleeps 100 ms of real time and then advances the main looper by the same amount, about
        // 10 seconds in all.
        for (int wait = 0; icon.getDrawable() == null && wait < 100; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // 64 is the side of the square PNG the server returns for every icon.
        assertEquals(64, icon.getDrawable().getIntrinsicWidth());

        exit.findViewById(R.id.btnyes).performClick();
        // The looper is idled so that anything the yes button posted runs before both screens are
        // checked as finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void exitScreenNoAndBackCloseItWithoutAdsWhenTheServerIsDown() throws Exception {
        // No server is started here, and the grid is expected to stay empty.
        start.onBackPressed();
        ActivityAdViewExit exit = open(ActivityAdViewExit.class);
        assertEquals(0, ((RecyclerView) exit.findViewById(R.id.ad_exit_recycle_view)).getChildCount());
        exit.findViewById(R.id.btnno).performClick();
        assertTrue(exit.isFinishing());

        start.onBackPressed();
        // A second back press opens a new exit screen. Its own back key closes only that screen,
        // and the check after it shows the start screen is still open.
        exit = open(ActivityAdViewExit.class);
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        assertFalse(start.isFinishing());
    }

    @Test
    public void noTilesWhenTheServerHasNoAds() throws Exception {
        // An empty ads file makes the server answer with no data for both requests, and both
        // screens must show an empty grid.
        File empty = File.createTempFile("ads", ".txt");
        server = new AdServer(empty);
        start.onBackPressed();
        ActivityAdViewExit exit = open(ActivityAdViewExit.class);
        assertEquals(0, ((RecyclerView) exit.findViewById(R.id.ad_exit_recycle_view)).getChildCount());
        start.findViewById(R.id.btnmoreapps).performClick();
        ActivityAdViewInterstitial more = open(ActivityAdViewInterstitial.class);
        assertEquals(0, ((RecyclerView) more.findViewById(R.id.ad_inter_recycle_view)).getChildCount());
    }

    @Test
    public void moreAppsShowsTheInterstitialAdsAndTheBackTileClosesIt() throws Exception {
        server = new AdServer(new File("stubs/adserver/ads.txt"));
        start.findViewById(R.id.btnmoreapps).performClick();
        ActivityAdViewInterstitial more = open(ActivityAdViewInterstitial.class);
        RecyclerView grid = (RecyclerView) more.findViewById(R.id.ad_inter_recycle_view);
        // The interstitial screen is expected to show two tiles.
        assertEquals(2, grid.getChildCount());
        assertEquals("Birthday Cards", tileName(grid, 1));
        // The back tile, not the activity's back key, is what closes this screen.
        more.findViewById(R.id.lin_ad_back).performClick();
        assertTrue(more.isFinishing());
    }

    // A tile reports the click and opens the store page: market://, or https when no app takes market links.
    @Test
    public void tileReportsTheClickAndOpensTheStore() throws Exception {
        server = new AdServer(new File("stubs/adserver/ads.txt"));
        start.findViewById(R.id.btnmoreapps).performClick();
        ActivityAdViewInterstitial more = open(ActivityAdViewInterstitial.class);
        ((RecyclerView) more.findViewById(R.id.ad_inter_recycle_view)).getChildAt(1).performClick();
        // Settling waits for the click report the tile sends before the counter is read.
        settle();
        assertEquals(Uri.parse("market://details?id=com.exampledev.birthdaycards"), shadowOf(more).getNextStartedActivity().getData());
        // The key is this app's package, the clicked package and the ad type sent by the screen: 3
        // from the interstitial screen here, and 2 from the exit screen below.
        assertEquals(Integer.valueOf(1), server.clicks.get("topin.app.name.art com.exampledev.birthdaycards 3"));

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.exampledev.neontext"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https page gets a resolving activity. Once checkActivities is on, starting an
        // intent that nothing resolves throws, so the market link fails on the exit screen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start.onBackPressed();
        ActivityAdViewExit exit = open(ActivityAdViewExit.class);
        ((RecyclerView) exit.findViewById(R.id.ad_exit_recycle_view)).getChildAt(2).performClick();
        settle();
        assertEquals(web.getData(), shadowOf(exit).getNextStartedActivity().getData());
        assertEquals(Integer.valueOf(1), server.clicks.get("topin.app.name.art com.exampledev.neontext 2"));
    }

    @Test
    public void adsByTextOpensThePrivacyPolicy() throws Exception {
        // No server is started, because the privacy link does not depend on ads.
        start.findViewById(R.id.btnmoreapps).performClick();
        ActivityAdViewInterstitial more = open(ActivityAdViewInterstitial.class);
        more.findViewById(R.id.txt_inter_privacy).performClick();
        assertEquals(ActivityPrivacyPolicyNA.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        start.onBackPressed();
        ActivityAdViewExit exit = open(ActivityAdViewExit.class);
        exit.findViewById(R.id.txt_exit_privacy).performClick();
        Intent privacy = shadowOf(exit).getNextStartedActivity();
        ActivityPrivacyPolicyNA page = Robolectric.buildActivity(ActivityPrivacyPolicyNA.class, privacy).setup().get();
        // The WebView is the only child of the content frame, because ActivityPrivacyPolicyNA
        // passes it straight to setContentView.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // getLastLoadedUrl reports the last URL handed to loadUrl without fetching anything.
        assertEquals(TopIn_Const.PRIVACY_POLICY2, shadowOf(web).getLastLoadedUrl());
    }
}
