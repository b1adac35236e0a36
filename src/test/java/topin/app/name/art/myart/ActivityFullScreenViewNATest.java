/*
 * Writes image files into the album folder under Robolectric's external storage. It then opens the
 * full-screen viewer from the start screen's intent plus a "position" extra, and checks the page
 * count, the page shown first and the sizes of the decoded bitmaps. The second test never creates
 * the folder and expects an adapter with no pages.
 */
package topin.app.name.art.myart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import topin.app.name.art.ActivityStartNA;
import topin.app.name.art.R;
import topin.app.name.art.TopIn_Const;

@RunWith(RobolectricTestRunner.class)
public class ActivityFullScreenViewNATest {

    ActivityFullScreenViewNA openViewer(int position) {
        ActivityStartNA start = Robolectric.buildActivity(ActivityStartNA.class).setup().get();
        start.findViewById(R.id.btnmyart).performClick();
        // The start button's intent carries no position, so one is added before the viewer is
        // built from it.
        Intent intent = shadowOf(start).getNextStartedActivity().putExtra("position", position);
        return Robolectric.buildActivity(ActivityFullScreenViewNA.class, intent).setup().get();
    }

    // One page per picture of the album, starting at "position"; other files are left out.
    @Test
    public void viewerPagesThroughTheAlbumPictures() throws Exception {
        File album = new File(Environment.getExternalStorageDirectory(), TopIn_Const.PHOTO_ALBUM);
        // mkdirs returns false if the folder already exists, so this assertion needs storage with
        // no album folder yet.
        assertTrue(album.mkdirs());
        // Each file gets a different width (10, 20, 30, 40) so the decoded pages can be told
        // apart. c.PNG must count because the extension is lowercased, and d.gif is expected to be
        // left out.
        ImageIO.write(new BufferedImage(10, 5, BufferedImage.TYPE_INT_RGB), "png", new File(album, "a.png"));
        ImageIO.write(new BufferedImage(20, 5, BufferedImage.TYPE_INT_RGB), "jpg", new File(album, "b.jpg"));
        ImageIO.write(new BufferedImage(30, 5, BufferedImage.TYPE_INT_RGB), "png", new File(album, "c.PNG"));
        ImageIO.write(new BufferedImage(40, 5, BufferedImage.TYPE_INT_RGB), "gif", new File(album, "d.gif"));

        ActivityFullScreenViewNA viewer = openViewer(1);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        // The three pages are a.png, b.jpg and c.PNG.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        Set<Integer> widths = new HashSet<Integer>();
        // ViewPager keeps the current page and one neighbour on each side by default. Starting at
        // page 1 of 3 therefore creates all three pages, and a set is used because child order is
        // not page order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            widths.add(((BitmapDrawable) ((ImageView) pager.getChildAt(i)).getDrawable()).getBitmap().getWidth());
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(10, 20, 30)), widths);
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerIsEmptyWithoutTheAlbum() {
        // With no folder, listFiles gives null and the adapter gets an empty list.
        assertEquals(0, ((ViewPager) openViewer(0).findViewById(R.id.pager)).getAdapter().getCount());
    }
}
