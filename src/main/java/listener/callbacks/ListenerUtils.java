/*
 * Final utility class with one static dispatch method taking a Callback and a non-null Event.
 */
package listener.callbacks;

import androidx.annotation.NonNull;

import event.Event;

public final class ListenerUtils {

    public static void dispatch(Callback callback, @NonNull Event event) {
    }
}
