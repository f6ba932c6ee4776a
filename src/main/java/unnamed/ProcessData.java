/*
 * A process id paired with a UUID string, plus a serialization constructor and equality over both
 * fields.
 */
package unnamed;

import java.util.Objects;

public final class ProcessData {

    public static final ProcessDataCompanion Companion = new ProcessDataCompanion();

    public final int pid;

    public final String uuid;

    public ProcessData(int pid, String uuid) {
        Objects.requireNonNull(uuid);
        this.pid = pid;
        this.uuid = uuid;
    }

    /**
     * The low two bits of seenMask must both be set, meaning both fields were read; otherwise the
     * missing-field exception is thrown. For example, mask 1 or 2 fails and 3 passes.
     */
    public ProcessData(String uuid, int seenMask, int pid) {
        if (3 != (seenMask & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenMask, 3, ProcessDataSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.pid = pid;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProcessData) {
                ProcessData other = (ProcessData) obj;
                return this.pid == other.pid && ObjectUtil.areEqual(this.uuid, other.uuid);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times the pid hash plus the uuid hash; for example, pid 2 gives 62 plus
        // uuid.hashCode().
        return (Integer.hashCode(this.pid) * 31) + this.uuid.hashCode();
    }

    @Override
    public final String toString() {
        return "ProcessData(pid=" + this.pid + ", uuid=" + this.uuid + ")";
    }
}
