/*
 * Value object that pairs a privacy context with the fixed EVENT_OVERRIDE product id origin. The
 * origin is the same constant for every instance, so equality, the hash and the text form vary
 * only with the privacy context.
 */
package unnamed;

public final class ComplianceData extends ComplianceRecord
{
    public final PrivacyContext privacyContext;
    
    public ComplianceData(final PrivacyContext privacyContext) {
        this.privacyContext = privacyContext;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // The argument is checked against ComplianceRecord but then cast to ComplianceData, so
        // another ComplianceRecord subclass makes this throw ClassCastException instead of
        // returning false.
        if (o instanceof ComplianceRecord) {
            if (this.privacyContext.equals(((ComplianceData)o).privacyContext)) {
                ProductIdOrigin.EVENT_OVERRIDE.equals(ProductIdOrigin.EVENT_OVERRIDE);
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // 0xF4243 equals 1000003, the same multiplier used next. The context hash is mixed with
        // it, multiplied, and then combined with the origin's hash.
        return (this.privacyContext.hashCode() ^ 0xF4243) * 1000003 ^ ProductIdOrigin.EVENT_OVERRIDE.hashCode();
    }
    
    @Override
    public final String toString() {
        return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + ProductIdOrigin.EVENT_OVERRIDE + "}";
    }
}
