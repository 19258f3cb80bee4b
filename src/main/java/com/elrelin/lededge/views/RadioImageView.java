/*
 * Shows a background image using its own numbering: 1 for the system wallpaper, 2 for an image
 * file, and anything else for a solid color. The wallpaper and color cases set the bitmap
 * synchronously, and only the file case goes through Glide, resized to the screen size. The screen
 * size is read in every constructor and sets both the Glide override and the generated bitmap
 * size. onMeasure forces a 9:16 portrait frame derived from the available width.
 */
package com.elrelin.lededge.views;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrelin.lededge.listener.EdgeConfigApplier;

import java.io.File;

/**
 * Image view showing a background: the system wallpaper, a solid color or an image file.
 */
@SuppressLint("AppCompatCustomView")
public class RadioImageView extends ImageView {

    /**
     * Display size in pixels, used for color bitmaps and as the Glide override.
     */
    private int screenWidth;
    private int screenHeight;

    public RadioImageView(Context context) {
        super(context);
        readScreenSize();
    }

    private void readScreenSize() {
        this.screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * Set background to image view based on background source
     * (1: system wallpaper, 2: custom image, otherwise solid color)
     */
    public void setBackgroundSource(int backType, String color, String background) {
        if (backType == 1) {
            // Unlike CustomImage, no storage permission is checked before reading the wallpaper.
            Drawable wallpaper = WallpaperManager.getInstance(getContext()).getDrawable();
            setImageBitmap(EdgeConfigApplier.drawableToBitmap(wallpaper));
        } else if (backType != 2) {
            // The bitmap has the full screen size, 4 bytes per pixel, regardless of the view's
            // measured size.
            Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A null color falls back to black.
            if (color == null) {
                canvas.drawColor(Color.parseColor("#000000"));
            } else {
                canvas.drawColor(Color.parseColor(color));
            }
            setImageBitmap(bitmap);
        } else {
            // With type 2 and a null path the image is left unchanged.
            if (background != null) {
                File imgFile = new File(background);
                if (!imgFile.exists()) {
                    Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    if (color == null) {
                        canvas.drawColor(Color.parseColor("#000000"));
                    } else {
                        canvas.drawColor(Color.parseColor(color));
                    }
                    setImageBitmap(bitmap);
                } else {

                    RequestBuilder<Bitmap> request = Glide.with(getContext())
                            .asBitmap()
                            .load(background)
                            .override(screenWidth, screenHeight);

                    // The file is decoded off the main thread and shown when the callback fires.
                    request.into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is derived from the width alone, and the height spec is ignored: 360 gives
        // 640, and 100 gives 177 because integer division truncates.
        int height = MeasureSpec.getSize(widthMeasureSpec) * 16 / 9;
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public RadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readScreenSize();
    }

    public RadioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readScreenSize();
    }

}
