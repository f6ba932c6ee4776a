/*
 * Abstract subclass of Prefs that declares no members of its own.
 */
package unnamed;

public abstract class BaseCodec extends Prefs {
}
