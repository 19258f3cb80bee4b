package hierarchy;

/**
 * Places in a type where a qualifier may apply (see DefaultLocation and AllowedLocations).
 */
public enum UseLocation {
    LOWER_BOUND,
    EXPLICIT_LOWER_BOUND,
    EXPLICIT_UPPER_BOUND
}
