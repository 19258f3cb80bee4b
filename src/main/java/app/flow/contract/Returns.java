package app.flow.contract;

/**
 * The effect of ContractBuilder.returnsNothing and returnsValue.
 */
@ContractsApi
public interface Returns extends Effect {
}
