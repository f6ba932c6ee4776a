package unnamed;

/** The enclosing saveable registry a SaveableHolder restores from (DispatchFunction kind 28). */
public class SaveableParent {
}
