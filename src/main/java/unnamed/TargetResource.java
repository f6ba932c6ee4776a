package unnamed;

/** A resource a holder must be given as its target. */
public interface TargetResource {
}
