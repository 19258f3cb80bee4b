package app.flow.contract;

/**
 * The effect of ContractBuilder.callsInPlace: the block is called in place, as often as its InvocationKind says.
 */
@ContractsApi
public interface CallsInPlace extends Effect {
}
