/*
 * Contract for an edge effect that is sized, colored, given a backdrop bitmap, then drawn.
 */
package com.elrelin.lededge.edgelight;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface EdgeRenderer {
    void draw(Canvas canvas);

    void onSizeChanged(int width, int height);

    void setColors(int[] colors);

    void setBackgroundBitmap(Bitmap from);

}
