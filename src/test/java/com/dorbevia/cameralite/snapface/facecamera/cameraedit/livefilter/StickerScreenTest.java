/*
 * Drives the sticker screen under Robolectric. The first test opens it from the editor's hair and
 * sticker buttons, places two stickers, drags one, and returns the done result to the editor to
 * check its merged bitmap pixel by pixel. The second test taps categories and checks the sticker
 * list and its highlight. Each step is followed by a 50 ms looper idle so views get laid out.
 */
package com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity;
import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.StickerOperationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import unnamed.OverlayView;
import unnamed.StickerAdapter;

@RunWith(RobolectricTestRunner.class)
public class StickerScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Editor sticker button -> pick category 1 -> place two stickers -> drag the second -> done -> editor;
     * the hair button opens the same screen on the hairstyles.
     */
    @Test
    public void stickersAreMergedWhereTheyWerePlaced() throws Exception {
        // TestSupport.photo makes it red on the left half, blue on the right and green over the
        // middle third, so (400, 300) is green and (20, 20) red before any stickers.
        File photo = TestSupport.photo(new File(app.getFilesDir(), "photo.png"), 800, 600);
        MainActivity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("picture", photo.getPath())).setup().get();
        editor.findViewById(R.id.rel_btn_hair).performClick();
        // This call consumes the recorded start, so the sticker button's start below is read on
        // its own.
        ShadowActivity.IntentForResult hair = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2020, hair.requestCode);
        StickerOperationActivity hairstyles = Robolectric.buildActivity(StickerOperationActivity.class,
                hair.intent).setup().get();
        frame();
        assertArrayEquals(new String[]{"long", "short"},
                ((StickerOperationActivity.CategoryAdapter) hairstyles.categoryRecyclerView.getAdapter()).categoryNames);

        editor.findViewById(R.id.rel_btn_sticker).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2222, started.requestCode);
        StickerOperationActivity screen = Robolectric.buildActivity(StickerOperationActivity.class,
                started.intent).setup().get();
        frame();
        // Position 1 switches the sticker list to the second category before anything is placed.
        screen.categoryRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        frame();
        OverlayView still = place(screen, 0);
        OverlayView moved = place(screen, 1);
        int[] at = new int[2];
        moved.getLocationInWindow(at);
        // Window coordinates of the second overlay's centre, which is where the decor view
        // receives the touch.
        float x = at[0] + moved.getWidth() / 2f, y = at[1] + moved.getHeight() / 2f;
        touch(screen, MotionEvent.ACTION_DOWN, x, y);
        // Two moves make a drag of 100 px left and 60 px down, ending where the finger lifts.
        touch(screen, MotionEvent.ACTION_MOVE, x - 50, y + 30);
        touch(screen, MotionEvent.ACTION_MOVE, x - 100, y + 60);
        touch(screen, MotionEvent.ACTION_UP, x - 100, y + 60);
        assertTrue(moved.selected && !still.selected);

        // fitCenter: the frame's centre is the photo's centre, and screen pixels scale by view/photo.
        float scale = Math.min(screen.photoView.getWidth() / 800f, screen.photoView.getHeight() / 600f);
        screen.findViewById(R.id.stickerDone).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Passing started.intent lets Robolectric match this result to the 2222 request.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, result);
        frame();
        String path = result.getStringExtra("myResult22");
        // The image was saved under the app's private "Images" directory.
        assertTrue(path.startsWith(app.getDir("Images", 0).getPath()));
        assertEquals(path, editor.undoStack.peek());
        Bitmap merged = editor.currentBitmap;
        assertEquals(centre(still), merged.getPixel(400, 300));
        // The drag is in screen pixels, so dividing by scale gives photo pixels: with a 400x300
        // view, scale is 0.5 and the moved sticker's centre is expected at (200, 420).
        assertEquals(centre(moved), merged.getPixel(400 - (int) (100 / scale), 300 + (int) (60 / scale)));
        // (20, 20) lies in the red half away from both stickers, so the photo shows through the
        // merge.
        assertEquals(0xFFFF0000, merged.getPixel(20, 20));
    }

    /**
     * Taps the sticker at a list position and returns the overlay it added.
     */
    private OverlayView place(StickerOperationActivity screen, int position) {
        screen.stickerRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        frame();
        return (OverlayView) screen.stickerFrame.getChildAt(screen.stickerFrame.getChildCount() - 1);
    }

    /**
     * Dispatching through the decor view lets the window route the touch to whichever view is
     * under it.
     */
    private static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    /** Lets a frame pass, so new adapters and views are laid out. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * The middle pixel of the overlay's bitmap, expected at the sticker's centre in the merged
     * photo.
     */
    private static int centre(OverlayView overlay) {
        return overlay.bitmap.getPixel(overlay.bitmap.getWidth() / 2, overlay.bitmap.getHeight() / 2);
    }

    @Test
    public void categoryTapShowsThatCategoryAndMovesTheHighlight() throws Exception {
        File photo = TestSupport.photo(new File(app.getFilesDir(), "photo.png"), 300, 300);
        // Opened directly with stickerType 1, whose categories are round and square.
        StickerOperationActivity screen = Robolectric.buildActivity(StickerOperationActivity.class,
                new Intent().putExtra("imagePath", photo.getPath()).putExtra("stickerType", 1)).setup().get();
        frame();
        String[] names = ((StickerOperationActivity.CategoryAdapter) screen.categoryRecyclerView.getAdapter()).categoryNames;
        assertArrayEquals(new String[]{"round", "square"}, names);
        // Tapping 1 then 0 checks that the highlight also leaves the earlier row.
        for (int tapped : new int[]{1, 0}) {
            screen.categoryRecyclerView.findViewHolderForAdapterPosition(tapped).itemView.performClick();
            frame();
            StickerAdapter stickers = (StickerAdapter) screen.stickerRecyclerView.getAdapter();
            assertEquals("symbol/" + names[tapped] + "/", stickers.folder);
            // One list item per asset file in the category's folder.
            assertEquals(app.getAssets().list("symbol/" + names[tapped]).length, stickers.getItemCount());
            assertEquals(tapped, screen.selectedCategory);
            for (int i = 0; i < names.length; i++) {
                View item = screen.categoryRecyclerView.findViewHolderForAdapterPosition(i).itemView;
                // No background counts as colour 0, i.e. not highlighted.
                int colour = item.getBackground() == null ? 0 : ((ColorDrawable) item.getBackground()).getColor();
                assertEquals(i == tapped, colour != 0);
            }
        }
    }
}
