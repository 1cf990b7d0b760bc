package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.HomeActivity;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start in its host: launches SplashActivity as the launcher does, with the permissions a
 * user grants, follows the screen it opens and writes a PNG of each screen to target/screens/. Not a
 * test (surefire's default pattern leaves it out); run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch, so both screens take the path of a user who allowed camera and
        // storage access.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        // visible() attaches the window, so the decor view is laid out and gets a size before the
        // screenshot.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().visible().get();
        System.out.println("screen: " + screenshot(splash, "1-splash"));
        // The splash screen opens the home screen after its wait (5 s with a network).
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // get, not peek: this takes the intent off the queue, and it starts the home screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        System.out.println("screen: " + screenshot(home, "2-home"));
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    static File screenshot(Activity activity, String name) throws IOException {
        // Runs pending posts first, so the picture shows the screen after queued layout and
        // loading.
        TestSupport.idle();
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out is 0 wide or high, and createBitmap throws on 0, so the size
        // is at least 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        // White first, so transparent parts of the window come out white in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // FileOutputStream fails when the folder is missing, and target/screens may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
