/*
 * Empty abstract subclass of BaseSpec that adds no members or behavior.
 */
package unnamed;

abstract public class AbstractBaseSpec extends BaseSpec {
}
