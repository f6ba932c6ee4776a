/*
 * Updates a drive title in the file explorer after a storage scan has found a volume's
 * description. kind chooses which title changes.
 */
package unnamed;

/**
 * Shows the name of a removable volume found by the file explorer's storage scan: kind 0 the SD
 * card (drive D), kinds 1 and 2 the USB volume (drive E).
 */
public final class StorageRootRunnable implements Runnable {
    public final FileExplorerFragment fragment;
    public final String description;
    public final byte kind;

    public StorageRootRunnable(FileExplorerFragment fragment, String description, byte kind) {
        this.fragment = fragment;
        this.description = description;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds 1 and 2 share one branch, so both label drive E. Any other kind changes nothing.
        switch (kind) {
            case 0:
                // A null title view is skipped rather than failing.
                if (fragment.driveDTitle != null)
                    fragment.driveDTitle.setText(description);
                break;
            case 1:
            case 2:
                if (fragment.driveETitle != null)
                    fragment.driveETitle.setText(description);
                break;
        }
    }
}
