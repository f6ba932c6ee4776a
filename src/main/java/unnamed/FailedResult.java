/*
 * Marker type whose only behavior is printing itself as "Failed".
 */
package unnamed;

public class FailedResult {

    @Override
    public String toString() {
        return "Failed";
    }
}
