/*
 * A deferred call with no arguments. When invoked, it passes the captured helpers and parameter
 * provider to ResolverHelpers.resolveBound and returns that result unchanged.
 */
package app.flow2;

import kotlin.jvm.functions.Function0;

import params.ParamProvider;

public final class BoundResolveCallable
  implements Function0
{
  private final ResolverHelpers resolverHelpers;
  private final ParamProvider paramProvider;

  public BoundResolveCallable(ResolverHelpers resolverHelpers, ParamProvider paramProvider)
  {
    this.resolverHelpers = resolverHelpers;
    this.paramProvider = paramProvider;
  }

  @Override
  public final Object invoke()
  {
    return ResolverHelpers.resolveBound(resolverHelpers, paramProvider);
  }
}
