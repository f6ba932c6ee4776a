/*
 * Static constants built once at class load: two e59 instances pairing x59 with i69 and u09, an
 * m49 holding the Tink HmacKey type URL, l19.e, k19.m and the byte 2. q89.E() runs between them.
 */
package unnamed;

public abstract class y59 {
    public static final e59 a;
    public static final e59 b;
    public static final m49 c;
    public static final l19 d;
    public static final k19 e;
    public static final byte f;

    static {
        a = new e59(x59.class, i69.class, m29.I);
        b = new e59(x59.class, u09.class, l29.K);
        q89.E();
        c = new m49(3, u09.class, "type.googleapis.com/google.crypto.tink.HmacKey");
        d = l19.e;
        e = k19.m;
        f = 2;
    }
}
