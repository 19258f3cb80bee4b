/*
 * Each call builds a new SavedSettings from the width alone and reads nothing from Prefs or the
 * device. Lengths tied to the screen are multiplied by the width ratio and rounded. The speed, the
 * hole corner and every infinity-notch value are fixed numbers that stay the same on any width.
 */
package com.elrelin.lededge.ultis;

import android.graphics.Color;

import model.HoleShape;
import model.InfinityShape;
import model.SavedSettings;

/**
 * Factory defaults of the edge light, with the pixel sizes scaled from a 1080 px wide screen to
 * the given width.
 */
public class ScreenConfigFactory {
    private static final float BASE_WIDTH = 1080f;

    public static SavedSettings create(int screenWidth) {
        // Float division, so the ratio keeps its fraction. For a 720 px screen the scale is about
        // 0.667, which makes the size round(10.0) = 10 and top round(66.7) = 67.
        float scale = screenWidth / BASE_WIDTH;
        SavedSettings settings = new SavedSettings();
        settings.setSize(Math.round(15 * scale));
        settings.setSpeed(3);
        settings.setTop(Math.round(100 * scale));
        settings.setBottom(Math.round(100 * scale));

        settings.setNotchEnabled(false);
        // The notch sizes are filled even though the notch is switched off just above, so turning
        // it on later finds scaled values ready.
        settings.setNotchTop(Math.round(330 * scale));
        settings.setNotchBottom(Math.round(280 * scale));
        settings.setNotchHeight(Math.round(80 * scale));
        settings.setNotchRadiusTop(Math.round(40 * scale));
        settings.setNotchRadiusBottom(Math.round(40 * scale));

        settings.setHoleShape(HoleShape.NO_SHAPE.getValue());
        // Integer halving centres the hole: 1080 gives 540, and an odd width such as 1081 rounds
        // down to 540.
        settings.setHoleX(screenWidth / 2);
        settings.setHoleY(Math.round(60 * scale));
        settings.setHoleRadius(Math.round(35 * scale));
        settings.setHoleRadiusY(Math.round(35 * scale));
        settings.setHoleCorner(20);

        // The infinity sizes below are not multiplied by the scale, so a 720 px and a 1440 px
        // screen get the same numbers.
        settings.setInfinityShape(InfinityShape.NO_INFINITY.getValue());
        settings.setInfinityWidth(60);
        settings.setInfinityHeight(40);
        settings.setInfinityRadius(30);
        settings.setInfinityRadiusBottom(30);

        settings.setShape("line");
        settings.setBackgroundType(0);
        settings.setBackgroundColor("#000000");
        settings.setBackgroundLink(null);
        // The built-in "Multi Color" set the preview screen also falls back to.
        settings.setColors(new int[]{Color.parseColor("#ff1600"), Color.parseColor("#fef400"),
                Color.parseColor("#22ff01"), Color.parseColor("#00fff1"),
                Color.parseColor("#ab00ff"), Color.parseColor("#ff008a")});
        return settings;
    }
}
