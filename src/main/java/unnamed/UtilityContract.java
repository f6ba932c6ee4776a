package unnamed;

/** The contract ListUtil fulfils; nothing is called through it. */
public interface UtilityContract {
}
