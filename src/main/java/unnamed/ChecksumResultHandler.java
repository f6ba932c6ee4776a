/*
 * Receives the APK checksums reported by the package manager and forwards the value of the first
 * type-8 checksum to a target chosen by kind. Kind 0 completes a PendingChecksum with the string
 * from ByteEncoding's default encoder. Kind 1 completes it with a hex string built inline. Any
 * other kind hands the encoded string to a ChecksumCallback. The no-argument constructor pairs
 * kind 0 with a fresh PendingChecksum.
 */
package unnamed;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;

import java.util.List;

public final class ChecksumResultHandler implements PackageManager.OnChecksumsReadyListener {
    /**
     * Chooses the branch in onChecksumsReady and so fixes the type that target must have: 0 and 1
     * expect a PendingChecksum, every other value a ChecksumCallback.
     */
    public final byte kind;
    public final Object target;
    public final void onChecksumsReady(List checksums) {
        Object obj = this.target;
        byte b = this.kind;
        // Checksum type 8 is the one reported; any failure reports an empty result.
        switch (b) {
            case 0:
                if (checksums != null) {
                    try {
                        int size = checksums.size();
                        for (int i3 = 0; i3 < size; i3++) {
                            // Each list element is converted through ErrorListener.asApkChecksum
                            // before its type is read; an exception there lands in the catch
                            // below.
                            ApkChecksum checksum = ErrorListener.asApkChecksum(checksums.get(i3));
                            int type = checksum.getType();
                            if (type == 8) {
                                ByteEncoding encoding = ByteEncoding.DEFAULT.withDefaults();
                                byte[] value = checksum.getValue();
                                int length = value.length;
                                ((PendingChecksum) obj).complete(encoding.encode(length, value));
                                return;
                            }
                        }
                        ((PendingChecksum) obj).complete("");
                        return;
                    } catch (Throwable th) {
                        ((PendingChecksum) obj).complete("");
                        return;
                    }
                }
                ((PendingChecksum) obj).complete("");
                return;
            case 1:
                // Unlike the other branches, kind 1 completes with null rather than an empty
                // string when the list is null, holds no type-8 entry or reading fails.
                PendingResult pendingResult = (PendingChecksum) obj;
                if (checksums != null) {
                    try {
                        int size2 = checksums.size();
                        for (int i4 = 0; i4 < size2; i4++) {
                            ApkChecksum checksum2 = ErrorListener.asApkChecksum(checksums.get(i4));
                            int type2 = checksum2.getType();
                            if (type2 == 8) {
                                byte[] by = checksum2.getValue();
                                int length2 = by.length;
                                // Two characters per byte, so a 32-byte checksum gives a
                                // 64-character string.
                                char[] chars = new char[length2 + length2];
                                int i5 = 0;
                                while (true) {
                                    if (i5 >= by.length) {
                                        break;
                                    } else {
                                        byte b2 = by[i5];
                                        // Byte i fills characters 2i and 2i+1, high nibble first.
                                        int i6 = i5 + i5;
                                        char[] cArr = TextUtil.HEX_DIGITS;
                                        // Masking with 255 turns the signed byte into 0..255
                                        // before shifting. For byte -81 (0xAF) this gives 175, so
                                        // the high nibble is 175 >>> 4 = 10 and the low nibble 175
                                        // & 15 = 15, which index HEX_DIGITS. Without the mask, -81
                                        // >>> 4 would be a large positive int far past the table.
                                        int i7 = b2 & 255;
                                        int i8 = i7 >>> 4;
                                        chars[i6] = cArr[i8];
                                        chars[i6 + 1] = cArr[i7 & 15];
                                        i5++;
                                    }
                                }
                                pendingResult.complete(new String(chars));
                                return;
                            }
                        }
                        pendingResult.complete(null);
                        return;
                    } catch (Throwable th2) {
                        pendingResult.complete(null);
                        return;
                    }
                }
                pendingResult.complete(null);
                return;
            // Every kind other than 0 and 1 lands here and reports to a ChecksumCallback instead
            // of completing a pending result.
            default:
                if (checksums != null) {
                    try {
                        int size3 = checksums.size();
                        for (int i10 = 0; i10 < size3; i10++) {
                            ApkChecksum checksum3 = ErrorListener.asApkChecksum(checksums.get(i10));
                            if (checksum3.getType() == 8) {
                                ByteEncoding encoding2 = ByteEncoding.DEFAULT.withDefaults();
                                byte[] value2 = checksum3.getValue();
                                int length3 = value2.length;
                                ((ChecksumCallback) obj).onChecksum(encoding2.encode(length3, value2));
                                return;
                            }
                        }
                        ((ChecksumCallback) obj).onChecksum("");
                        return;
                    } catch (Throwable th3) {
                        ((ChecksumCallback) obj).onChecksum("");
                        return;
                    }
                }
                ((ChecksumCallback) obj).onChecksum("");
                return;
        }
    }
    /**
     * The target's type must match kind, since onChecksumsReady casts it without checking.
     */
    public ChecksumResultHandler(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }
    public ChecksumResultHandler() {
        this.kind = (byte) 0;
        this.target = new PendingChecksum();
    }
}
