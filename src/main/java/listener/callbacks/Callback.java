/*
 * Single-method interface for receiving a non-null Event.
 */
package listener.callbacks;

import androidx.annotation.NonNull;

import event.Event;

public interface Callback {
    void onEvent(@NonNull Event event);
}
