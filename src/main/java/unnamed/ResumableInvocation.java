/*
 * Holds the resume state for FileSaver.save. invokeSuspend stores the delivered result, sets the
 * top bit of stateBits and calls save again with this object and a null first argument. The two
 * stream fields keep open streams across suspension.
 */
package unnamed;

import java.io.FileOutputStream;

public final class ResumableInvocation extends ContinuationBase {
    public FileOutputStream backupStream;
    public FileOutputStream primaryStream;
    public Object resultValue;
    public int stateBits;
    public final FileSaver owner;

    public ResumableInvocation(FileSaver fileSaver, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = fileSaver;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Only the top bit is set, so the lower bits already stored in stateBits are kept.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.save(null, this);
    }
}
