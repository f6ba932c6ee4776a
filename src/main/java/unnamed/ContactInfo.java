package unnamed;

import android.net.Uri;

/** A contact read from the contacts provider: name, number, photo, thumbnail and lookup uri. */
public final class ContactInfo {
    public final String name;
    public final String number;
    public final Uri photoUri;
    public final Uri thumbnailUri;
    public final String lookup;

    public ContactInfo(String name, String number, Uri photoUri, Uri thumbnailUri, String lookup) {
        this.name = name;
        this.number = number;
        this.photoUri = photoUri;
        this.thumbnailUri = thumbnailUri;
        this.lookup = lookup;
    }
}
