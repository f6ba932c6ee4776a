package unnamed;

/** Settings a SaveableHolder is made with (DispatchFunction kind 28). */
public class SaveableConfig {
}
