/*
 * Checks the My Creations screen opened from home. It lists images saved in the app-named external
 * folder newest first, each tap opens the result screen with that image's path, and an empty
 * folder gives an empty grid. setUp and tearDown reuse HomeActivityTest's static resets.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.Activity_MyPhotosactivity;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.HomeActivity;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyPhotosTest {
    @Before
    public void setUp() throws Exception {
        HomeActivityTest.fresh();
    }

    @After
    public void tearDown() {
        HomeActivityTest.stopServing();
    }

    @Test
    public void myCreationsListsSavedImagesNewestFirstAndOpensTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // All three permissions are granted, so home stays open and can start My Creations.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The folder is named after the app_name string, the same folder the editor saves into.
        File dir = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        File older = TestSupport.photo(new File(dir, "Img1.jpg"), 300, 400);
        File newer = TestSupport.photo(new File(dir, "Img2.jpg"), 400, 300);
        // Explicit times, 100,000,000,000 ms apart, fix which file counts as newer no matter when
        // the files were written.
        older.setLastModified(1_000_000_000_000L);
        newer.setLastModified(1_100_000_000_000L);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_mycreation).performClick();
        // A full second of looper time lets any delay before the screen switch pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_MyPhotosactivity.class.getName(), opened.getComponent().getClassName());
        Activity_MyPhotosactivity photos = Robolectric.buildActivity(Activity_MyPhotosactivity.class, opened)
                .setup().get();
        GridView grid = photos.findViewById(R.id.photoGrid);
        // Lets the grid's loading finish before its children are counted.
        TestSupport.idle();
        assertEquals(2, grid.getChildCount());
        // The first cell is the newer file.
        grid.getChildAt(0).performClick();
        Intent result = shadowOf(photos).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), result.getComponent().getClassName());
        assertEquals(newer.getPath(), result.getStringExtra("path"));
        grid.getChildAt(1).performClick();
        assertEquals(older.getPath(), shadowOf(photos).getNextStartedActivity().getStringExtra("path"));

        older.delete();
        newer.delete();
        // Built with no intent after the files are deleted; getCount reads the adapter, so zero
        // means no items at all, not just none laid out.
        Activity_MyPhotosactivity empty = Robolectric.buildActivity(Activity_MyPhotosactivity.class).setup().get();
        TestSupport.idle();
        assertEquals(0, ((GridView) empty.findViewById(R.id.photoGrid)).getCount());
    }
}
