/*
 * Resolvable that stores a key narrowed to a short and, on each resolve, passes it widened back to
 * long, together with the shared cache, to the decoder.
 */
package unnamed;

import java.util.HashMap;

public final class ShortKeyedLookup implements Resolvable {
  public final Decoder decoder;
  public final short key;
  public final HashMap cache;

  public ShortKeyedLookup(Decoder decoder, long value, HashMap cache) {
    this.decoder = decoder;
    // Narrowing keeps only the low 16 bits, so 70000 becomes 4464.
    this.key = (short) value;
    this.cache = cache;
  }

  @Override
  public final Object resolve(LookupInput lookupInput) {
    long value = this.key;
    HashMap cache = this.cache;

    return decoder.decode(lookupInput, value, cache);
  }

}
