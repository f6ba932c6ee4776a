package unnamed;

/**
 * Kind 11: told when the file explorer has deleted one file (owner is the fragment); the next
 * selected file is deleted, or the end is reported, on the UI thread (TaggedRunnable kind 26).
 */
public final class DeleteListener implements Runnable {
    public final byte kind;
    public final Object owner;

    public DeleteListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        FileExplorerFragment fragment = (FileExplorerFragment) this.owner;
        fragment.thisPcLayout.post(new TaggedRunnable(this, (byte) 26));
    }
}
