package app.flow.contract;

/**
 * An effect that holds only under a condition (ConditionalContractBuilder.returnsOn).
 */
@ContractsApi
public interface ConditionalEffect extends Effect {
}
