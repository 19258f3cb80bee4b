/*
 * Declares an Effect that can also produce a ConditionalEffect from a boolean through returnsOn.
 */
package app.flow.contract;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
@ContractsApi
public interface ConditionalContractBuilder extends Effect {

    @kotlin.internal.ContractsDsl
    @ContractsApi
    @NotNull
    ConditionalEffect returnsOn(boolean value);
}
