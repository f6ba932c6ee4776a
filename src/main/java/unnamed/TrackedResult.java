/*
 * Holds one result record: a feature node, two transforms, a filter request and a priority, all
 * fixed at construction. The getters override the base type and return the source, priority and
 * metadata; the two transforms have no getter here and are read through their public fields.
 */
package unnamed;

public final class TrackedResult extends TrackedResultBase {

    public final FeatureNode source;
    public final Transform primary;
    public final Transform secondary;
    public final FilterRequest metadata;
    public final Integer priority;

    /**
     * No argument is checked, so any field, the Integer priority included, may be null.
     */
    public TrackedResult(FeatureNode feature, Transform apply, Transform from, FilterRequest filterRequest, Integer serializer) {
        this.source = feature;
        this.primary = apply;
        this.secondary = from;
        this.metadata = filterRequest;
        this.priority = serializer;
    }

    @Override
    public final SourceNode getSource() {
        return this.source;
    }

    @Override
    public final Integer getPriority() {
        return this.priority;
    }

    @Override
    public final FilterRequest getMetadata() {
        return this.metadata;
    }

}
