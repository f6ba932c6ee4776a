package unnamed;

/** How a lazy grid splits its cross axis into columns (AppOrderStore.composeDrawerLayout). */
public interface ColumnWidth {
}
