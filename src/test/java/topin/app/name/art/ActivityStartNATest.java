/*
 * Checks that the launcher intent resolves to ActivityStartNA. It then drives a single started
 * instance through both buttons, the back key and the close broadcast, reading each started intent
 * off the shadow activity's queue. All assertions run in order on that one instance, so the back
 * press is shown to leave the screen open before the broadcast finishes it.
 */
package topin.app.name.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import topin.app.name.art.myart.ActivityFullScreenViewNA;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartNATest {

    // Starts the app as the launcher does, then uses its buttons, back and the close broadcast.
    @Test
    public void launcherStartsTheStartScreen() {
        // setPackage limits resolution to this app's own manifest entries.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("topin.app.name.art");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(ActivityStartNA.class.getName(), info.activityInfo.name);

        ActivityStartNA start = Robolectric.buildActivity(ActivityStartNA.class, launch).setup().get();
        start.findViewById(R.id.btnmyart).performClick();
        // getNextStartedActivity removes and returns the oldest queued intent, so each check
        // consumes the intent from the click just before it.
        assertEquals(ActivityFullScreenViewNA.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.btnmoreapps).performClick();
        assertEquals(ActivityAdViewInterstitial.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.onBackPressed();
        assertEquals(ActivityAdViewExit.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertFalse(start.isFinishing());

        start.sendBroadcast(new Intent("ACTION_CLOSE"));
        // Robolectric delivers the broadcast through the main looper, so onReceive runs only after
        // idling, and isFinishing turns true only then.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
    }
}
