package unnamed;

/** Something a value can be read from (OptionalValue, AppServiceProvider; DispatchFunction kind 1). */
public interface ValueSource {
}
