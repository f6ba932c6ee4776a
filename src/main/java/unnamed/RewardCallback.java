package unnamed;

/** Told about a rewarded video shown by a RewardPresenter. */
public interface RewardCallback {
}
