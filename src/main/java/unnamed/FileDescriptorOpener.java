/*
 * Opens a content Uri read-only as a file descriptor and closes it again, with the descriptor type
 * fixed at construction by kind. openData uses MediaStoreHelper only when the MediaStore flag is
 * on, the helper accepts the Uri and it reports support; otherwise it uses the ContentResolver.
 * closeData must receive an object of the type that dataClass names.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

// kind 0 yields an AssetFileDescriptor, any other kind a ParcelFileDescriptor
public final class FileDescriptorOpener extends ContentUriLoader {
  public final byte kind;

  public FileDescriptorOpener(ContentResolver contentResolver, Uri uri, boolean useMediaStoreApi, byte kind) {
    super(contentResolver, uri, useMediaStoreApi);
    this.kind = kind;
  }

  @Override
  public final void closeData(Object data) throws IOException {
    // The cast must match the type openData returned for the same kind, or a ClassCastException
    // follows.
    switch (kind){
      case 0:
        ((AssetFileDescriptor)data).close();
        break;
      default:
        ((ParcelFileDescriptor)data).close();
        break;
    }
  }

  @Override
  public final Class dataClass() {
    switch (kind){
      case 0:
        return AssetFileDescriptor.class;
    }
      return ParcelFileDescriptor.class;
  }

  @Override
  public final Object openData(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
    switch (kind){
      case 0:
        AssetFileDescriptor assetFileDescriptor;
        // All three checks must pass; for example, a non-MediaStore Uri falls back to the resolver
        // even when useMediaStore is true.
        if(this.useMediaStore && MediaStoreHelper.isMediaStoreUri(uri) && MediaStoreHelper.isOpenSupported()) {
          assetFileDescriptor = MediaStoreHelper.openAssetFile(uri, this.resolver);
        }
        else {
          assetFileDescriptor = this.resolver.openAssetFileDescriptor(uri, "r");
        }

        if(assetFileDescriptor != null) {
          return assetFileDescriptor;
        }

        // A null descriptor is handed to ErrorListener.reportNull, and null is returned only if
        // that call returns normally.
        ErrorListener.reportNull(uri, "FileDescriptor is null for: ");
        return null;
      default:
        AssetFileDescriptor assetFileDescriptor2;
        if(this.useMediaStore && MediaStoreHelper.isMediaStoreUri(uri) && MediaStoreHelper.isOpenSupported()) {
          assetFileDescriptor2 = MediaStoreHelper.openAssetFile(uri, this.resolver);
        }
        else {
          assetFileDescriptor2 = this.resolver.openAssetFileDescriptor(uri, "r");
        }

        if(assetFileDescriptor2 != null) {
          return assetFileDescriptor2.getParcelFileDescriptor();
        }

        ErrorListener.reportNull(uri, "FileDescriptor is null for: ");
        return null;
    }
  }

}
