/*
 * Reports focus moves between semantics nodes to the platform autofill manager. The constructor
 * marks the host node as important for autofill and requires it to have an AutofillId. On each
 * change, the node being left is reported as exited and the node being entered is reported as
 * entered, together with its bounds rectangle read from the tree's packed bounds storage. Nodes
 * whose semantics are not autofill targets are skipped.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;

public final class AutofillVisibilityTracker extends NodeBase implements FocusChangeListener {
    public boolean attached;
    public final ActionModeCallbackHolder host;
    public final AutofillRegistry view;
    public final SemanticsOwnerHolder node;
    public final NodeTree tree;
    public final String tag;
    public final Rect bounds;
    public final AutofillId autofillId;
    public final IdSet pendingIds;

    public AutofillVisibilityTracker(ActionModeCallbackHolder host, AutofillRegistry view, SemanticsOwnerHolder node, NodeTree tree, String tag) {
        this.host = host;
        this.view = view;
        this.node = node;
        this.tree = tree;
        this.tag = tag;
        this.bounds = new Rect();
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES; it is set before the autofill id is read.
        node.setImportantForAutofill(1);
        AutofillId autofillId = node.getAutofillId();
        // A null id aborts construction, because every notify call below depends on this node.
        if (autofillId == null) {
            throw StringUtil.illegalState("Required value was null.");
        }
        this.autofillId = autofillId;
        this.pendingIds = new IdSet();
    }

    @Override
    public final void onVisibilityChanged(FocusTarget previous, FocusTarget current) {
        SemanticsOwnerHolder node = this.node;
        ActionModeCallbackHolder host = this.host;
        // Either target may be null; the exit side and the entry side are handled independently.
        if (previous != null) {
            TreeNode exited = ObjectUtil.findNode(previous);
            if (exited != null) {
                SemanticsData semantics = exited.getSemantics();
                if (semantics != null && AutofillChecks.isAutofillTarget(semantics)) {
                    int id = exited.semanticsId;
                    // An exit needs only the semantics id; no bounds are looked up.
                    host.getAutofillManager().notifyViewExited(node, id);
                }
            }
        }
        if (current != null) {
            TreeNode entered = ObjectUtil.findNode(current);
            if (entered != null) {
                SemanticsData semantics = entered.getSemantics();
                if (semantics != null && AutofillChecks.isAutofillTarget(semantics)) {
                    int id = entered.semanticsId;
                    NodeTree tree = this.tree;
                    // The entered node is looked up again by id in the tree. A missing entry, or a
                    // layoutState of -4, skips the entered notification.
                    TreeNode target = (TreeNode) tree.nodes.get(id);
                    if (target != null && target.layoutState != -4) {
                        BoundsStore boundsStore = tree.boundsStore;
                        int index = tree.boundsIndex(target);
                        long[] data = (long[]) boundsStore.data;
                        // each node's bounds are stored as two packed longs: (left, top) and (right, bottom)
                        long topLeft = data[index];
                        long bottomRight = data[index + 1];
                        // The high 32 bits give x and the low 32 bits give y; for example, topLeft
                        // 0x0000000A_00000014 yields left 10 and top 20.
                        Rect rect = new Rect((int) (topLeft >> 32), (int) topLeft, (int) (bottomRight >> 32), (int) bottomRight);
                        host.getAutofillManager().notifyViewEntered(node, id, rect);
                    }
                }
            }
        }
    }
}
