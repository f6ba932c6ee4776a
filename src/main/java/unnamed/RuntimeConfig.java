package unnamed;

/** Settings an app service is built with (ActionModeCallbackHolder.createFactory); no member is read yet. */
public interface RuntimeConfig {
}
