/*
 * Base for event handlers: subclasses implement onEvent for a non-null Event and carry two int
 * values fixed at construction.
 */
package listener.callbacks;

import androidx.annotation.NonNull;

import event.Event;

public abstract class AbstractCallback {

    public final int first;
    public final int second;

    public AbstractCallback(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public abstract void onEvent(@NonNull Event event);
}
