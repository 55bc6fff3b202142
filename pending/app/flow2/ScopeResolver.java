/*
 * Resolves the value bound under ResolverHelpers' default key, in the scope that the
 * ResolverScope's source names when invoke runs. The parameter provider goes to the resolver
 * through a ResolveCallback.
 */
package app.flow2;

import scope.Resolver;
import scope.ResolveCallback;
import scope.ScopeRef;

import kotlin.jvm.functions.Function0;

import params.ParamProvider;

import reflection.PropertyRef;

public final class ScopeResolver
  implements Function0
{
  private final ResolverScope resolverScope;
  private final ParamProvider paramProvider;

  public ScopeResolver(ResolverScope resolverScope, ParamProvider paramProvider)
  {
    this.resolverScope = resolverScope;
    this.paramProvider = paramProvider;
  }

  @Override
  public final Object invoke()
  {
    // Reads the delegated-properties table, which makes sure ResolverScope is initialized.
    PropertyRef<Object>[] delegatedProperties = ResolverScope.$$delegatedProperties;
    // The scope reference is read at call time rather than in the constructor, so it follows any
    // change to the source.
    ScopeRef scopeRef = resolverScope.getScopeSource().getScopeRef();
    // Null check on the companion instance.
    ResolverHelpers.Companion.getClass();
    // The callback reads getScopeRef a second time instead of reusing scopeRef. The Resolver's
    // result is then unwrapped with getValue.
    return Resolver.resolve(scopeRef, ResolverHelpers.getDefaultKey(), new ResolveCallback(paramProvider, resolverScope.getScopeSource().getScopeRef())).getValue();
  }
}
