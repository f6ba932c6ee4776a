package unnamed;

public final class RewardsResult extends LoadError {}
