/*
 * Robolectric tests for the share flow. ShareDialog is built from a ShareRequest and lists its
 * targets in a ListView backed by a ShareItemAdapter. ShareDispatcher.share sends a request,
 * fetching its thumbnail through ImageLoader and then calling its report URL. A LocalServer serves
 * the PNG bytes and records each requested path in uris, which the test polls to know when the
 * report call has happened.
 */
package com.norvivia.tools.libs.adsbase.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvivia.tools.LocalServer;
import com.norvivia.tools.libs.adsbase.image.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** The dialog's one item, the WeChat timeline: without WeChat installed the user is told so and the dialog closes. */
    @Test
    public void timelineWithoutWeChatToastsAndCloses() {
        ShareRequest request = new ShareRequest();
        // With flags set to 1, the test expects item 0 of the adapter to be the timeline entry.
        request.flags = 1;
        ShareDialog dialog = new ShareDialog(activity, request);
        dialog.show();
        // The list is taken as the first child of the dialog's content frame, so this depends on
        // ShareDialog putting its ListView there directly.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("朋友圈", ((ShareItemAdapter) list.getAdapter()).getItem(0).title);
        // The view is null and the position and id are both 0; the adapter's item click listener
        // fires as a tap on the first row would.
        list.performItemClick(null, 0, 0);
        // The toast and the dismissal run as main-looper work, so the looper is idled before
        // either is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** A webpage share whose thumbnail is not cached loads it, sends (the WeChat SDK is absent) and calls the report URL. */
    @Test
    public void webpageShareLoadsThumbnailThenReports() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 2x2 PNG is encoded so the image loader has something it can decode from the
        // server's reply.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final LocalServer server = new LocalServer(png.toByteArray());
        ShareRequest request = new ShareRequest();
        request.requestKey = "r";
        request.link = "http://example.invalid/?a=1";
        request.thumbnailKey = server.url("/t.png");
        request.reportUrl = server.url("/report");
        // Nothing about the thumbnail is cached beforehand, so the dispatcher must fetch it before
        // sending and reporting.
        ShareDispatcher.share(activity, 0, request);
        assertTrue(LocalServer.waitFor(() -> server.uris.contains("/report")));
        // The server is stopped before the cache check, so the bitmap found must have been stored
        // during the earlier fetch.
        server.stop();
        assertNotNull(ImageLoader.getInstance(activity).getCachedBitmap(request.thumbnailKey));
    }
}
