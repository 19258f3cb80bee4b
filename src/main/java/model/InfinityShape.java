package model;

/**
 * Shape of the infinity (teardrop) notch cut out of the edge light. The value is what Prefs
 * ("infilitysharp") and the cloud device profile store.
 */
public enum InfinityShape {
    NO_INFINITY("no_infinity"),
    INFINITY_U("infinity_u"),
    INFINITY_V("infinity_v");

    private final String value;

    InfinityShape(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
