/*
 * Tests the home screen: the package check on start, gallery and camera flows behind permission
 * requests, how often the rating prompt shows on back, the storage permission screen, and house
 * ads. It also holds static helpers that the other test classes reuse. fresh and stopServing reset
 * state kept in statics (AdConfigLoader.config, the FileProvider cache, the ad server), and
 * serveAds starts a local ad server on port 8765 serving files under stubs/adserver. tap clicks a
 * view and advances the main looper, and pick answers a pending gallery request with a RoboCursor
 * and returns what opens next. Because these statics outlive a test, fresh must run before
 * activities are built and stopServing after each test.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.HomeActivity;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.RequestPermissionsActivity;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.StartCropActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdConfigLoader;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The three permissions home() grants; tests deny some of them afterwards to force a request.
     */
    static final String[] ALL = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Static so stopServing can stop the server serveAds started; null when none was started here.
     */
    static HttpServer server;
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * No house ads (the config has no entry for this app), and FileProvider's roots, which it keeps
     * for the JVM, are dropped: each test has new folders.
     */
    @Before
    public void setUp() throws Exception {
        fresh();
    }

    @After
    public void tearDown() {
        stopServing();
    }

    static void fresh() throws Exception {
        // An empty object rather than null, so the loader finds no entry for this package.
        AdConfigLoader.config = new JSONObject();
        // Reads the private static field by name through reflection; if the field did not exist
        // under that name, getDeclaredField would throw NoSuchFieldException and every test's
        // setUp would fail.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    static void stopServing() {
        // Null, unlike the empty object from fresh; the server stops at once with no grace delay.
        AdConfigLoader.config = null;
        if (server != null) server.stop(0);
        server = null;
    }

    /** Serves stubs/adserver at the ad server's address, unless the stand-in server already runs there. */
    static void serveAds() throws Exception {
        AdConfigLoader.config = null;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        } catch (BindException running) {
            return;
        }
        server.createContext("/", exchange -> {
            // The request path maps to a file under stubs/adserver, relative to the working
            // directory; a missing file throws inside the handler, so no response is sent.
            byte[] body = Files.readAllBytes(new File("stubs/adserver" + exchange.getRequestURI().getPath()).toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    HomeActivity home() {
        // Permissions are granted before building so the storage check passes and home stays up;
        // compare the test that builds without grants.
        shadowOf(app).grantPermissions(ALL);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps a button and lets its 200 ms bounce finish. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // 300 ms of looper time covers the 200 ms bounce with some margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Answers the gallery pick with an item whose DATA column holds the path; returns what opens next. */
    static Intent pick(Activity picker, String path) {
        return pick(picker, MediaStore.Images.Media.DATA, new Object[][]{{path}});
    }

    /** Answers the gallery pick with a cursor of one column and these rows; returns what opens next. */
    static Intent pick(Activity picker, String column, Object[][] rows) {
        // The URI is built from the rows' deep hash and the column, so repeated picks with
        // different rows register different cursors.
        Uri uri = Uri.parse("content://trial.gallery/" + Arrays.deepHashCode(rows) + column);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(column));
        cursor.setResults(rows);
        shadowOf(picker.getContentResolver()).setCursor(uri, cursor);
        // Consumes the pending pick request and answers it with RESULT_OK and the cursor's URI.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        // Returns null when the pick opened nothing, for example when an ad popup came first.
        return shadowOf(picker).getNextStartedActivity();
    }

    static void assertCrop(String path, Intent intent) {
        assertEquals(StartCropActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("picture"));
    }

    @Test
    public void packageDigestCheckFinishesHomeUnderThisPackageName() {
        // Under the test's package name, home finishes right after setup even with every
        // permission granted.
        assertTrue(home().isFinishing());
    }

    @Test
    public void galleryAsksPermissionThenPicksIntoCrop() throws Exception {
        HomeActivity home = home();
        // Denied after building, so the tap asks for permissions with code 101 instead of opening
        // the gallery.
        shadowOf(app).denyPermissions(ALL);
        tap(home, R.id.btn_gallery);
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);
        // Zeros are PERMISSION_GRANTED for all three permissions.
        home.onRequestPermissionsResult(101, ALL, new int[]{0, 0, 0});
        Intent chooser = shadowOf(home).peekNextStartedActivity();
        // The gallery opens through a chooser wrapping an ACTION_PICK intent.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File photo = TestSupport.photo(new File(app.getFilesDir(), "pick.jpg"), 300, 200);
        assertCrop(photo.getPath(), pick(home, photo.getPath()));
    }

    @Test
    public void pickWithoutPathShowsNoImage() {
        HomeActivity home = home();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        // Three cases: a null DATA value, a DATA column with no rows, and only an _ID column.
        Object[][][] rows = {{{null}}, {}, {{7}}};
        for (int i = 0; i < 3; i++) {
            tap(home, R.id.btn_gallery);
            // Each case opens nothing and adds exactly one "no image" toast.
            assertNull(pick(home, columns[i], rows[i]));
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals(app.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cameraAsksPermissionThenCapturesIntoCrop() {
        ComponentName camera = new ComponentName("trial.camera", "trial.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity handling IMAGE_CAPTURE, so the capture intent can be resolved in
        // the shadow package manager.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        HomeActivity home = home();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        tap(home, R.id.btn_camera);
        assertEquals(102, shadowOf(home).getLastRequestedPermission().requestCode);
        home.onRequestPermissionsResult(102, ALL, new int[]{0, 0, 0});
        Intent shot = shadowOf(home).getNextStartedActivity();
        // The camera writes to temp.jpg under the provider's "external" root.
        assertEquals("content://" + app.getPackageName() + ".provider/external/temp.jpg",
                shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
        // The result data is null because the photo goes to EXTRA_OUTPUT; crop then gets the
        // matching file path in external storage.
        shadowOf(home).receiveResult(shot, Activity.RESULT_OK, null);
        assertCrop(new File(Environment.getExternalStorageDirectory(), "temp.jpg").getPath(),
                shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rateButtonAndExitPromptFirstThenEveryRatingPromptCountExitsUntilRated() throws Exception {
        HomeActivity home = home();
        String store = "market://details?id=" + app.getPackageName();
        tap(home, R.id.btn_rate);
        assertEquals(store, shadowOf(home).getNextStartedActivity().getDataString());
        StringBuilder prompts = new StringBuilder();
        // Counts ten back presses and records "R" when a new dialog appears, found by comparing
        // dialog identity.
        for (int exit = 1; exit <= 10; exit++) {
            Dialog before = ShadowDialog.getLatestDialog();
            home.onBackPressed();
            prompts.append(ShadowDialog.getLatestDialog() != before ? "R" : "-");
            // Rating on the seventh exit opens the store link.
            if (exit == 7) {
                ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
                assertEquals(store, shadowOf(home).getNextStartedActivity().getDataString());
            }
        }
        // Prompts at exits 1, 4 and 7, so every third one; the prompt due at exit 10 is skipped
        // because rating was given at exit 7.
        assertEquals("R--R--R---", prompts.toString());
        assertTrue(home.prefs.getBoolean("ratingGiven", false));
    }

    @Test
    public void missingStoragePermissionRestartsHomeWhenGrantedAndEndsWhenDeniedForGood() {
        // Built without grants, so home starts RequestPermissionsActivity, which asks with request
        // code 1.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent waiting = shadowOf(home).getNextStartedActivity();
        RequestPermissionsActivity ask = Robolectric.buildActivity(RequestPermissionsActivity.class, waiting).setup().get();
        assertEquals(1, shadowOf(ask).getLastRequestedPermission().requestCode);
        // Granted: HomeActivity is started again.
        ask.onRequestPermissionsResult(1, RequestPermissionsActivity.requiredPermissions, new int[]{0, 0});
        assertEquals(HomeActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());

        RequestPermissionsActivity refused = Robolectric.buildActivity(RequestPermissionsActivity.class, waiting).setup().get();
        // Taken before the denial; the same object afterwards shows the denial started nothing
        // new.
        Intent last = shadowOf(refused).peekNextStartedActivity();
        refused.onRequestPermissionsResult(1, RequestPermissionsActivity.requiredPermissions, new int[]{-1, -1});
        assertTrue(refused.isFinishing());
        assertSame(last, shadowOf(refused).peekNextStartedActivity());
    }

    @Test
    public void houseAdsShowBannerAndPopupBeforeTheCropScreen() throws Exception {
        serveAds();
        HomeActivity home = home();
        // Waits for the banner bitmap and a visible preview, so the ads are loaded before the
        // buttons are tapped.
        TestSupport.waitFor(() -> home.adBitmap != null && home.previewImage.getVisibility() == View.VISIBLE);
        home.nativeInstallButton.performClick();
        assertEquals(HomeActivity.bannerAd.targetUrl, shadowOf(home).getNextStartedActivity().getDataString());
        tap(home, R.id.btn_gallery);
        File photo = TestSupport.photo(new File(app.getFilesDir(), "ad.jpg"), 300, 200);
        // After a pick, the interstitial popup shows first, so no crop screen starts yet.
        assertNull(pick(home, photo.getPath()));
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.installbtnint).performClick();
        // Install opens the interstitial's link, then the crop screen starts with the picked
        // photo.
        assertEquals(HomeActivity.interstitialAd.targetUrl, shadowOf(home).getNextStartedActivity().getDataString());
        assertCrop(photo.getPath(), shadowOf(home).getNextStartedActivity());
    }
}
