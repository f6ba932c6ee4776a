/*
 * A one-method interface; each implementer decides how the shown page is removed.
 */
package unnamed;

/** A screen of desktop pages that can delete the page it shows ("delete_page_confirmation"). */
public interface PageController {
    void deleteCurrentPage();
}
