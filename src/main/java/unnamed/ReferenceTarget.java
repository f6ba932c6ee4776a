package unnamed;

/** A listener held only weakly by MenuActionListener (tag 27). */
public interface ReferenceTarget {
}
