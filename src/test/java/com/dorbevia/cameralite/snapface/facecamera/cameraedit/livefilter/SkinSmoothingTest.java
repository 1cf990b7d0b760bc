/*
 * Tests the skin smoothing screen opened from the editor. face() writes a fixed test image: dark
 * hair on the left and noisy skin tones on the right. slide() drags a seek bar with real touch
 * events and waits until a new smoothed bitmap is both made and shown. One test goes from the
 * editor to the smoothing screen and back. It checks that Done without changes cancels, that
 * holding the original button shows the unedited photo, and that the smoothed result returns as
 * the editor's new undo entry and image. The other test checks that the brightness bar lifts the
 * hair's colours.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.SkinSmoothningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/** The skin smoothing screen, opened from the editor. */
@RunWith(RobolectricTestRunner.class)
public class SkinSmoothingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A face photo: dark hair left of x 60, noisy skin right of it. */
    private File face() throws Exception {
        // 200 by 160 pixels in row-major order, so i % 200 is the x column.
        int[] px = new int[200 * 160];
        // A fixed seed makes the noise the same on every run.
        Random random = new Random(7);
        for (int i = 0; i < px.length; i++) {
            // Skin channels vary by up to 30 either way, e.g. red between 195 and 255.
            px[i] = i % 200 < 60 ? Color.rgb(50, 35, 25) : Color.rgb(225 + random.nextInt(61) - 30,
                    170 + random.nextInt(61) - 30, 140 + random.nextInt(61) - 30);
        }
        Bitmap b = Bitmap.createBitmap(px, 200, 160, Bitmap.Config.ARGB_8888);
        // Written into the app's private "Images" folder as a lossless PNG, so decoding it gives
        // back exactly these pixels.
        File file = new File(app.getDir("Images", 0), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap shown(SkinSmoothningActivity a) {
        return ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
    }

    private static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // Touches at half the view's height; the views must be laid out, hence visible() when
        // building.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, v.getHeight() / 2f, 0));
    }

    /** Slides the bar from its middle to the fraction of its width, lets go and waits for the result. */
    private static Bitmap slide(SkinSmoothningActivity a, SeekBar bar, float fraction) {
        // The old bitmap is kept so the wait below can tell when a new result has replaced it.
        Bitmap old = a.smoothedBitmap;
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, fraction * bar.getWidth());
        touch(bar, MotionEvent.ACTION_UP, fraction * bar.getWidth());
        // Waits for both a new bitmap and the image view showing it, since the result arrives
        // after the touch has ended.
        TestSupport.waitFor(() -> a.smoothedBitmap != old && shown(a) == a.smoothedBitmap);
        return a.smoothedBitmap;
    }

    @Test
    public void smoothedPhotoGoesBackToTheEditor() throws Exception {
        File photo = face();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("picture", photo.getPath())).setup().visible().get();
        main.findViewById(R.id.rel_btn_smoothning).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
        // The editor opens smoothing with request code 1010.
        assertEquals(1010, sent.requestCode);
        SkinSmoothningActivity untouched =
                Robolectric.buildActivity(SkinSmoothningActivity.class, sent.intent).setup().get();
        // Done with no change finishes the screen with RESULT_CANCELED.
        untouched.findViewById(R.id.done).performClick();
        assertTrue(untouched.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(untouched).getResultCode());
        SkinSmoothningActivity smooth =
                Robolectric.buildActivity(SkinSmoothningActivity.class, sent.intent).setup().visible().get();
        Bitmap result = slide(smooth, smooth.smoothingBar, 1f);
        View original = smooth.findViewById(R.id.btnShowOriginal);
        // Holding the button shows the unedited photo; letting go shows the same result object
        // again.
        touch(original, MotionEvent.ACTION_DOWN, 1);
        assertTrue(shown(smooth).sameAs(BitmapFactory.decodeFile(photo.getPath())));
        touch(original, MotionEvent.ACTION_UP, 1);
        assertSame(result, shown(smooth));

        smooth.findViewById(R.id.done).performClick();
        // Done may save before finishing, so the test waits for it.
        TestSupport.waitFor(smooth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(smooth).getResultCode());
        Intent data = shadowOf(smooth).getResultIntent();
        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, data);
        // The "myResult" path becomes the top of the editor's undo stack and its image replaces
        // the shown one.
        assertEquals(data.getStringExtra("myResult"), main.undoStack.peek());
        assertTrue(((BitmapDrawable) main.mainImageView.getDrawable()).getBitmap().sameAs(result));
    }

    @Test
    public void brightnessBarBrightensThePhoto() throws Exception {
        File photo = face();
        SkinSmoothningActivity bright = Robolectric.buildActivity(SkinSmoothningActivity.class,
                new Intent().putExtra("imagePath", photo.getPath())).setup().visible().get();
        // Pixel (10, 10) lies in the hair area, x below 60, whose colour starts at rgb(50, 35,
        // 25).
        int hair = slide(bright, bright.brightnessBar, 1f).getPixel(10, 10);
        // Full brightness must raise red above 90 and blue above 65, at least 40 over their
        // starting values.
        assertTrue(Color.red(hair) > 50 + 40 && Color.blue(hair) > 25 + 40);
    }
}
