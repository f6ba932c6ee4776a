/*
 * One callback shape shared by several pickers: the chosen position plus one caller-defined int.
 */
package unnamed;

/**
 * Click callback of the desktop menus, folder windows and PIN dialog: the position of the item
 * that was chosen and a second value the caller gives meaning to.
 */
public interface OnViewClickListener {
    void onItemClick(int pos, int data);
}
