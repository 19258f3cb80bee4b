package app.flow.contract;

/**
 * An effect declared by a ContractBuilder.
 */
@ContractsApi
public interface Effect {
}
