package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: looper idling and test photos. */
public class TestSupport {
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background tasks, Volley answers). */
    public static void waitFor(BooleanSupplier condition) {
        // A real-time limit, since background threads and Volley answer on their own clock, not
        // the looper's.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 60 s");
            try {
                // Gives background threads time to post their results before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Writes a photo: left half red, right half blue, a green square in the middle. */
    public static File photo(File file, int w, int h) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w / 2; x++) bitmap.setPixel(x, y, Color.RED);
        }
        // The middle third of each axis; for 800 by 600 that is x 266..532 and y 200..399.
        for (int y = h / 3; y < 2 * h / 3; y++) {
            for (int x = w / 3; x < 2 * w / 3; x++) bitmap.setPixel(x, y, Color.GREEN);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The format follows the name: PNG keeps exact colours for pixel asserts, any other
            // name gives JPEG at quality 95.
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
