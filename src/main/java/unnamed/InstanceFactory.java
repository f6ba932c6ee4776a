/*
 * A single-method factory. Each call supplies the object a component reads.
 */
package unnamed;

/** Makes the data source a component reads from. */
public interface InstanceFactory {
    Object createDataSource();
}
