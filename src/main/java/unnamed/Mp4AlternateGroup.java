/*
 * Metadata entry holding one integer group id. Only that int is written to a Parcel, and equality,
 * hash and text all derive from it, so two entries with the same id compare equal.
 */
package unnamed;

public final class Mp4AlternateGroup implements androidx.media3.common.Metadata.Entry {

    public final int groupId;

    public Mp4AlternateGroup(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(groupId);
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
