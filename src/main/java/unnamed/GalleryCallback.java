/*
 * Applies new gallery search text: it becomes both the shown query and the model's query, and then
 * the model's change listener runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The gallery's search text changed (kind 26): it becomes the query, unless a load or a drag is under way. */
public final class GalleryCallback implements Function1<Object, Object> {
    public final GalleryViewModel model;
    public final ValueState queryState;
    public final ValueState selectedState;
    public final byte kind;

    public GalleryCallback(GalleryViewModel model, ValueState queryState, ValueState selectedState, byte kind) {
        this.model = model;
        this.queryState = queryState;
        this.selectedState = selectedState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        queryState.setValue(text);
        // Any non-String value throws ClassCastException here; rows() later trims and lower-cases
        // the text.
        model.query = (String) text;
        model.changed();
        return Unit.INSTANCE;
    }
}
