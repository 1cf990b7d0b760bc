/*
 * Robolectric tests of the editor's filters. The first drives the filter strip on a generated
 * photo. Picking items changes the shown pixel, done commits the choice and counts taps in
 * preferences, undo and redo walk the image stack and swap their icons, and close restores the
 * last committed image. The second runs each named filter through the editor's applyFilter on
 * small bitmaps and compares single pixels with hand-computed values, allowing one step of
 * rounding per channel.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Preconditions;

@RunWith(RobolectricTestRunner.class)
public class EditorFilterTest {
    /**
     * Pixel (10,10) after strip item 3; item 0 leaves that pixel red.
     */
    static final int GREY = Color.rgb(54, 54, 54);

    @Test
    public void stripFiltersTheImageAndDoneUndoRedoCloseWalkTheStack() throws Exception {
        File photo = TestSupport.photo(new File(RuntimeEnvironment.getApplication().getFilesDir(), "trial.png"), 300, 200);
        MainActivity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("picture", photo.getPath())).setup().get();
        // Before any commit, undo shows undo_u; after done it shows undo.
        assertEquals(R.drawable.undo_u, icon(editor.undoButton));
        click(editor, R.id.rel_btn_filter);
        // The strip has 18 items, and item 0 keeps the photo, as the red check after tapping it
        // shows.
        assertEquals(18, editor.filterRecycler.getAdapter().getItemCount());
        tap(editor, 3);
        assertEquals(GREY, shown(editor));
        tap(editor, 0);
        assertEquals(Color.RED, shown(editor));
        // Reselects item 3 so done commits it rather than item 0.
        tap(editor, 3);
        click(editor, R.id.filterDone);
        // Waits until hideProgress has cleared the shared progress dialog, which marks the end of
        // done's work.
        TestSupport.waitFor(() -> Preconditions.progressDialog == null);
        assertEquals(View.GONE, editor.filterPanel.getVisibility());
        assertEquals(R.drawable.undo, icon(editor.undoButton));
        // adFilterCnt reads 3 after the three strip taps.
        assertEquals(3, editor.prefsHelper.preferences.getInt("adFilterCnt", 0));

        // Undo returns to the red original and lights redo; redo reapplies the grey and greys redo
        // out again.
        click(editor, R.id.unDo);
        assertEquals(Color.RED, shown(editor));
        assertEquals(R.drawable.redo, icon(editor.redoButton));
        click(editor, R.id.reDo);
        assertEquals(GREY, shown(editor));
        assertEquals(R.drawable.redo_u, icon(editor.redoButton));

        click(editor, R.id.rel_btn_filter);
        // Item 17 previews a lighter grey, and close drops the preview so the committed GREY shows
        // again.
        tap(editor, 17);
        assertEquals(Color.rgb(201, 201, 201), shown(editor));
        click(editor, R.id.filterClose);
        TestSupport.waitFor(() -> editor.filterPanel.getVisibility() == View.GONE);
        assertEquals(GREY, shown(editor));
    }

    @Test
    public void eachFilterComputesItsFormulaWithTheEditorsParameters() {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap plain = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(100, 150, 200));
        // Gives one row per name below: the expected (r,g,b) at (5,5) of a uniform (100,150,200)
        // bitmap. For example, Gray is 0.2125*100 + 0.7154*150 + 0.0721*200 = 143 on each channel,
        // Invert is 255 minus each, and Haze red is (100/255 - 0.2) / 0.8 * 255 = 61.
        int[][] expected = {
                {39, 88, 157}, {143, 143, 143}, {141, 212, 255}, {114, 139, 221}, {169, 141, 113},
                {120, 150, 200}, {100, 180, 200}, {100, 150, 240}, {155, 105, 55}, {165, 132, 98},
                {61, 124, 186}, {124, 157, 176}};
        String[] names = {"Gamma", "Gray", "Exposure", "Hue", "Sepia", "Red", "Green", "Blue", "Invert", "Mono", "Haze", "Lookup"};
        for (int i = 0; i < names.length; i++) {
            assertColor(names[i], expected[i], filtered(editor, names[i], plain, 5, 5));
        }
        // Vignette: the center keeps its colour, a corner is mostly the dark red, an edge half of it.
        assertColor("Vignette center", new int[]{100, 150, 200}, filtered(editor, "Vignette", plain, 4, 4));
        // The corner lies farthest from the centre and turns mostly the vignette colour, while the
        // edge midpoint is about half blended.
        assertColor("Vignette corner", new int[]{77, 5, 6}, filtered(editor, "Vignette", plain, 0, 0));
        assertColor("Vignette edge", new int[]{85, 55, 74}, filtered(editor, "Vignette", plain, 0, 4));
        // Lookup: both ends of the table and a mid grey between four tiles' cells.
        plain.eraseColor(Color.BLACK);
        // Black reads the first cell of tile 0. Grey 128 gives blue 128/255 * 63 = 31.6, so it
        // blends tiles 31 and 32, each read between neighbouring cells.
        assertColor("Lookup black", new int[]{24, 8, 0}, filtered(editor, "Lookup", plain, 0, 0));
        plain.eraseColor(Color.rgb(128, 128, 128));
        assertColor("Lookup grey", new int[]{151, 135, 103}, filtered(editor, "Lookup", plain, 0, 0));

        // Blur: a white line in black spreads with the 9 Gaussian weights.
        Bitmap line = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        line.eraseColor(Color.BLACK);
        for (int y = 0; y < 9; y++) line.setPixel(4, y, Color.WHITE);
        // Column 4 is the line, and the value falls with distance from it: 46 on it, 38 beside it,
        // 13 four columns away.
        assertColor("Blur line", new int[]{46, 46, 46}, filtered(editor, "Blur", line, 4, 4));
        assertColor("Blur near", new int[]{38, 38, 38}, filtered(editor, "Blur", line, 3, 4));
        assertColor("Blur far", new int[]{13, 13, 13}, filtered(editor, "Blur", line, 0, 4));
        // Sharpen 2: a 100 bump in 90 grows, its edge neighbours drop, a flat corner keeps.
        Bitmap bump = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        bump.eraseColor(Color.rgb(90, 90, 90));
        bump.setPixel(1, 1, Color.rgb(100, 100, 100));
        // With s = 2 the centre weight is 9, so 9*100 - 2*4*90 = 180. The pixel above gets 9*90 -
        // 2*(3*90 + 100) = 70, its missing top row clamped to itself. The corner's neighbours all
        // equal 90, so it stays 90.
        assertColor("Sharpen bump", new int[]{180, 180, 180}, filtered(editor, "Sharpen", bump, 1, 1));
        assertColor("Sharpen side", new int[]{70, 70, 70}, filtered(editor, "Sharpen", bump, 1, 0));
        assertColor("Sharpen corner", new int[]{90, 90, 90}, filtered(editor, "Sharpen", bump, 0, 0));
        // A grey ramp 100, 110, 120 across: emboss and sketch read its slope.
        Bitmap ramp = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) ramp.setPixel(x, y, Color.rgb(100 + 10 * x, 100 + 10 * x, 100 + 10 * x));
        }
        assertColor("Emboss", new int[]{170, 170, 170}, filtered(editor, "Emboss", ramp, 1, 1));
        // Sketch at the middle gives gx = 4 * 20/255 and gy = 0, so 1 - 0.314 = 0.686, stored as
        // 175.
        assertColor("Sketch slope", new int[]{175, 175, 175}, filtered(editor, "Sketch", ramp, 1, 1));
    }

    static void click(MainActivity editor, int id) {
        editor.findViewById(id).performClick();
        // Runs the main looper so the click's posted work is done before the caller checks the
        // screen.
        TestSupport.idle();
    }

    /** Taps the strip item at the position, scrolling it into view first. */
    static void tap(MainActivity editor, int position) {
        // Scrolling first lets RecyclerView lay out a holder for the position, because
        // findViewHolderForAdapterPosition only finds laid-out holders.
        editor.filterRecycler.scrollToPosition(position);
        TestSupport.idle();
        MainActivity.FilterAdapter.FilterViewHolder holder =
                (MainActivity.FilterAdapter.FilterViewHolder) editor.filterRecycler.findViewHolderForAdapterPosition(position);
        holder.effectImage.performClick();
        TestSupport.idle();
    }

    static int shown(MainActivity editor) {
        return ((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap().getPixel(10, 10);
    }

    static int icon(ImageView view) {
        // Compares icons by the resource id the drawable was created from, read through
        // Robolectric's shadow.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int filtered(MainActivity editor, String name, Bitmap in, int x, int y) {
        // Feeds the bitmap to the editor's own imageProcessor so the filter runs with the editor's
        // parameters, then reads one pixel.
        editor.imageProcessor.setImage(in);
        editor.applyFilter(name);
        return editor.imageProcessor.getBitmapWithFilterApplied().getPixel(x, y);
    }

    static void assertColor(String what, int[] rgb, int color) {
        int[] got = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int k = 0; k < 3; k++) {
            // Allows a difference of one per channel for float rounding.
            assertTrue(what + ": expected " + java.util.Arrays.toString(rgb) + " got " + java.util.Arrays.toString(got),
                    Math.abs(rgb[k] - got[k]) <= 1);
        }
    }
}
