package unnamed;

/** A state waiting to be handled, held by a VariantHolder (MenuActionListener tag 20). */
public interface PendingState {
}
