package unnamed;

/** The item a ViewState marks as selected; ViewState only keeps the reference and copies it. */
public final class SelectedItem {
}
