package unnamed;

/** The context a Converter is handed with each input. */
public interface ConversionContext {
}
