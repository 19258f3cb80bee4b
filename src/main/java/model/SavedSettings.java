package model;

/**
 * A whole edge-light setup as saved to Prefs: the geometry of DeviceParams plus stroke size,
 * rotation speed, background and the six colours.
 */
public class SavedSettings extends DeviceParams {
    private int size;
    private int speed;
    /**
     * 0 plain colour, 1 system wallpaper, 2 picked image at backgroundLink.
     */
    private int backgroundType;
    private String backgroundColor;
    private String backgroundLink;
    private int[] colors;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundType(int backgroundType) {
        this.backgroundType = backgroundType;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundLink() {
        return backgroundLink;
    }

    public void setBackgroundLink(String backgroundLink) {
        this.backgroundLink = backgroundLink;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
