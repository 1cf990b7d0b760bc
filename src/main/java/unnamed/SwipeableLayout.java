/*
 * Relative layout that wraps a ViewDragHelper for dragging and sliding children. The configure
 * method fills in the distance, end offset and duration of a slide from the view height and
 * insets. computeScroll keeps the settle animation running frame by frame, and interception either
 * swallows all touches while blocked or passes them to the drag helper.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeableLayout extends RelativeLayout {
    public static final int DISMISS_OFFSET;
    public static final int SLIDE_PADDING;

    static {
        // Converted to pixels once, when the class loads.
        DISMISS_OFFSET = AppConstants.dpToPx(28);
        SLIDE_PADDING = AppConstants.dpToPx(64);
    }

    public Listener listener;
    public boolean blocked;
    public ViewDragHelper dragHelper;
    public SlideParams params;

    public SwipeableLayout(Context context) {
        super(context);
        // Lets children draw outside the layout bounds while they are dragged.
        setClipChildren(false);
        this.dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback(this));
    }

    public void configure(SlideParams slideParams) {
        this.params = slideParams;
        int i = slideParams.height + slideParams.topInset;
        // The terms cancel out, so this equals screen height plus SLIDE_PADDING. For example, a
        // 2000 px screen with a padding of 192 px gives 2192.
        slideParams.travelDistance = ((Resources.getSystem().getDisplayMetrics().heightPixels - slideParams.height) - slideParams.topInset) + i + SLIDE_PADDING;
        slideParams.endOffset = AppConstants.dpToPx(3000);
        // Direction 0 slides the other way, just past the view's own height. For example, height
        // 300 with an offset of 84 gives a distance of -384, a negated end offset, and a duration
        // of 384/3 = 128.
        if (slideParams.direction == 0) {
            slideParams.travelDistance = -(slideParams.height + DISMISS_OFFSET);
            slideParams.endOffset = -slideParams.endOffset;
            slideParams.duration = -slideParams.travelDistance / 3;
            return;
        }
        // Integer division. For example, height 300 and startOffset 10 give 100 + 20 = 120.
        slideParams.duration = (slideParams.height / 3) + (slideParams.startOffset * 2);
    }

    @Override 
    public void computeScroll() {
        super.computeScroll();
        // Moves the settle animation one step and requests another frame until it finishes.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override 
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends the whole gesture to this layout, so children get no touches while
        // it is blocked.
        if (this.blocked) {
            return true;
        }
        this.dragHelper.processTouchEvent(event);
        // Returning false lets children still receive the events that the drag helper sees.
        return false;
    }

    public abstract static class Listener {
    }

    public static class SlideParams {
        public int duration;
        public int direction;
        public int travelDistance;
        public int endOffset;
        public int width;
        public int height;
        public int startOffset;
        public int topInset;
    }
}
