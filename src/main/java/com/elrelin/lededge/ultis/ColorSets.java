/*
 * Supplies three groups of preset ColorItem values, and each method builds a new list of nine
 * items in a fixed order. Every call creates fresh objects, so a caller can change or reorder its
 * list without affecting the next call. Each item takes a name, six hex colour strings in #RRGGBB
 * form and a boolean that is false throughout. Names are "color set" followed by the item's
 * position and a digit for the group: 2, 3 or 4.
 */
package com.elrelin.lededge.ultis;

import model.ColorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factories, with no state shared between calls.
 */
public class ColorSets {
    /**
     * Each item here uses two colours in the pattern A, B, B, B, A, A: the first hex string comes
     * back in the fifth and sixth slots, and the second fills slots two to four. Names end in 2.
     */
    public static List<ColorItem> getColorSetGroup1() {
        List<ColorItem> colorItemList = new ArrayList<>();
        ColorItem colorItem1 = new ColorItem("color set 12", "#ff1600", "#03fcec", "#03fcec", "#03fcec", "#ff1600", "#ff1600", false);
        ColorItem colorItem2 = new ColorItem("color set 22", "#9600d1", "#ffe203", "#ffe203", "#ffe203", "#9600d1", "#9600d1", false);
        ColorItem colorItem3 = new ColorItem("color set 32", "#00F260", "#0575E6", "#0575E6", "#0575E6", "#00F260", "#00F260", false);
        ColorItem colorItem4 = new ColorItem("color set 42", "#EF3B36", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#EF3B36", "#EF3B36", false);
        ColorItem colorItem5 = new ColorItem("color set 52", "#43C6AC", "#F8FFAE", "#F8FFAE", "#F8FFAE", "#43C6AC", "#43C6AC", false);
        ColorItem colorItem6 = new ColorItem("color set 62", "#ff00cc", "#333399", "#333399", "#333399", "#ff00cc", "#ff00cc", false);
        ColorItem colorItem7 = new ColorItem("color set 72", "#0099F7", "#F11712", "#F11712", "#F11712", "#0099F7", "#0099F7", false);
        ColorItem colorItem8 = new ColorItem("color set 82", "#FBD3E9", "#BB377D", "#BB377D", "#BB377D", "#FBD3E9", "#FBD3E9", false);
        ColorItem colorItem9 = new ColorItem("color set 92", "#ED4264", "#FFEDBC", "#FFEDBC", "#FFEDBC", "#ED4264", "#ED4264", false);
        // List order follows the numbered names, 12 through 92.
        colorItemList.add(colorItem1);
        colorItemList.add(colorItem2);
        colorItemList.add(colorItem3);
        colorItemList.add(colorItem4);
        colorItemList.add(colorItem5);
        colorItemList.add(colorItem6);
        colorItemList.add(colorItem7);
        colorItemList.add(colorItem8);
        colorItemList.add(colorItem9);
        return colorItemList;
    }

    /**
     * Three colours run as A, B, B, C, C, A, so the first and last slots match and the middle
     * pairs repeat. Names end in 3. Item 9 opens with the same two colours as item 4 of the third
     * group.
     */
    public static List<ColorItem> getColorSetGroup2() {
        List<ColorItem> colorItemList = new ArrayList<>();
        ColorItem colorItem1 = new ColorItem("color set 13", "#03ffbc", "#ff03fb", "#ff03fb", "#ff9a03", "#ff9a03", "#03ffbc", false);
        ColorItem colorItem2 = new ColorItem("color set 23", "#ff035f", "#a7ff03", "#a7ff03", "#bb8aff", "#bb8aff", "#ff035f", false);
        ColorItem colorItem3 = new ColorItem("color set 33", "#C6FFDD", "#FBD786", "#FBD786", "#f7797d", "#f7797d", "#C6FFDD", false);
        ColorItem colorItem4 = new ColorItem("color set 43", "#12c2e9", "#c471ed", "#c471ed", "#f64f59", "#f64f59", "#12c2e9", false);
        ColorItem colorItem5 = new ColorItem("color set 53", "#2980B9", "#6DD5FA", "#6DD5FA", "#ffffff", "#ffffff", "#2980B9", false);
        ColorItem colorItem6 = new ColorItem("color set 63", "#1E9600", "#FFF200", "#FFF200", "#ff0000", "#ff0000", "#1E9600", false);
        ColorItem colorItem7 = new ColorItem("color set 73", "#40E0D0", "#FF8C00", "#FF8C00", "#ff0080", "#ff0080", "#40E0D0", false);
        ColorItem colorItem8 = new ColorItem("color set 83", "#FEAC5E", "#C779D0", "#C779D0", "#4bc0c8", "#4bc0c8", "#FEAC5E", false);
        ColorItem colorItem9 = new ColorItem("color set 93", "#1a2a6c", "#b21f1f", "#b21f1f", "#fdbb2d", "#fdbb2d", "#1a2a6c", false);
        // List order follows the numbered names, 13 through 93.
        colorItemList.add(colorItem1);
        colorItemList.add(colorItem2);
        colorItemList.add(colorItem3);
        colorItemList.add(colorItem4);
        colorItemList.add(colorItem5);
        colorItemList.add(colorItem6);
        colorItemList.add(colorItem7);
        colorItemList.add(colorItem8);
        colorItemList.add(colorItem9);
        return colorItemList;
    }

    /**
     * Most items use four colours as A, B, C, D, D, A. Item 8 instead repeats its second colour,
     * and item 9 repeats its third, though both still end with their first colour. Names end in 4.
     */
    public static List<ColorItem> getColorSetGroup3() {
        List<ColorItem> colorItemList = new ArrayList<>();
        ColorItem colorItem1 = new ColorItem("color set 14", "#833ab4", "#fd1d1d", "#fcb045", "#B0DAB9", "#B0DAB9", "#833ab4", false);
        ColorItem colorItem2 = new ColorItem("color set 24", "#f7ff00", "#db36a4", "#f05053", "#e1eec3", "#e1eec3", "#f7ff00", false);
        ColorItem colorItem3 = new ColorItem("color set 34", "#03001e", "#7303c0", "#ec38bc", "#fdeff9", "#fdeff9", "#03001e", false);
        ColorItem colorItem4 = new ColorItem("color set 44", "#1a2a6c", "#b21f1f", "#ec38bc", "#F3F9A7", "#F3F9A7", "#1a2a6c", false);
        ColorItem colorItem5 = new ColorItem("color set 54", "#00c3ff", "#ffff1c", "#fffc00", "#ffffff", "#ffffff", "#00c3ff", false);
        ColorItem colorItem6 = new ColorItem("color set 64", "#00a4c4", "#78ffd6", "#BDFFF3", "#F8FFAE", "#F8FFAE", "#00a4c4", false);
        ColorItem colorItem7 = new ColorItem("color set 74", "#59C173", "#5f4aff", "#bb00ff", "#ff0099", "#ff0099", "#59C173", false);
        ColorItem colorItem8 = new ColorItem("color set 84", "#40e0d0", "#ff8c00", "#ff8c00", "#ff0080", "#ff0000", "#40e0d0", false);
        ColorItem colorItem9 = new ColorItem("color set 94", "#5433ff", "#20bdff", "#a5fecb", "#a5fecb", "#24fe41", "#5433ff", false);
        // List order follows the numbered names, 14 through 94.
        colorItemList.add(colorItem1);
        colorItemList.add(colorItem2);
        colorItemList.add(colorItem3);
        colorItemList.add(colorItem4);
        colorItemList.add(colorItem5);
        colorItemList.add(colorItem6);
        colorItemList.add(colorItem7);
        colorItemList.add(colorItem8);
        colorItemList.add(colorItem9);
        return colorItemList;
    }
}
