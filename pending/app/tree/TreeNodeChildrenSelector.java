/*
 * A graph-search neighbour function that returns the children of a TreeNode, or of its parent when
 * useParent is set. A null node or null children gives an empty list.
 */
package app.tree;

import graph.GraphSearch;
import java.util.Collection;
import kotlin.collections.EmptyList;
import nodes.TreeNode;

public final class TreeNodeChildrenSelector implements GraphSearch.Neighbors {
    private final boolean useParent;

    public TreeNodeChildrenSelector() {
        // The only constructor fixes this to false, so the given node itself is used.
        this.useParent = false;
    }

    @Override
    public final Iterable getNeighbors(Object o) {
        TreeNode treeNode = (TreeNode) o;
        // Reading the static field makes sure NodeSearch is initialized.
        int marker = NodeSearch.initMarker;
        TreeNode node;
        if (!this.useParent) {
            node = treeNode;
        } else {
            node = treeNode != null ? treeNode.getParent() : null;
        }
        if (node != null) {
            Collection children = node.getChildren();
            if (children != null) {
                // The node's own collection is returned directly, not wrapped.
                return children;
            }
        }
        return EmptyList.INSTANCE;
    }
}
