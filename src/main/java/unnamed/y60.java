/*
 * Singleton plus the channel default buffer size, read from a system property with default 64 and
 * limits 1 to 2147483646.
 */
package unnamed;

public final class y60 {
   public static final y60 a = new y60();
   public static final int b = (int)kotlinx.coroutines.internal.SystemPropsKt.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}
