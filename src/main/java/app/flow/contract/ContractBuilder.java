/*
 * Declares the contract-building calls, which yield CallsInPlace, Returns and ConditionalReturns
 * values, along with a static helper that supplies a default invocation kind before delegating to
 * callsInPlace.
 */
package app.flow.contract;

import kotlin.Function;
import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
@ContractsApi
public interface ContractBuilder {

    final class ContractBuilderDefaults {
        // Substitutes the default kind when the mask marks the second argument as omitted
        public static CallsInPlace callsInPlaceWithDefaults(ContractBuilder contractBuilder, Function block, InvocationKind kind, int mask, Object obj) {
            // A non-null trailing object skips straight to the exception below, so defaults are
            // filled in only when it is null.
            if (obj == null) {
                // Only the bit of value 2 is checked: mask 2 or 3 replaces kind with UNKNOWN,
                // while mask 0 or 1 keeps the caller's kind.
                if ((mask & 2) != 0) {
                    kind = InvocationKind.UNKNOWN;
                }
                return contractBuilder.callsInPlace(block, kind);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
        }
    }

    @kotlin.internal.ContractsDsl
    @NotNull
    <R> CallsInPlace callsInPlace(@NotNull Function<? extends R> block, @NotNull InvocationKind kind);

    @kotlin.internal.ContractsDsl
    @NotNull
    Returns returnsNothing();

    @kotlin.internal.ContractsDsl
    @NotNull
    ConditionalReturns returnsConditional();

    @kotlin.internal.ContractsDsl
    @NotNull
    Returns returnsValue(@Nullable Object value);
}
