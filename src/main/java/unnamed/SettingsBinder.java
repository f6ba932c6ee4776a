/*
 * Describes an editable text field to a PropertyReceiver by publishing its current text,
 * selection, autofill value and content type, and by registering action callbacks. Set text,
 * insert, cut, paste and the disabled flag depend on allowAdvanced, and copy and cut also need a
 * non-empty selection. replaceText applies a user-originated replacement either through the input
 * session or directly to the value sink.
 */
package unnamed;

import kotlin.Unit;
import android.view.autofill.AutofillValue;

public final class SettingsBinder extends BaseNode implements PropertyProvider {
    public KeyboardConfig config;
    public DecorationState decoration;
    public InputTextState preferences;
    public CloseableSource callbacks;
    public boolean allowAdvanced;
    public ModifierScope tracker;
    public TextState textState;
    public ModifierConfig host;

    // Replaces the whole text and places the cursor at its end
    public static void replaceText(ModifierConfig mediator, String appId, boolean isUser) {
        // Changes not marked as coming from the user are dropped without emitting anything.
        if(!isUser) {
            return;
        }

        InputSession outMidEvent = mediator.session;
        ValueSink outStateHotFlow = mediator.valueChanges;
        if(outMidEvent != null) {
            // With an active session, the edit runs as a clear followed by a commit of the new
            // text. The editor computes the resulting state, the session is updated with it, and
            // the same state is emitted.
            TextState updated = mediator.editor.applyEdits(DatabaseUtils.listOf(new EditCommand[]{new ClearEdit(), new CommitEdit(appId, 1)}));
            outMidEvent.update(null, updated);
            outStateHotFlow.emit(updated);
            return;
        }

        // Without a session, the state is built directly with a collapsed selection at the end;
        // for example, text "abc" packs the range (3, 3).
        int length = appId.length();
        outStateHotFlow.emit(new TextState(4, RangeUtil.pack(length, length), appId));
    }

    @Override
    public final void applyProperties(PropertyReceiver dispatcher) {
        StyledText text = this.textState.text;
        dispatcher.set(PropertyKeys.EDITABLE_TEXT, text);
        dispatcher.set(PropertyKeys.INPUT_TEXT, this.preferences.text);
        dispatcher.set(PropertyKeys.SELECTION, new SelectionRange(this.textState.selection));
        dispatcher.set(PropertyKeys.CONTENT_KIND, AppHelper.TEXT_DATA_TYPE);
        // Autofill receives the same text converted with NodeTraversal.asText and wrapped by
        // AutofillValue.forText.
        dispatcher.set(PropertyKeys.AUTOFILL_VALUE, new AutofillValueHolder(AutofillValue.forText(NodeTraversal.asText(text))));
        dispatcher.set(ActionKeys.LAYOUT_RESULT, new ActionEntry(null, new TextNodeAction(this, (byte) 0)));
        KeyboardConfig config0 = this.config;
        // Only keyboard types 6, 7, 8 and 4 set a content type (email, password, password and
        // phone); any other type leaves it unset.
        if(config0.keyboardType == 6) {
            PropertyHelpers.setContentType(dispatcher, ContentTypes.EMAIL);
        }
        else if(config0.keyboardType == 7 || config0.keyboardType == 8) {
            PropertyHelpers.setContentType(dispatcher, ContentTypes.PASSWORD);
        }
        else if(config0.keyboardType == 4) {
            PropertyHelpers.setContentType(dispatcher, ContentTypes.PHONE);
        }

        // A field without allowAdvanced is marked disabled and non-editable, yet it still gets the
        // autofill, selection, IME action, click, long-click and copy actions.
        if(!this.allowAdvanced) {
            dispatcher.set(PropertyKeys.DISABLED, Unit.INSTANCE);
        }

        dispatcher.set(PropertyKeys.EDITABLE, this.allowAdvanced);

        PropertyHelpers.setAutofillHandler(dispatcher, new TextNodeAction(this, (byte) 1));

        if(this.allowAdvanced) {
            dispatcher.set(ActionKeys.SET_TEXT, new ActionEntry(null, new TextNodeAction(this, (byte) 2)));
            TextNodeAction insertAction = new TextNodeAction(this, dispatcher);
            dispatcher.set(ActionKeys.INSERT_TEXT, new ActionEntry(null, insertAction));
        }

        dispatcher.set(ActionKeys.SET_SELECTION, new ActionEntry(null, new SelectionCallback(this, (byte) 1)));
        final int configVal = this.config.imeAction;
        TextNodeCommand hm0 = new TextNodeCommand(this, (byte) 6);
        dispatcher.set(PropertyKeys.ACTION_CODE, new ImeActionCode(configVal));
        dispatcher.set(ActionKeys.IME_ACTION, new ActionEntry(null, hm0));
        TextNodeCommand hm1 = new TextNodeCommand(this, (byte) 7);
        dispatcher.set(ActionKeys.CLICK, new ActionEntry(null, hm1));
        TextNodeCommand hm2 = new TextNodeCommand(this, (byte) 1);
        dispatcher.set(ActionKeys.LONG_CLICK, new ActionEntry(null, hm2));
        // Copy is offered only when the selection is not collapsed, and cut additionally requires
        // allowAdvanced.
        if(!SelectionRange.isCollapsed(this.textState.selection)) {
            TextNodeCommand hm3 = new TextNodeCommand(this, (byte) 2);
            dispatcher.set(ActionKeys.COPY, new ActionEntry(null, hm3));
            if(this.allowAdvanced) {
                TextNodeCommand hm4 = new TextNodeCommand(this, (byte) 3);
                dispatcher.set(ActionKeys.CUT, new ActionEntry(null, hm4));
            }
        }

        if(this.allowAdvanced) {
            TextNodeCommand hm5 = new TextNodeCommand(this, (byte) 5);
            dispatcher.set(ActionKeys.PASTE, new ActionEntry(null, hm5));
        }
    }

    @Override
    public final boolean mergeDescendants() {
        return true;
    }
}
