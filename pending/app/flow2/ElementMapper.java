/*
 * A one-argument function that casts each input to ScopeItem. It asks the captured ResolverScope
 * for that item's element through access$elementFor.
 */
package app.flow2;

import scope.ScopeItem;

import kotlin.jvm.functions.Function1;

public final class ElementMapper
  implements Function1
{
  private final ResolverScope resolverScope;

  public ElementMapper(ResolverScope resolverScope)
  {
    this.resolverScope = resolverScope;
  }

  @Override
  public final Object invoke(Object p1)
  {
    return ResolverScope.access$elementFor(resolverScope, (ScopeItem)p1);
  }
}
