/*
 * DataStore corruption handler that never recovers or supplies replacement data: handleCorruption
 * rethrows the CorruptionException it receives, so the failure propagates out of the handler.
 * rethrow relies on generic erasure so the checked exception passes through unwrapped.
 */
package store.corruption;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.core.CorruptionException;

import kotlin.coroutines.Continuation;

public final class ThrowingCorruptionHandler<T> implements androidx.datastore.core.CorruptionHandler<T> {

    public ThrowingCorruptionHandler() {
    }

    @Nullable
    @Override
    public Object handleCorruption(@NonNull CorruptionException corruption, @NonNull Continuation<? super T> cont) {
        // Naming RuntimeException as the type argument lets this compile without a throws clause;
        // rethrow never returns, and the outer throw only tells the compiler the method ends here.
        throw ThrowingCorruptionHandler.<RuntimeException>rethrow(corruption);
    }

    // Throws the checked exception as it is: the Kotlin interface declares no throws clause.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable t) throws E {
        throw (E) t;
    }
}
