/*
 * Holds one colour set as strings and turns them into ints only when getColors is called. The name
 * and the six colours are fixed at construction. Only the selection mark can change afterwards, so
 * a grid can move the mark between items without rebuilding them.
 */
package model;

import android.graphics.Color;

/**
 * A named set of six edge-light colours, each a "#RRGGBB" string, with the selection mark the
 * colour grid shows.
 */
public class ColorItem {
    private final String name;
    private final String color1;
    private final String color2;
    private final String color3;
    private final String color4;
    private final String color5;
    private final String color6;
    private boolean selected;

    /**
     * Stores the strings without checking them, so a bad colour string is only noticed when
     * getColors parses it.
     */
    public ColorItem(String name, String color1, String color2, String color3, String color4,
                     String color5, String color6, boolean selected) {
        this.name = name;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.color6 = color6;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getColor1() {
        return color1;
    }

    public String getColor2() {
        return color2;
    }

    public String getColor3() {
        return color3;
    }

    public String getColor4() {
        return color4;
    }

    public String getColor5() {
        return color5;
    }

    public String getColor6() {
        return color6;
    }

    /**
     * The six colours parsed, in order.
     */
    public int[] getColors() {
        // Parses all six on every call and returns a new array, so changing the returned array
        // does not reach this item. A string Color.parseColor cannot read throws here. "#RRGGBB"
        // input comes back fully opaque.
        return new int[]{Color.parseColor(color1), Color.parseColor(color2), Color.parseColor(color3),
                Color.parseColor(color4), Color.parseColor(color5), Color.parseColor(color6)};
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
