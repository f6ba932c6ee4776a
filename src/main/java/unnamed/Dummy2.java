package unnamed;

/** An observer of reads made under a guard Token. */
public interface Dummy2 {
}
