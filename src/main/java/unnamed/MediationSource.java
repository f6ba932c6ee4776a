package unnamed;

/** The source a mediated ad comes from (ActionModeCallbackHolder kind 23 takes one). */
public interface MediationSource {
}
