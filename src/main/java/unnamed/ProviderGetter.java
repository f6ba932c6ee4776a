package unnamed;

/** Gets a lazy grid's current item provider; invoking it reads the provider state. */
public interface ProviderGetter extends kotlin.jvm.functions.Function0 {
}
