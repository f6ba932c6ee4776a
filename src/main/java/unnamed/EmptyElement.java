package unnamed;

/** A modifier element with no settings of its own (ListUtil.applyEmptyModifier). */
public final class EmptyElement implements ModifierChain {
}
