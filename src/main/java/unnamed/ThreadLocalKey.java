/*
 * Coroutine context key identified by the ThreadLocal it wraps: two keys are equal when their
 * ThreadLocals are equal, and the hash code comes from that ThreadLocal.
 */
package unnamed;

public final class ThreadLocalKey implements kotlin.coroutines.CoroutineContext.Key {
  public final ThreadLocal threadLocal;
  
  public ThreadLocalKey(ThreadLocal threadLocal) {
    this.threadLocal = threadLocal;
  }
  
  @Override
  public final boolean equals(Object obj) {
    // The same object is equal at once, any object that is not a ThreadLocalKey is unequal, and
    // another key is compared through ObjectUtil.areEqual.
    if (this != obj) {
      if (obj instanceof ThreadLocalKey) {
        if (ObjectUtil.areEqual(this.threadLocal, ((ThreadLocalKey)obj).threadLocal))
          return true; 
      } else {
        return false;
      } 
    } else {
      return true;
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    return this.threadLocal.hashCode();
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("ThreadLocalKey(threadLocal=");
    stringBuilder.append(this.threadLocal);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }
}
