package model;

/**
 * Shape of the camera hole cut out of the edge light. The value is what Prefs ("holesharp") and
 * the cloud device profile store; all values are lower case.
 */
public enum HoleShape {
    NO_SHAPE("no_shape"),
    CIRCLE("circle"),
    ROUND("round");

    private final String value;

    HoleShape(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
