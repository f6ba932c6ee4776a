/*
 * Turns a package cycle and a logger source into a result object.
 */
package unnamed;

public interface Transformer {
    Object transform(PackageCycle packageCycle, LoggerSource loggerFactory);
}
