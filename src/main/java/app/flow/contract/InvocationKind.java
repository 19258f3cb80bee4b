/*
 * Enumerates the four invocation kinds a contract can state and caches them in an EnumEntries
 * list, which is created once in the static initializer and returned by getEntries.
 */
package app.flow.contract;

import kotlin.SinceKotlin;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
@ContractsApi
public enum InvocationKind {

    @kotlin.internal.ContractsDsl
    AT_MOST_ONCE,

    @kotlin.internal.ContractsDsl
    AT_LEAST_ONCE,

    @kotlin.internal.ContractsDsl
    EXACTLY_ONCE,

    @kotlin.internal.ContractsDsl
    UNKNOWN;

    private static final EnumEntries ENTRIES;

    @NotNull
    public static EnumEntries<InvocationKind> getEntries() {
        return ENTRIES;
    }

    static {
        // Wraps values() once at class initialization, so every getEntries call returns the same
        // list.
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
