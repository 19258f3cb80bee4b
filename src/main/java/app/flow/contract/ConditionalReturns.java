package app.flow.contract;

/**
 * The effect of ContractBuilder.returnsConditional.
 */
@ContractsApi
public interface ConditionalReturns extends Effect {
}
