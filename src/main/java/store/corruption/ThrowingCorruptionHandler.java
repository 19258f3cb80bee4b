package store.corruption;

import androidx.datastore.core.CorruptionException;

import kotlin.coroutines.Continuation;

import contract.NonNullValue;
import contract.NullableValue;

/**
 * DataStore corruption handler that never supplies replacement data, so every detected corruption
 * reaches the caller.
 */
public final class ThrowingCorruptionHandler<T> implements androidx.datastore.core.CorruptionHandler<T> {

    public ThrowingCorruptionHandler() {
    }

    @NullableValue
    @Override
    public Object handleCorruption(@NonNullValue CorruptionException corruption, @NonNullValue Continuation<? super T> cont) {
        throw ThrowingCorruptionHandler.<RuntimeException>rethrow(corruption);
    }

    // Throws the checked exception as it is: the Kotlin interface declares no throws clause.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable t) throws E {
        throw (E) t;
    }
}
