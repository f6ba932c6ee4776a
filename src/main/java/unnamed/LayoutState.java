package unnamed;

/** The layout state of a lazy list; ListUtil.layoutItems keeps items around only while one is given. */
public final class LayoutState {
}
