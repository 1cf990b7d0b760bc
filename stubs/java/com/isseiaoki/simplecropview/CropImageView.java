// Stand-in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView), which no registry serves:
// an ImageView holding a bitmap, turning it 90 degrees, with a free crop frame dragged by its corners.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/** An image view with a crop frame kept in bitmap coordinates. */
public class CropImageView extends ImageView {
    /** How the frame may be shaped; only a free frame is used. */
    public enum CropMode { FREE }

    /** Turns the image takes. */
    public enum RotateDegrees { ROTATE_90D }

    public Bitmap bitmap;
    /** The crop frame, in pixels of the held bitmap. */
    public final RectF frame = new RectF();
    private int dragCorner = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * The mode is ignored and the frame stays free, whereas SimpleCropView applies the chosen
     * mode's aspect ratio.
     */
    public void setCropMode(CropMode mode) {
    }

    /** Holds the bitmap; the frame starts as the whole image. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) frame.set(0, 0, bm.getWidth(), bm.getHeight());
    }

    /** Turns the bitmap 90 degrees clockwise; the frame turns with it. */
    public void rotateImage(RotateDegrees degrees) {
        // degrees is ignored and the turn is always 90 degrees clockwise, whereas SimpleCropView
        // turns by the value given.
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(90);
        m.postTranslate(bitmap.getHeight(), 0);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        m.mapRect(frame);
        super.setImageBitmap(bitmap);
    }

    /** The frame's region of the bitmap, at full resolution. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        int left = Math.round(frame.left), top = Math.round(frame.top);
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, Math.round(frame.right) - left),
                Math.max(1, Math.round(frame.bottom) - top));
    }

    /** Maps bitmap pixels to view coordinates. */
    private Matrix toView() {
        Matrix m = new Matrix();
        m.setScale(getDrawable().getIntrinsicWidth() / (float) bitmap.getWidth(),
                getDrawable().getIntrinsicHeight() / (float) bitmap.getHeight());
        m.postConcat(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        Matrix m = toView();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float[] corners = {frame.left, frame.top, frame.right, frame.top,
                    frame.left, frame.bottom, frame.right, frame.bottom};
            m.mapPoints(corners);
            float best = 24 * getResources().getDisplayMetrics().density;
            dragCorner = -1;
            for (int i = 0; i < 4; i++) {
                float d = (float) Math.hypot(corners[2 * i] - event.getX(), corners[2 * i + 1] - event.getY());
                if (d <= best) {
                    best = d;
                    dragCorner = i;
                }
            }
            return dragCorner >= 0;
        }
        if (dragCorner < 0) return false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Matrix inverse = new Matrix();
            m.invert(inverse);
            float[] p = {event.getX(), event.getY()};
            inverse.mapPoints(p);
            float x = Math.max(0, Math.min(bitmap.getWidth(), p[0]));
            float y = Math.max(0, Math.min(bitmap.getHeight(), p[1]));
            if (dragCorner % 2 == 0) frame.left = Math.min(x, frame.right - 1);
            else frame.right = Math.max(x, frame.left + 1);
            if (dragCorner < 2) frame.top = Math.min(y, frame.bottom - 1);
            else frame.bottom = Math.max(y, frame.top + 1);
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragCorner = -1;
        }
        return true;
    }

    /** Draws the image, dims what lies outside the frame, and outlines the frame and its corners. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        Matrix m = toView();
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF r = new RectF(frame);
        m.mapRect(image);
        m.mapRect(r);
        canvas.save();
        canvas.clipRect(r, Region.Op.DIFFERENCE);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(image, paint);
        canvas.restore();
        float dp = getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * dp);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.FILL);
        for (float cx : new float[]{r.left, r.right}) {
            for (float cy : new float[]{r.top, r.bottom}) canvas.drawCircle(cx, cy, 6 * dp, paint);
        }
    }
}
