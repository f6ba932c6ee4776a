package unnamed;

/**
 * Context of the change being applied, for error reports.
 */
public interface OperatorChain {
}
