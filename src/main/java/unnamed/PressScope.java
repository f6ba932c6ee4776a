package unnamed;

/** The receiver a press handler runs in (SuspendBlock kind 2 takes it with the press position). */
public interface PressScope {
}
