package unnamed;

/** Emitted when a pointer starts hovering; the matching HoverExit names it. */
public final class HoverEnter {
}
