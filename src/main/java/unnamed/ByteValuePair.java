/*
 * Holds an arbitrary payload together with a byte type tag, both set once.
 */
package unnamed;

public final class ByteValuePair {

	public final byte type;
	public final Object payload;

	public ByteValuePair(Object payload, byte type) {
		this.type = type;
		this.payload = payload;
	}
}
