/*
 * Abstract element base whose constructor passes null to its superclass.
 */
package unnamed;

abstract public class AbstractBaseNode extends BaseElement implements ElementSpec {

    public static final int NO_FLAGS = 0;

    protected AbstractBaseNode() {
        super(null);
    }
}
