package unnamed;

/** Who may interrupt a running scroll: a user's scroll takes over from a default one. */
public enum InputPriority {
    Default,
    UserInput,
    PreventUserInput
}
