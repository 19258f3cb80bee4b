package event;

/**
 * An event passed to listener.callbacks.Callback and AbstractCallback.
 */
public interface Event {
}
