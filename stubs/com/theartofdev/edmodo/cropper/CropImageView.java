// Stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper), which the registry
// does not serve: only the members this app calls. A working crop view: the image with a crop window
// that moves (drag inside) and resizes (drag a corner), optionally held to an aspect ratio.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CropImageView extends FrameLayout {
    private static final float TOUCH_SLOP = 60f;
    private static final float MIN_SIZE = 80f;

    private final ImageView imageView;
    private final Overlay overlay;
    private Bitmap bitmap;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixAspectRatio;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlay = new Overlay(context);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        overlay.resetFrame();
    }

    public void setShowCropOverlay(boolean show) {
        overlay.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /** Holds the crop window to width:height = aspectRatioX:aspectRatioY. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) return;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        fixAspectRatio = true;
        overlay.resetFrame();
    }

    /** The part of the image inside the crop window, at the image's own resolution; null with no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        RectF area = new RectF(overlay.frame);
        if (area.isEmpty()) return bitmap;
        Matrix inverse = new Matrix();
        imageView.getImageMatrix().invert(inverse);
        inverse.mapRect(area);
        int left = clamp((int) area.left, 0, bitmap.getWidth() - 1);
        int top = clamp((int) area.top, 0, bitmap.getHeight() - 1);
        int width = clamp((int) area.width(), 1, bitmap.getWidth() - left);
        int height = clamp((int) area.height(), 1, bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Where the image is drawn, in this view's coordinates. */
    private RectF imageBounds() {
        if (bitmap == null) return new RectF();
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageView.getImageMatrix().mapRect(rect);
        return rect;
    }

    private class Overlay extends View {
        final RectF frame = new RectF();
        private final Paint border = new Paint();
        private final Paint shade = new Paint();
        private int corner;
        private float lastX;
        private float lastY;

        Overlay(Context context) {
            super(context);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.WHITE);
            border.setStrokeWidth(4f);
            shade.setColor(0x88000000);
        }

        void resetFrame() {
            post(() -> {
                RectF bounds = imageBounds();
                frame.set(bounds);
                if (fixAspectRatio && !bounds.isEmpty()) {
                    float width = bounds.width();
                    float height = width * aspectRatioY / aspectRatioX;
                    if (height > bounds.height()) {
                        height = bounds.height();
                        width = height * aspectRatioX / aspectRatioY;
                    }
                    float left = bounds.centerX() - width / 2;
                    float top = bounds.centerY() - height / 2;
                    frame.set(left, top, left + width, top + height);
                }
                invalidate();
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            resetFrame();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (frame.isEmpty()) return;
            canvas.drawRect(0, 0, getWidth(), frame.top, shade);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
            canvas.drawRect(frame, border);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    corner = cornerAt(event.getX(), event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                    return corner != 0 || frame.contains(lastX, lastY);
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                    RectF bounds = imageBounds();
                    if (corner == 0) {
                        frame.offset(clamp(dx, bounds.left - frame.left, bounds.right - frame.right),
                                clamp(dy, bounds.top - frame.top, bounds.bottom - frame.bottom));
                    } else {
                        resize(dx, dy, bounds);
                    }
                    invalidate();
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        /** Corners 1..4: top-left, top-right, bottom-left, bottom-right; 0 for none. */
        private int cornerAt(float x, float y) {
            boolean left = Math.abs(x - frame.left) <= TOUCH_SLOP;
            boolean right = Math.abs(x - frame.right) <= TOUCH_SLOP;
            boolean top = Math.abs(y - frame.top) <= TOUCH_SLOP;
            boolean bottom = Math.abs(y - frame.bottom) <= TOUCH_SLOP;
            if (left && top) return 1;
            if (right && top) return 2;
            if (left && bottom) return 3;
            if (right && bottom) return 4;
            return 0;
        }

        private void resize(float dx, float dy, RectF bounds) {
            boolean leftEdge = corner == 1 || corner == 3;
            boolean topEdge = corner == 1 || corner == 2;
            float width = frame.width() + (leftEdge ? -dx : dx);
            float height = frame.height() + (topEdge ? -dy : dy);
            if (fixAspectRatio) height = width * aspectRatioY / aspectRatioX;
            float maxWidth = leftEdge ? frame.right - bounds.left : bounds.right - frame.left;
            float maxHeight = topEdge ? frame.bottom - bounds.top : bounds.bottom - frame.top;
            width = clamp(width, MIN_SIZE, maxWidth);
            height = clamp(height, MIN_SIZE, maxHeight);
            if (fixAspectRatio) {
                if (height * aspectRatioX / aspectRatioY < width) width = height * aspectRatioX / aspectRatioY;
                else height = width * aspectRatioY / aspectRatioX;
            }
            if (leftEdge) frame.left = frame.right - width; else frame.right = frame.left + width;
            if (topEdge) frame.top = frame.bottom - height; else frame.bottom = frame.top + height;
        }
    }
}
