package unnamed;

/**
 * The second input of a Transformer, the source loggers are made from.
 */
public interface LoggerSource {
}
