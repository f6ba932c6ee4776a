package unnamed;

/** What a PanelCallbacks is told about seeking in its input (setListener). */
public interface SeekInfo {
}
