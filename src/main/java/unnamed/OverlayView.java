/*
 * Implements a draggable sticker view. It draws its bitmap stretched to its own bounds and moves
 * by the raw screen distance between successive touch events. On a press it becomes the one
 * selected OverlayView among its parent's children and is raised above them, drawn with an
 * accent-coloured 2 dp border. select reads getParent as a ViewGroup, so the view must already be
 * added to one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.R;

/** A sticker placed over the photo: the user drags it, and the selected one shows a border. */
public class OverlayView extends View {
    public final Bitmap bitmap;
    public boolean selected;
    public final Paint border = new Paint();
    /**
     * Raw screen position of the previous touch event, the base for the next move's delta.
     */
    public float lastX, lastY;

    public OverlayView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(AppConstants.dpToPx(2));
        border.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        if (selected) {
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, border);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            select();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw coordinates are used because setX moves the view under the finger, so view-local
            // coordinates would shift with it. For example, a finger going from 100 to 130 adds 30
            // to X.
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        // Updated on every event, including DOWN, so the first MOVE measures from the press point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Returning true keeps the view receiving the rest of the gesture's events.
        return true;
    }

    /** Makes this the only selected sticker of its parent and brings it to the top. */
    public void select() {
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof OverlayView) {
                ((OverlayView) parent.getChildAt(i)).clearSelection();
            }
        }
        selected = true;
        bringToFront();
        invalidate();
    }

    public void clearSelection() {
        selected = false;
        invalidate();
    }
}
