/*
 * Closes the gallery search when invoked: the field is hidden and the query is cleared in both the
 * UI state and the model.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the gallery's search (kind 1): the search field hides and the query empties. */
public final class GalleryAction implements Function0<Object> {
    public final GalleryViewModel model;
    public final ValueState searchShown;
    public final ValueState queryState;
    public final byte kind;

    public GalleryAction(GalleryViewModel model, ValueState searchShown, ValueState queryState, byte kind) {
        this.model = model;
        this.searchShown = searchShown;
        this.queryState = queryState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        searchShown.setValue(Boolean.FALSE);
        // Clearing the shown text and the model query together keeps the field and the filtered
        // rows in agreement; changed then runs the model's change listener, if one is set.
        queryState.setValue("");
        model.query = "";
        model.changed();
        return Unit.INSTANCE;
    }
}
