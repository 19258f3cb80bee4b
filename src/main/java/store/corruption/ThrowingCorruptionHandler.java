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
    public Object handleCorruption(@NonNullValue CorruptionException corruption, @NonNullValue Continuation<? super T> cont) throws CorruptionException {
        throw corruption;
    }
}
