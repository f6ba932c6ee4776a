/*
 * Lets a caller ask whether a class is supported and then fetch its adapter info.
 */
package unnamed;

public interface TypeAdapterProvider {
    boolean isAdaptable(Class cls);
    RawMessageInfo getAdapter(Class cls);
}
