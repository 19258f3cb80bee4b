/*
 * A plain mutable bean: each field has one getter and one setter with no checks, so any int,
 * negative included, and any string or null is kept as given. SavedSettings extends it, and
 * ScreenConfigFactory fills it through the setters. Gson fills it by field name from a profile. A
 * field missing from the JSON keeps its Java default: 0, false or null.
 */
package model;

/**
 * Edge geometry: top and bottom corner radii, the notch, the camera hole and the infinity notch,
 * plus the stroke shape. Read from a device profile (Gson) and carried by SavedSettings.
 */
public class DeviceParams {
    private int top;
    private int bottom;
    /**
     * The notch sizes are stored whether this is true or false; ScreenConfigFactory sets it to
     * false while still filling all five notch values.
     */
    private boolean notchEnabled;
    private int notchTop;
    private int notchBottom;
    private int notchHeight;
    private int notchRadiusTop;
    private int notchRadiusBottom;
    /**
     * Kept as a string rather than HoleShape, so it carries HoleShape values such as "no_shape". A
     * string matching no constant is stored unchanged.
     */
    private String holeShape;
    private int holeX;
    private int holeY;
    /**
     * ScreenConfigFactory gives this and holeRadiusY the same value, round(35 × scale), so the two
     * differ only when a profile or a caller sets them apart.
     */
    private int holeRadius;
    private int holeRadiusY;
    /**
     * Not scaled by ScreenConfigFactory, which sets it to 20 on every width.
     */
    private int holeCorner;
    /**
     * Same string form as holeShape, carrying InfinityShape values such as "no_infinity"; nothing
     * here checks the string against the enum.
     */
    private String infinityShape;
    /**
     * The factory sets the infinity sizes to fixed numbers (60, 40, 30, 30) rather than scaling
     * them by width, unlike the notch and hole sizes.
     */
    private int infinityWidth;
    private int infinityHeight;
    private int infinityRadius;
    private int infinityRadiusBottom;
    /**
     * Free-form string with no enum behind it; the factory default is "line".
     */
    private String shape;

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public boolean isNotchEnabled() {
        return notchEnabled;
    }

    public void setNotchEnabled(boolean notchEnabled) {
        this.notchEnabled = notchEnabled;
    }

    public int getNotchTop() {
        return notchTop;
    }

    public void setNotchTop(int notchTop) {
        this.notchTop = notchTop;
    }

    public int getNotchBottom() {
        return notchBottom;
    }

    public void setNotchBottom(int notchBottom) {
        this.notchBottom = notchBottom;
    }

    public int getNotchHeight() {
        return notchHeight;
    }

    public void setNotchHeight(int notchHeight) {
        this.notchHeight = notchHeight;
    }

    public int getNotchRadiusTop() {
        return notchRadiusTop;
    }

    public void setNotchRadiusTop(int notchRadiusTop) {
        this.notchRadiusTop = notchRadiusTop;
    }

    public int getNotchRadiusBottom() {
        return notchRadiusBottom;
    }

    public void setNotchRadiusBottom(int notchRadiusBottom) {
        this.notchRadiusBottom = notchRadiusBottom;
    }

    public String getHoleShape() {
        return holeShape;
    }

    public void setHoleShape(String holeShape) {
        this.holeShape = holeShape;
    }

    public int getHoleX() {
        return holeX;
    }

    public void setHoleX(int holeX) {
        this.holeX = holeX;
    }

    public int getHoleY() {
        return holeY;
    }

    public void setHoleY(int holeY) {
        this.holeY = holeY;
    }

    public int getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(int holeRadius) {
        this.holeRadius = holeRadius;
    }

    public int getHoleRadiusY() {
        return holeRadiusY;
    }

    public void setHoleRadiusY(int holeRadiusY) {
        this.holeRadiusY = holeRadiusY;
    }

    public int getHoleCorner() {
        return holeCorner;
    }

    public void setHoleCorner(int holeCorner) {
        this.holeCorner = holeCorner;
    }

    public String getInfinityShape() {
        return infinityShape;
    }

    public void setInfinityShape(String infinityShape) {
        this.infinityShape = infinityShape;
    }

    public int getInfinityWidth() {
        return infinityWidth;
    }

    public void setInfinityWidth(int infinityWidth) {
        this.infinityWidth = infinityWidth;
    }

    public int getInfinityHeight() {
        return infinityHeight;
    }

    public void setInfinityHeight(int infinityHeight) {
        this.infinityHeight = infinityHeight;
    }

    public int getInfinityRadius() {
        return infinityRadius;
    }

    public void setInfinityRadius(int infinityRadius) {
        this.infinityRadius = infinityRadius;
    }

    public int getInfinityRadiusBottom() {
        return infinityRadiusBottom;
    }

    public void setInfinityRadiusBottom(int infinityRadiusBottom) {
        this.infinityRadiusBottom = infinityRadiusBottom;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }
}
