/*
 * Robolectric tests for the photo editor (MainActivity) and the result screen it opens
 * (MainActivity2). They cover saving into the external "Live Filter Camera" folder, a save that
 * fails, swapping the photo from the gallery, discarding, and house ads in the editor popup and on
 * the result screen. Each test builds its own editor through editor(). setUp and tearDown reuse
 * HomeActivityTest's static reset helpers, so the shared ad config, the FileProvider roots and any
 * ad server never carry over between tests. Ads come either from HomeActivityTest.serveAds or from
 * a local HttpServer created inside the test.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import com.android.volley.RequestQueue;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity2;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdConfigLoader;
import unnamed.Preconditions;

@RunWith(RobolectricTestRunner.class)
public class EditorSaveTest {
    /**
     * Used for the files folder, strings and the package name, and as the shadow that records
     * broadcasts and started activities.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        HomeActivityTest.fresh();
    }

    @After
    public void tearDown() {
        HomeActivityTest.stopServing();
    }

    /**
     * Builds an editor on a 300 by 200 photo passed as the "picture" extra, and runs it through
     * setup so it is resumed before the test clicks anything.
     */
    MainActivity editor() throws Exception {
        File photo = TestSupport.photo(new File(app.getFilesDir(), "edit.jpg"), 300, 200);
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("picture", photo.getPath())).setup().get();
    }

    static Intent next(Activity activity) {
        // Pops the next started activity, or returns null when none was started; each call
        // consumes one, so two calls in a row see two starts in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Presses back and answers the discard dialog with Discard. */
    static void discard(MainActivity editor) {
        editor.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Checks that the latest dialog really is the discard prompt before pressing it, so an ad
        // dialog showing in its place fails here rather than later.
        assertEquals(editor.getString(R.string.discard_msg), shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    /**
     * With no ads configured, Save starts the result screen at once.
     */
    @Test
    public void saveWritesTheImageAndTheResultScreenShowsSharesAndCloses() throws Exception {
        MainActivity editor = editor();
        editor.findViewById(R.id.rel_save).performClick();
        Intent result = next(editor);
        File saved = new File(result.getStringExtra("path"));
        // The saved path comes back in the "path" extra of the started intent.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Live Filter Camera"), saved.getParentFile());
        // The optional minus lets a negative number in the name still match, e.g. "Img-123.jpg".
        assertTrue(saved.getName().matches("Img-?\\d+\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // Width and one pixel's red level show that the photo's pixels were written, not an empty
        // image.
        assertTrue(image.getWidth() == 300 && Color.red(image.getPixel(10, 10)) > 200);
        // The first broadcast carries a content URI under the app's ".provider" authority, so the
        // saved file is exposed through the FileProvider.
        assertEquals(app.getPackageName() + ".provider", shadowOf(app).getBroadcastIntents().get(0).getData().getAuthority());

        MainActivity2 screen = Robolectric.buildActivity(MainActivity2.class, result).setup().get();
        // The result screen opens a rate dialog on start; its dialog_rate view opens the store
        // page for this package.
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.findViewById(R.id.dialog_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.floatingActionButton).performClick();
        // The share button starts a chooser, and the ACTION_SEND intent sits inside it as
        // EXTRA_INTENT.
        Intent send = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Reading the shared URI through the content resolver shows the provider serves the whole
        // saved file, with the same byte count.
        try (InputStream shared = app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals(saved.length(), shared.readAllBytes().length);
        }
        // floatingActionButton4 closes the result screen.
        screen.findViewById(R.id.floatingActionButton4).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedWriteStaysInTheEditor() throws Exception {
        MainActivity editor = editor();
        File folder = new File(Environment.getExternalStorageDirectory(), "Live Filter Camera");
        folder.getParentFile().mkdirs();
        // A plain empty file takes the folder's name, so the folder cannot be created and the
        // write fails.
        new FileOutputStream(folder).close();
        editor.findViewById(R.id.rel_save).performClick();
        // On failure nothing is started, the editor stays open and a toast reports it.
        assertNull(next(editor));
        assertTrue(!editor.isFinishing() && "Unable to save the image".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void galleryButtonShowsThePickedPhotoAndPushesIt() throws Exception {
        MainActivity editor = editor();
        int before = editor.undoStack.size();
        Object shownBefore = editor.mainImageView.getDrawable();
        // A null path and a path to a file that does not exist both count as no image.
        for (String path : new String[]{null, new File(app.getFilesDir(), "gone.jpg").getPath()}) {
            editor.findViewById(R.id.rel_btn_img_picker).performClick();
            HomeActivityTest.pick(editor, path);
            assertEquals(app.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
            // Identity checks: the undo stack did not grow and the same drawable object is still
            // shown.
            assertTrue(before == editor.undoStack.size() && shownBefore == editor.mainImageView.getDrawable());
        }
        editor.findViewById(R.id.rel_btn_img_picker).performClick();
        // The gallery is opened with request code 1.
        assertEquals(1, shadowOf(editor).peekNextStartedActivityForResult().requestCode);
        // A 200 by 300 portrait photo, so a taller-than-wide result proves it replaced the 300 by
        // 200 landscape one.
        File picked = TestSupport.photo(new File(app.getFilesDir(), "picked.png"), 200, 300);
        HomeActivityTest.pick(editor, picked.getPath());
        Bitmap shown = ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap();
        assertTrue(shown.getHeight() > shown.getWidth());
        assertEquals(before + 1, editor.undoStack.size());
        // Waits until the progress dialog is gone, so the file at the top of the undo stack is
        // written before it is read.
        TestSupport.waitFor(() -> Preconditions.progressDialog == null);
        assertTrue(BitmapFactory.decodeFile(editor.undoStack.peek()).sameAs(shown));
    }

    @Test
    public void discardClosesTheEditor() throws Exception {
        MainActivity editor = editor();
        discard(editor);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void houseAdsShowInTheEditorPopupAndOnTheResultScreen() throws Exception {
        HomeActivityTest.serveAds();
        MainActivity editor = editor();
        // Waits until the popup bitmap is loaded and the placeholder is visible, which means the
        // ads were fetched and shown.
        TestSupport.waitFor(() -> editor.popupBitmap != null && editor.placeholderImage.getVisibility() == View.VISIBLE);
        editor.findViewById(R.id.rel_save).performClick();
        // With a popup ready, Save shows the ad dialog instead of starting the result screen;
        // dismissing it starts the screen.
        assertNull(next(editor));
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.dismissbtn).performClick();
        MainActivity2 screen = Robolectric.buildActivity(MainActivity2.class, next(editor)).setup().get();
        // The result screen shows its own ad in imageView once it loads.
        TestSupport.waitFor(() -> screen.imageView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void emptyAdListsShowNoAd() throws Exception {
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        CountDownLatch counting = new CountDownLatch(1);
        empty.createContext("/", exchange -> {
            // Each response waits on the latch, so both listeners are registered before any
            // request can finish and no event is missed.
            try {
                counting.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = "{\"ads\":[]}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        String url = "http://127.0.0.1:" + empty.getAddress().getPort() + "/ads.json";
        // Config keyed by this package with network "nani", using one URL for both top and bottom
        // lists.
        AdConfigLoader.config = new JSONObject().put(app.getPackageName(),
                new JSONObject().put("network", "nani").put("topAdsUrl", url).put("bottomAdsUrl", url));
        try {
            MainActivity editor = editor();
            AtomicInteger answered = new AtomicInteger();
            // The one listener is added to both queues and counts finished requests across them.
            RequestQueue.RequestEventListener count = (request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) answered.incrementAndGet();
            };
            editor.requestQueue.addRequestEventListener(count);
            editor.naniRequestQueue.addRequestEventListener(count);
            counting.countDown();
            // Two finished requests means both ad lists came back empty.
            TestSupport.waitFor(() -> answered.get() == 2);
            // Empty lists leave no popup bitmap and a hidden placeholder.
            assertTrue(editor.popupBitmap == null && editor.placeholderImage.getVisibility() != View.VISIBLE);
        } finally {
            // Stops the server even when an assertion fails, so its thread does not outlive the
            // test.
            empty.stop(0);
        }
    }

    @Test
    public void popupAdButtonsFollowTheExitMode() throws Exception {
        Bitmap popup = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        MainActivity saving = editor();
        // Sets the popup bitmap and the static bottom ad directly, so no ad server is needed.
        saving.popupBitmap = popup;
        MainActivity.bottomAd = saving.new AdItem("http://127.0.0.1:8765/bottom1.png", "https://example.com/bottom-ad-1");
        saving.findViewById(R.id.rel_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.installbtnint).performClick();
        // Install opens the ad's link first, then the result screen, read in that order by two
        // next() calls.
        assertEquals("https://example.com/bottom-ad-1", next(saving).getDataString());
        assertEquals(MainActivity2.class.getName(), next(saving).getComponent().getClassName());

        // Runs the discard path once for each popup button.
        for (int button : new int[]{R.id.dismissbtn, R.id.installbtnint}) {
            MainActivity discarding = editor();
            discarding.popupBitmap = popup;
            discard(discarding);
            // When discarding, the popup shows instead of the editor closing at once.
            assertTrue(!discarding.isFinishing() && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertTrue(discarding.isFinishing());
            Intent opened = next(discarding);
            // Either button closes the editor without opening an app screen: nothing starts, or
            // only an intent with no component, such as the ad link.
            assertTrue(opened == null || opened.getComponent() == null);
        }
    }
}
