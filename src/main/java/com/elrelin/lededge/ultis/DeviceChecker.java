package com.elrelin.lededge.ultis;

/**
 * Process-wide switches that the dialer sets from its remote config and the LED-edge screens read.
 */
public class DeviceChecker {
    private static DeviceChecker instance;
    /**
     * Whether the first edge-light setup may take its geometry from the cloud device profile.
     */
    private boolean useConfigTheme;
    private boolean showHalloweenDiscount;

    private DeviceChecker() {
    }

    public static DeviceChecker getInstance() {
        if (instance == null) {
            instance = new DeviceChecker();
        }
        return instance;
    }

    public boolean isUseConfigTheme() {
        return useConfigTheme;
    }

    public void setUseConfigTheme(boolean useConfigTheme) {
        this.useConfigTheme = useConfigTheme;
    }

    public boolean getShowHalloweenDiscount() {
        return showHalloweenDiscount;
    }

    public void setShowHalloweenDiscount(boolean showHalloweenDiscount) {
        this.showHalloweenDiscount = showHalloweenDiscount;
    }
}
