/*
 * Gives a tree traversal the children of each node. It treats every node as a ScopeItem and
 * returns that item's scope children, so the traversal can walk down nested scopes.
 */
package app.flow2;

import scope.ScopeItem;

import traversal.TreeTraversal;

import reflection.PropertyRef;

public final class ChildrenExtractor
  implements TreeTraversal.ChildrenFunction
{
  public static final ChildrenExtractor INSTANCE = new ChildrenExtractor();

  @Override
  public final Iterable getChildren(Object p1)
  {
    // A node that is not a ScopeItem fails here with a ClassCastException.
    ScopeItem item = (ScopeItem)p1;
    // Reads the delegated-properties table, which makes sure ResolverScope is initialized.
    PropertyRef<Object>[] delegatedProperties = ResolverScope.$$delegatedProperties;
    return item.getScope().children();
  }
}
