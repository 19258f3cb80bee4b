package com.elrelin.lededge.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.edgelight.LedEdgeLight;
import com.elrelin.lededge.ultis.Prefs;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads one part of the edge-light look from Prefs into a LedEdgeLight renderer. Each method takes
 * the key prefix of the set to read ("" for the live keys, "finish_" for the snapshot the preview
 * screen saves on stop); a part whose keys were never written is left as it is.
 */
public class EdgeConfigApplier {
    private final LedEdgeLight renderer;
    private final Context context;

    /**
     * The renderer is sized to the screen at once, so its path and gradient exist before the view
     * that shows it is laid out.
     */
    public EdgeConfigApplier(LedEdgeLight renderer, Context context, int screenWidth, int screenHeight) {
        this.renderer = renderer;
        this.context = context;
        renderer.onSizeChanged(screenWidth, screenHeight);
    }

    /**
     * Whether the int key was ever written.
     */
    private boolean has(String key) {
        return Prefs.loadInt(key, context) != -1;
    }

    /**
     * color1..color6 ("#RRGGBB").
     */
    public void applyColors(String prefix) {
        int[] colors = new int[6];
        for (int i = 0; i < colors.length; i++) {
            String color = Prefs.getString(prefix + "color" + (i + 1), context);
            if (color == null) {
                return;
            }
            colors[i] = Color.parseColor(color);
        }
        renderer.setColors(colors);
    }

    /**
     * The camera hole: holesharp, holex, holey, holeradius, holeradiusy, holecorner.
     */
    public void applyHole(String prefix) {
        String holeShape = Prefs.getString(prefix + "holesharp", context);
        if (holeShape == null) {
            return;
        }
        renderer.setShape(holeShape,
                Prefs.getInt(prefix + "holex", context),
                Prefs.getInt(prefix + "holey", context),
                Prefs.getInt(prefix + "holeradius", context),
                Prefs.getInt(prefix + "holeradiusy", context),
                Prefs.getInt(prefix + "holecorner", context));
    }

    /**
     * The infinity notch: infilitysharp, infilitywidth, infilityheight, infilityradius,
     * infilityradiusb.
     */
    public void applyInfinity(String prefix) {
        String infinityShape = Prefs.getString(prefix + "infilitysharp", context);
        if (infinityShape == null) {
            return;
        }
        renderer.setInfinity(infinityShape,
                Prefs.getInt(prefix + "infilitywidth", context),
                Prefs.getInt(prefix + "infilityheight", context),
                Prefs.getInt(prefix + "infilityradius", context),
                Prefs.getInt(prefix + "infilityradiusb", context));
    }

    /**
     * The notch: checknotch, notchtop, notchbottom, notchheight, notchradiustop, notchradiusbottom.
     */
    public void applyNotch(String prefix) {
        if (!has(prefix + "notchtop")) {
            return;
        }
        renderer.setArc(Prefs.getBoolean(prefix + "checknotch", context),
                Prefs.getInt(prefix + "notchtop", context),
                Prefs.getInt(prefix + "notchbottom", context),
                Prefs.getInt(prefix + "notchheight", context),
                Prefs.getInt(prefix + "notchradiustop", context),
                Prefs.getInt(prefix + "notchradiusbottom", context));
    }

    /**
     * Stroke width (size), rotation speed (speed) and the top and bottom corner radii.
     */
    public void applySpeedAndPosition(String prefix) {
        if (!has(prefix + "size")) {
            return;
        }
        renderer.setStrokeWidth(Prefs.getInt(prefix + "size", context));
        renderer.setRotationSpeed(Prefs.getInt(prefix + "speed", context));
        renderer.setInsets(Prefs.getInt(prefix + "top", context), Prefs.getInt(prefix + "bottom", context));
    }

    /**
     * The stroke style (shape): "line", a bundled picture (dot, heart, sun, moon, snow, pine) or
     * "emojiN", the N-th file of assets/emoji.
     */
    public void applyShape(String prefix) {
        String shape = Prefs.getString(prefix + "shape", context);
        if (shape == null) {
            return;
        }
        Bitmap bitmap = null;
        switch (shape) {
            case "line":
                break;
            case "dot":
                bitmap = decode(AppResources.AppDrawables.dot);
                break;
            case "heart":
                bitmap = decode(AppResources.AppDrawables.heart);
                break;
            case "sun":
                bitmap = decode(AppResources.AppDrawables.sun);
                break;
            case "moon":
                bitmap = decode(AppResources.AppDrawables.moon);
                break;
            case "snow":
                bitmap = decode(AppResources.AppDrawables.snow);
                break;
            case "pine":
                bitmap = decode(AppResources.AppDrawables.pine);
                break;
            default:
                bitmap = decodeEmoji(shape);
                if (bitmap == null) {
                    return;
                }
        }
        renderer.setStrokeBitmap(shape, bitmap);
    }

    private Bitmap decode(int drawableId) {
        return drawableToBitmap(context.getDrawable(drawableId));
    }

    private Bitmap decodeEmoji(String shape) {
        try {
            String[] files = context.getAssets().list("emoji");
            int index = Integer.parseInt(shape.substring(5));
            if (files == null || index < 0 || index >= files.length) {
                return null;
            }
            try (InputStream in = context.getAssets().open("emoji/" + files[index])) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A bitmap of the drawable at its own size (1x1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
