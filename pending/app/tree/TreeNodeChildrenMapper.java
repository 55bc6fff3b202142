/*
 * A stateless graph-search neighbour function that turns an ItemNode into the list of nodes held
 * by its children, in iteration order.
 */
package app.tree;

import graph.GraphSearch;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import nodes.ItemNode;

public final class TreeNodeChildrenMapper implements GraphSearch.Neighbors {
    /**
     * The class holds no state, so this one shared instance can serve every search.
     */
    public static final TreeNodeChildrenMapper INSTANCE = new TreeNodeChildrenMapper();

    @Override
    public final Iterable getNeighbors(Object o) {
        ItemNode itemNode = (ItemNode) o;
        // Reading the static field makes sure NodeSearch is initialized.
        int marker = NodeSearch.initMarker;
        Iterable<ItemNode> children = itemNode.getChildren();
        // Presizes the list to the children count when children is a Collection, otherwise to 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(children, 10));
        Iterator<ItemNode> iterator = children.iterator();
        while (iterator.hasNext()) {
            // Each child contributes its getNode() value, so the result has one entry per child.
            arrayList.add(iterator.next().getNode());
        }
        return arrayList;
    }
}
