/*
 * Fills an ImageView with a screen-sized background taken from the system wallpaper, a solid color
 * or an image file. The display size is read in every constructor except in edit mode. It serves
 * both as the Glide override size and as the size of generated color bitmaps. Each branch ends in
 * setImageBitmap, applied in a Glide callback, so the image appears asynchronously.
 */
package com.elrelin.lededge.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrelin.lededge.listener.EdgeConfigApplier;

import java.io.File;

@SuppressLint("AppCompatCustomView")
public class CustomImage extends ImageView {

	/**
	 * Display size in pixels; it stays 0 in edit mode because readScreenSize is skipped there.
	 */
	private int screenWidth;
	private int screenHeight;

	public CustomImage(Context context) {
		super(context);

		if (!isInEditMode()) {
			readScreenSize();
		}
	}

	private void readScreenSize() {
		this.screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		this.screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * An already-built bitmap is routed through Glide only so that it is resized to the screen
	 * before being shown.
	 */
	private void setBitmapWithGlide(Bitmap bitmap) {
		RequestBuilder<Bitmap> request = Glide.with(getContext())
				.asBitmap()
				.load(bitmap)
				.override(screenWidth, screenHeight);

		request.into(new CustomTarget<Bitmap>() {
			@Override
			public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
				setImageBitmap(resource);
			}

			// Clearing the request leaves the current image in the view unchanged.
			@Override
			public void onLoadCleared(Drawable placeholder) {
			}
		});
	}

	/**
	 * backType 1: system wallpaper, 0: solid color, otherwise: image file
	 * (falls back to the color when the file is missing).
	 */
	public void setBackgroundSource(int backType, String backgroundColor, String imagePath) {
		if (backType == 1) {

			// The wallpaper is used only with READ_EXTERNAL_STORAGE granted; without it, or with
			// no wallpaper drawable, the image is left as it was.
			if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				if (WallpaperManager.getInstance(getContext()).getDrawable() != null) {
					Drawable drawable = WallpaperManager.getInstance(getContext()).getDrawable();
					setBitmapWithGlide(EdgeConfigApplier.drawableToBitmap(drawable));
				}
			}
		} else if (backType == 0) {
			// A full-screen ARGB_8888 bitmap takes 4 bytes per pixel, so 1080x2400 needs about
			// 10.4 MB; running out of memory is logged and the image is left unchanged.
			try {
				Bitmap bitmap = Bitmap.createBitmap(screenWidth,
						screenHeight, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				// A null color falls back to black; a malformed color string makes parseColor
				// throw IllegalArgumentException, which this catch does not handle.
				if (backgroundColor == null) {
					canvas.drawColor(Color.parseColor("#000000"));
				} else {
					canvas.drawColor(Color.parseColor(backgroundColor));
				}
				setBitmapWithGlide(bitmap);

			} catch (OutOfMemoryError error) {
				error.printStackTrace();
			}
		} else {
			// With a null path nothing is drawn, whereas a path to a missing file falls back to
			// the solid color below.
			if (imagePath != null) {
				if (new File(imagePath).exists()) {

					RequestBuilder<Bitmap> request = Glide.with(getContext())
							.asBitmap()
							.load(imagePath)
							.override(screenWidth, screenHeight);

					request.into(new CustomTarget<Bitmap>() {
						
						@Override
						public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
							setImageBitmap(resource);
						}

						@Override
						public void onLoadCleared(Drawable placeholder) {
						}
					});

				} else {
					Bitmap bitmap = Bitmap.createBitmap(screenWidth,
							screenHeight, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap);

					if (backgroundColor == null) {
						canvas.drawColor(Color.parseColor("#000000"));
					} else {
						canvas.drawColor(Color.parseColor(backgroundColor));
					}
					setBitmapWithGlide(bitmap);
				}
			}
		}
	}

	public CustomImage(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			this.readScreenSize();
		}
	}

	public CustomImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			this.readScreenSize();
		}
	}
}
