package unnamed;

/**
 * Metadata entry holding an MP4 alternate group id. Equality and hash depend only on groupId.
 */
public final class Mp4AlternateGroup implements MetadataEntry {

    public final int groupId;

    public Mp4AlternateGroup(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public boolean equals(Object o) {
        if(this==o)return true;
        if(!(o instanceof Mp4AlternateGroup))return false;
        Mp4AlternateGroup group=(Mp4AlternateGroup)o;
        return groupId==group.groupId;
    }

    @Override
    public int hashCode() {
        return groupId;
    }

    @Override
    public String toString() {
        return "Mp4AlternateGroup: "+groupId;
    }
}
