/*
 * A stateless shared function that casts its argument to ScopeRef and maps it through
 * ResolverHelpers.mapScopeRef.
 */
package app.flow2;

import scope.ScopeRef;

import kotlin.jvm.functions.Function1;

public final class ItemMapper
  implements Function1
{
  public static final ItemMapper INSTANCE = new ItemMapper();

  @Override
  public final Object invoke(Object p1)
  {
    return ResolverHelpers.mapScopeRef((ScopeRef)p1);
  }
}
