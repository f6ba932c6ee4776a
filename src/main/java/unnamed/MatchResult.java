package unnamed;

/** The outcome of a ValueCondition on a state: MatchFound with its value, or NoMatch. */
public interface MatchResult {
}
