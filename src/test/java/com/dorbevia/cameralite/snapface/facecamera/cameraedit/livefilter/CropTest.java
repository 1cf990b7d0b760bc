/*
 * Robolectric tests of the two crop flows. One builds StartCropActivity on a generated 300x200
 * photo, rotates it, drags two crop corners inward and saves. It then checks that MainActivity
 * receives a PNG in the app's Images directory and shows the expected 100x150 region. The other
 * starts the editor's crop with request code 1111 and drags the bottom-right corner to halve the
 * width. It then feeds the result back and checks the new undo-stack top and the 150x200 image
 * shown. The at and drag helpers turn image pixels into touches on the crop view.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.CropActivity;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.StartCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The crop screens: the first crop before the editor, and the editor's crop round trip. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Where pixel (x, y) of a bw x bh image shows in the crop view (fitted and centred inside its padding). */
    static float[] at(View v, int bw, int bh, float x, float y) {
        // The image is fitted to the content area by the smaller scale. For example, a 200x300
        // image in a 400x400 area gets s = 4/3 and an x offset of (400 - 266.7) / 2.
        float cw = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
        float ch = v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
        float s = Math.min(cw / bw, ch / bh);
        return new float[]{v.getPaddingLeft() + (cw - bw * s) / 2 + x * s, v.getPaddingTop() + (ch - bh * s) / 2 + y * s};
    }

    /** A finger pressing at from, moving to to and lifting. */
    static void drag(View v, float[] from, float[] to) {
        // All three events share the down time t. The single MOVE jumps straight to the target, so
        // the crop view sees one step rather than a path.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to[0], to[1], 0));
    }

    private StartCropActivity startCrop(int w, int h) throws Exception {
        File photo = TestSupport.photo(new File(app.getFilesDir(), "trial.png"), w, h);
        return Robolectric.buildActivity(StartCropActivity.class, new Intent(app, StartCropActivity.class)
                .putExtra("picture", photo.getPath())).setup().visible().get();
    }

    /** Taps save and returns the intent the screen opens. */
    private static Intent save(StartCropActivity crop) {
        crop.findViewById(R.id.rel_save).performClick();
        // The start can come later than the click, so this polls until one is queued; peek leaves
        // it in place for getNextStartedActivity to take.
        TestSupport.waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null);
        return shadowOf(crop).getNextStartedActivity();
    }

    @Test
    public void rotatedCropReachesTheEditor() throws Exception {
        StartCropActivity crop = startCrop(300, 200);
        // Turns the photo before cropping, so the corners below are given in the rotated 200x300
        // image.
        crop.findViewById(R.id.rel_rotate).performClick();
        // turned clockwise the photo is 200 x 300: red above y 150, blue below, green at x 67..133, y 100..199
        View view = crop.findViewById(R.id.cropImageView);
        // Moves the top-left corner from (0,0) to (50,100) and the bottom-right from (200,300) to
        // (150,250), leaving a 100x150 crop that starts at (50,100).
        drag(view, at(view, 200, 300, 0, 0), at(view, 200, 300, 50, 100));
        drag(view, at(view, 200, 300, 200, 300), at(view, 200, 300, 150, 250));
        Intent editor = save(crop);
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        // The first crop screen closes itself after handing over to the editor.
        assertTrue(crop.isFinishing());
        String path = editor.getStringExtra("picture");
        // The saved file lies in the app's private "Images" directory and keeps the .png extension
        // of the input.
        assertTrue(path, path.startsWith(app.getDir("Images", 0).getPath()) && path.endsWith(".png"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, editor).setup().get();
        Bitmap shown = ((BitmapDrawable) main.mainImageView.getDrawable()).getBitmap();
        // Pixel (10,10) maps to rotated (60,110), which is red since y < 150 and x < 67. Pixel
        // (50,30) maps to (100,130), inside the green block. Pixel (10,120) maps to (60,220),
        // which is blue.
        assertEquals(100, shown.getWidth());
        assertEquals(150, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(10, 10));
        assertEquals(Color.GREEN, shown.getPixel(50, 30));
        assertEquals(Color.BLUE, shown.getPixel(10, 120));
    }

    @Test
    public void editorCropReplacesTheEditorsImage() throws Exception {
        // Here the photo starts in the Images directory, unlike the first flow.
        File photo = TestSupport.photo(new File(app.getDir("Images", 0), "trial.png"), 300, 200);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("picture", photo.getPath())).setup().visible().get();
        main.findViewById(R.id.rel_crop).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
        // 1111 is the request code the editor sends for crop, and receiveResult later pairs the
        // reply with this intent.
        assertEquals(1111, sent.requestCode);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, sent.intent).setup().visible().get();
        View view = crop.findViewById(R.id.cropImageView);
        // Drags the bottom-right corner from (300,200) to (150,200), changing only the width, so
        // the crop is the left 150x200.
        drag(view, at(view, 300, 200, 300, 200), at(view, 300, 200, 150, 200));
        crop.findViewById(R.id.rel_save).performClick();
        // Saving completes later than the click, so this waits for the crop screen to finish
        // before reading its result.
        TestSupport.waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();

        shadowOf(main).receiveResult(sent.intent, Activity.RESULT_OK, result);
        // The path in "myResult" becomes the new top of the editor's undo stack.
        assertEquals(result.getStringExtra("myResult"), main.undoStack.peek());
        Bitmap shown = ((BitmapDrawable) main.mainImageView.getDrawable()).getBitmap();
        assertEquals(150, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // Column 149 is the last one kept and is still red; (120,100) falls in the green block.
        assertEquals(Color.RED, shown.getPixel(149, 10));
        assertEquals(Color.GREEN, shown.getPixel(120, 100));
    }
}
