/*
 * Keeps one StateRecord in a MutableValue that starts as null. The first getOrCreateState call
 * builds the record with a new StateEntry and adds that entry to the owner. Every call then
 * replaces the record's key factory and parent reference and updates it with the owner's current
 * snapshot.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Holds a state record that is created on first use and refreshed on every later call.
 */
public final class LazyValueHolder {
    public final StateOwner owner;
    public final StateRegistry registry;
    public final MutableValue valueState;

    public LazyValueHolder(StateOwner owner, StateRegistry registry, String name) {
        this.owner = owner;
        this.registry = registry;
        valueState = StateFactory.createState(null);
    }

    public final StateRecord getOrCreateState(Function1 parentStateRef, Object key, StateHandle handle, Function1 keyFactory) {
        MutableValue valueState = this.valueState;
        StateRecord stateAndContent = (StateRecord) valueState.getValue();
        StateOwner owner = this.owner;
        if (stateAndContent == null) {
            // The two nextKey calls happen in a fixed order: the first key becomes the content tag
            // and the second the handle key. The registry's factory creates the handle, which is
            // activated before the entry is built.
            Object contentTag = keyFactory.invoke(owner.nextKey());
            Object handleKey = keyFactory.invoke(owner.nextKey());
            StateRegistry registry = this.registry;
            StateHandle stateTag = (StateHandle) registry.factory.invoke(handleKey);
            stateTag.activate();
            StateEntry entry = new StateEntry(owner, contentTag, stateTag, registry);
            stateAndContent = new StateRecord(this, entry, parentStateRef, keyFactory);
            valueState.setValue(stateAndContent);
            owner.entries.add(entry);
        }
        stateAndContent.keyFactory = keyFactory;
        stateAndContent.parentStateRef = parentStateRef;
        stateAndContent.update(owner.currentSnapshot(), key, handle);
        return stateAndContent;
    }
}
