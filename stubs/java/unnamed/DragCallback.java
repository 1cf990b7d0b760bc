// Stands in for the library's ViewDragHelper.Callback of SwipeableLayout.
package unnamed;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/** Lets SwipeableLayout's children be dragged unless the layout is blocked. */
public class DragCallback extends ViewDragHelper.Callback {
    public final SwipeableLayout layout;

    public DragCallback(SwipeableLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return !layout.blocked;
    }
}
