/*
 * Draws an animated edge-light effect and forwards configuration to it. init creates the
 * LedEdgeLight renderer, lists the bundled emoji assets and then wraps the same renderer in an
 * EdgeConfigApplier. Setters with numeric arguments configure the renderer directly. Setters
 * taking a single string go through the applier, which works on that same renderer. onDraw paints
 * one frame and schedules the next about 30 ms later, keeping the animation running, while
 * onLayout passes the current view size to the renderer.
 */
package com.elrelin.lededge.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.edgelight.LedEdgeLight;
import com.elrelin.lededge.listener.EdgeConfigApplier;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class EdgeLightView extends View {
    /**
     * Built around the same renderer instance, so its changes show up in the next onDraw.
     */
    private EdgeConfigApplier controller;
    private LedEdgeLight renderer;
    /**
     * Asset URIs indexed by the number that follows the emoji prefix in setDrawEffect.
     */
    private ArrayList<String> emojiPaths;

    public EdgeLightView(Context context) {
        super(context);
        init();
    }

    public EdgeLightView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public EdgeLightView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    public void setTopBottom(int top, int bottom) {
        this.renderer.setInsets(top, bottom);
    }

    public void setEffect(String effect) {
        this.controller.applyColors(effect);
    }

    public void setColors(int[] colors) {
        this.renderer.setColors(colors);
    }

    public void setEffectType(String effectType) {
        this.controller.applyHole(effectType);
    }

    public void setHole(String shape, int x, int y, int radius, int radiusY, int corner) {
        this.renderer.setShape(shape, x, y, radius, radiusY, corner);
    }

    public void setPattern(String pattern) {
        this.controller.applyInfinity(pattern);
    }

    public void setInfinity(String shape, int width, int height, int radius, int radiusBottom) {
        this.renderer.setInfinity(shape, width, height, radius, radiusBottom);
    }

    public void setPatternShape(String shape) {
        this.controller.applyNotch(shape);
    }

    public void setNotch(boolean enabled, int top, int bottom, int height, int radiusTop, int radiusBottom) {
        this.renderer.setArc(enabled, top, bottom, height, radiusTop, radiusBottom);
    }

    /**
     * setBitmapEffect, setColorFilter and setEffectName all pass their string to the same
     * applySpeedAndPosition call.
     */
    public void setBitmapEffect(String bitmapEffect) {
        this.controller.applySpeedAndPosition(bitmapEffect);
    }

    public void setMirrored(boolean mirrored) {
        this.renderer.setMirrored(mirrored);
    }

    public void setSize(int size) {
        this.renderer.setStrokeWidth(size);
    }

    public void setColorFilter(String colorFilter) {
        this.controller.applySpeedAndPosition(colorFilter);
    }

    public void setSpeed(int speed) {
        this.renderer.setRotationSpeed(speed);
    }

    public void setEffectName(String effectName) {
        this.controller.applySpeedAndPosition(effectName);
    }

    private void init() {
        this.renderer = new LedEdgeLight(getContext());
        int prefWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int prefHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // The emoji list is built before the controller and must exist before setDrawEffect
        // resolves an emoji index.
        loadEmojis();
        this.controller = new EdgeConfigApplier(this.renderer, getContext(), prefWidth, prefHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer != null) {
            renderer.draw(canvas);
            // Requesting the next frame from within onDraw gives a continuous loop of roughly 33
            // frames per second.
            postInvalidateDelayed(30);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (renderer != null) {
            // Runs after super.onLayout, so getWidth and getHeight already hold the laid-out size.
            renderer.onSizeChanged(getWidth(), getHeight());
            invalidate();
        }
    }

    /**
     * Built-in shapes use bundled drawables; any other value is "emoji" followed by
     * an index into the emoji assets.
     */
    public void setDrawEffect(final String effect) {
        try {
            // A null effect throws NullPointerException here, which the OutOfMemoryError catch
            // does not handle.
            if (effect.equals("line")) {
                // The plain line style needs no stroke bitmap, so null is passed.
                this.renderer.setStrokeBitmap(effect, null);
            } else if (effect.equals("heart")) {
                this.renderer.setStrokeBitmap(effect, BitmapFactory.decodeResource(getContext().getResources(), AppResources.AppDrawables.heart));
            } else if (effect.equals("dot")) {
                this.renderer.setStrokeBitmap(effect, BitmapFactory.decodeResource(getContext().getResources(), AppResources.AppDrawables.dot));
            } else if (effect.equals("sun")) {
                this.renderer.setStrokeBitmap(effect, BitmapFactory.decodeResource(getContext().getResources(), AppResources.AppDrawables.sun));
            } else if (effect.equals("moon")) {
                this.renderer.setStrokeBitmap(effect, BitmapFactory.decodeResource(getContext().getResources(), AppResources.AppDrawables.moon));
            } else if (effect.equals("snow")) {
                this.renderer.setStrokeBitmap(effect, BitmapFactory.decodeResource(getContext().getResources(), AppResources.AppDrawables.snow));
            } else if (effect.equals("pine")) {
                this.renderer.setStrokeBitmap(effect, BitmapFactory.decodeResource(getContext().getResources(), AppResources.AppDrawables.pine));
            } else {
                // substring(5) drops the five-letter emoji prefix: emoji3 gives index 3, the
                // fourth asset. A non-numeric or out-of-range suffix throws, and the error is
                // swallowed, leaving the previous stroke unchanged.
                try {
                    Glide
                            .with(getContext())
                            .asBitmap()
                            .load(this.emojiPaths.get(Integer.parseInt(effect.substring(5))))
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(Drawable clearedValue) {
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap b, Transition<? super Bitmap> transition) {
                                    // The bitmap arrives asynchronously, so the new stroke shows
                                    // up on a later frame.
                                    EdgeLightView.this.renderer.setStrokeBitmap(effect, b);
                                }
                            });
                } catch (Exception unused) {
                }
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }


    public void loadEmojis() {
        this.emojiPaths = new ArrayList<>();

        try {
            for (String file : getContext().getAssets().list("emoji")) {
                this.emojiPaths.add("file:///android_asset/emoji" + File.separator + file);
            }
        } catch (IOException e) {
            // If listing fails, the list stays empty and every emoji effect is silently ignored.
            e.printStackTrace();
        }
    }

    public void setShape(String shape) {
        this.controller.applyShape(shape);
    }
}
