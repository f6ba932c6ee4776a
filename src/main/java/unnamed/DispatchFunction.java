/*
 * Implements many small one-argument callbacks in one class: kind selects one of twenty-nine
 * numbered branches (0 to 28) or a default branch, and first, second and arg are cast to whatever
 * that branch expects. Most branches fall into a few groups. Some remove a waiter, callback or
 * runnable and return Unit. Others register an item and return a DisposeHandle whose own kind
 * tells it which registration to undo. Draw branches draw the node's content before painting an
 * outline or rectangle over it. Database branches insert records and return null instead of Unit.
 * Two layout branches compute span constraints for a line.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.appwidget.AppWidgetManager;
import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DispatchFunction implements Function1 {
    public final byte kind;
    public final Object first;
    public final Object second;

    public DispatchFunction(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        // index serves only as the loop counter in kind 25; handle stays null except in kind 5,
        // where it is either returned unset on failure or assigned the dispose handle.
        int index = 0;
        DisposeHandle handle = null;
        switch (kind) {
            case 0: {
                WaiterRegistry registry = (WaiterRegistry) first;
                PendingWaiter waiter = (PendingWaiter) second;
                registry.remove(waiter);
                return Unit.INSTANCE;
            }
            case 1: {
                StateOwner owner = (StateOwner) first;
                ValueSource source = (ValueSource) second;
                // Wraps the source in a kind-0 adapter and binds it to the owner, returning a new
                // BoundEffect rather than Unit.
                SourceAdapter adapter = new SourceAdapter(source, (byte) 0);
                return new BoundEffect(owner, adapter);
            }
            case 2: {
                PopupView popup = (PopupView) first;
                PopupPlacement placement = (PopupPlacement) second;
                // The placement is set before refreshing so the refresh uses the new placement.
                popup.setPositionProvider(placement);
                popup.refreshPosition();
                return new DisposeAction((byte) 0);
            }
            case 3: {
                PointTarget target = (PointTarget) first;
                Point2 delta = (Point2) second;
                // arg is the incoming point; the stored point becomes that point offset by the
                // captured delta.
                target.setPoint(((Point2) arg).offsetBy(delta));
                return Unit.INSTANCE;
            }
            case 4: {
                TaskOwner owner = (TaskOwner) first;
                WaitState state = (WaitState) second;
                Unit unit = Unit.INSTANCE;
                // Cancels and clears the pending task, then completes the waiter with Unit and
                // clears it; because both fields are null-checked and nulled, a second call does
                // nothing.
                Cancellable task = owner.pendingTask;
                if (task != null) {
                    task.cancel();
                }
                owner.pendingTask = null;
                Resumable waiter = state.waiter;
                if (waiter != null) {
                    waiter.complete(unit);
                }
                state.waiter = null;
                return unit;
            }
            case 5: {
                InputRegistrar registrar = (InputRegistrar) first;
                Registration registration = (Registration) second;
                NodeRegistry registry = registrar.registry;
                // Registration goes straight to the registrar's own registry when there is one;
                // otherwise a provider is required, and without either the branch fails and
                // returns the still-null handle.
                if (registry != null) {
                    NodeRegistry.register(registry, registration.node);
                } else {
                    OwnerProvider provider = registrar.provider;
                    if (provider == null) {
                        Errors.fail("Unreachable");
                        return handle;
                    }
                    EntryGroup group = registration.group;
                    // Without a direct registry, the group is wrapped in an entry that is added to
                    // the group's entries and registered in the provider owner's registry.
                    GroupCallback callback = new GroupCallback(null, group);
                    GroupEntry entry = new GroupEntry(group, callback);
                    group.entries.add(entry);
                    NodeRegistry.register(provider.owner().registry, entry);
                }
                // The kind-0 handle holds the registrar and registration so it can undo this
                // registration later.
                handle = new DisposeHandle(registrar, registration, (byte) 0);
                return handle;
            }
            case 6: {
                AppWidgetManager manager = (AppWidgetManager) first;
                int[] widgetIds = (int[]) second;
                Context context = (Context) arg;
                // Widgets are updated first, and then the next refresh is scheduled.
                WidgetUpdater.update(context, manager, widgetIds);
                WidgetRefresh.schedule(context);
                return Unit.INSTANCE;
            }
            case 7: {
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) first;
                kotlinx.coroutines.flow.FlowCollector sink = (kotlinx.coroutines.flow.FlowCollector) second;
                InputEvent event = (InputEvent) arg;
                // Starts a Worker for the event in the given scope and returns Unit at once
                // without waiting for it to finish.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new Worker(event, sink, null, (byte) 5));
                return Unit.INSTANCE;
            }
            case 8: {
                Measurable item = (Measurable) first;
                PositionedBox box = (PositionedBox) second;
                PlaceScope.place((PlaceScope) arg, item, box.offset);
                return Unit.INSTANCE;
            }
            case 9: {
                ShapeOutline outline = (ShapeOutline) first;
                Fill fill = (Fill) second;
                Event2 drawer = (Event2) arg;
                // The content is drawn first so the outline is painted on top of it.
                drawer.drawContent();
                DrawUtils.drawOutline(drawer, outline, fill, 0.0F, null, 60);
                return Unit.INSTANCE;
            }
            case 10: {
                OutlineHolder holder = (OutlineHolder) first;
                Fill fill = (Fill) second;
                Event2 drawer = (Event2) arg;
                // Same as kind 9, except the outline is read from the holder at draw time rather
                // than captured when the function was created.
                drawer.drawContent();
                DrawUtils.drawOutline(drawer, holder.outline, fill, 0.0F, null, 60);
                return Unit.INSTANCE;
            }
            case 11: {
                CallbackOwner owner = (CallbackOwner) first;
                PendingCallback callback = (PendingCallback) second;
                ((List) owner.callbacks).remove(callback);
                return Unit.INSTANCE;
            }
            case 12: {
                HighlightState state = (HighlightState) first;
                Fill fill = (Fill) second;
                Event2 drawer = (Event2) arg;
                drawer.drawContent();
                // The highlight rectangle is drawn over the content only while the state is
                // focused or hovered.
                if ((Boolean) state.focused.getValue() || (Boolean) state.hovered.getValue()) {
                    DrawUtils.drawRect(drawer, fill, 0L, 0L, 0.0F, null, 126);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                EntityDao dao = (EntityDao) first;
                Record record = (Record) second;
                DbConnection connection = (DbConnection) arg;
                dao.inserter.insert(connection, record);
                return Unit.INSTANCE;
            }
            case 14: {
                CacheStore store = (CacheStore) first;
                CacheEditor editor = (CacheEditor) second;
                IOException error = (IOException) arg;
                // The editor is aborted while holding the store's monitor; the IOException
                // argument is not used.
                synchronized (store) {
                    editor.abort();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                WaiterRegistry registry = (WaiterRegistry) first;
                QueuedRequest request = (QueuedRequest) second;
                registry.remove(request);
                return Unit.INSTANCE;
            }
            case 16: {
                ActionModeCallbackHolder dao = (ActionModeCallbackHolder) first;
                StoredRecord[] items = (StoredRecord[]) second;
                DbConnection connection = (DbConnection) arg;
                ((EntityInserter) dao.extra).insertArray(connection, items);
                return null;
            }
            case 17: {
                GestureDao dao = (GestureDao) first;
                ArrayList items = (ArrayList) second;
                DbConnection connection = (DbConnection) arg;
                dao.insertAll(items);
                return null;
            }
            case 18: {
                Function2 function = (Function2) first;
                IndexHolder holder = (IndexHolder) second;
                ResultItem item = (ResultItem) arg;
                // The holder's current index and the item are passed on, and then the index is
                // reset to -1 to clear it.
                function.invoke(holder.getIndex(), item);
                holder.setIndex(-1);
                return Unit.INSTANCE;
            }
            case 19: {
                DelayedTaskHost host = (DelayedTaskHost) first;
                PendingRunnable runnable = (PendingRunnable) second;
                host.handler.removeCallbacks(runnable);
                return Unit.INSTANCE;
            }
            case 20: {
                IntBox start = (IntBox) first;
                IntBox end = (IntBox) second;
                kotlin.text.MatchResult match = (kotlin.text.MatchResult) arg;
                // Across repeated calls, start is set only by the first match while it is still
                // -1, and end keeps moving to just past the latest match; for matches at 2..4 and
                // then 7..9, start ends at 2 and end at 10. An empty string is returned for each
                // match.
                if (start.value == -1) {
                    start.value = match.getRange().getFirst();
                }
                end.value = match.getRange().getLast() + 1;
                return "";
            }
            case 21: {
                HiddenAppDao dao = (HiddenAppDao) first;
                ArrayList groups = (ArrayList) second;
                DbConnection connection = (DbConnection) arg;
                dao.insertAll(groups);
                return null;
            }
            case 22: {
                GroupDao dao = (GroupDao) first;
                GroupEntity[] groups = (GroupEntity[]) second;
                DbConnection connection = (DbConnection) arg;
                ((EntityInserter) dao.inserter).insertArray(connection, groups);
                return null;
            }
            case 23: {
                ShapeOutline outline = (ShapeOutline) first;
                StyledNode node = (StyledNode) second;
                Event2 drawer = (Event2) arg;
                drawer.drawContent();
                // The colour is read from node state at draw time, so each redraw uses the current
                // value.
                ValueState color = node.color;
                long value = ((ColorValue) color.getValue()).value;
                DrawUtils.drawOutline(drawer, outline, new SolidFill(value), 0.0F, null, 60);
                return Unit.INSTANCE;
            }
            case 24: {
                ActiveRegistry registry = (ActiveRegistry) first;
                RegisteredItem item = (RegisteredItem) second;
                // The item is added and the registry marked active; the returned kind-1 handle
                // carries both so the registration can be undone.
                registry.items.add(item);
                registry.active.setValue(Boolean.TRUE);
                return new DisposeHandle(registry, item, (byte) 1);
            }
            case 25: {
                SpanLayout layout = (SpanLayout) first;
                ConstraintsProvider provider = (ConstraintsProvider) second;
                // Gets the line for the index in arg and pairs each item index with constraints at
                // a running offset. For example, spans [1, 2, 1] with firstIndex 10 give (10,
                // constraints(0,1)), (11, constraints(1,2)) and (12, constraints(3,1)).
                LineInfo line = layout.lineFor((Integer) arg);
                int itemIndex = line.firstIndex;
                List spans = (List) line.spans;
                int size = spans.size();
                ArrayList list = new ArrayList<>(size);
                int count = spans.size();
                int offset = 0;
                for (; index < count; index++) {
                    int span = (int) ((SpanSize) spans.get(index)).value;
                    Integer key = itemIndex;
                    long constraints = provider.constraintsFor(offset, span);
                    ConstraintsBox box = new ConstraintsBox(constraints);
                    list.add(new kotlin.Pair(key, box));
                    itemIndex++;
                    offset += span;
                }
                return list;
            }
            case 26: {
                ConstraintsProvider provider = (ConstraintsProvider) first;
                LineMeasurer measurer = (LineMeasurer) second;
                int lineIndex = (Integer) arg;
                SpanLayout layout = (SpanLayout) provider.spanLayout;
                int lineCount = layout.lineCount;
                int span = layout.spanOf(lineIndex);
                // The line is measured with constraints that start at offset 0 and cover the
                // line's whole span.
                return measurer.measureLine(lineIndex, provider.constraintsFor(0, span), 0, span, measurer.lineSpacing);
            }
            case 27: {
                SaveableHolder holder = (SaveableHolder) first;
                Object key = second;
                // The key is registered, and the kind-2 handle returned holds the holder and key
                // so it can be unregistered later.
                holder.registry.register(key);
                return new DisposeHandle(holder, key, (byte) 2);
            }
            case 28: {
                SaveableParent parent = (SaveableParent) first;
                SaveableConfig config = (SaveableConfig) second;
                Map map = (Map) arg;
                // arg is the map of restored values, which seeds the new holder together with the
                // parent and config.
                return new SaveableHolder(parent, map, config);
            }
            default: {
                PolymorphicHolder dao = (PolymorphicHolder) first;
                List links = (List) second;
                DbConnection connection = (DbConnection) arg;
                ((EntityInserter) dao.second).insertList(connection, links);
                return null;
            }
        }
    }
}
