/*
 * Delays building the store until invoke is called. Each call delegates again to
 * ResolverScope.access$createStore, and nothing is cached here.
 */
package app.flow2;

import kotlin.jvm.functions.Function0;

public final class FieldSupplier
  implements Function0
{
  private final ResolverScope resolverScope;

  public FieldSupplier(ResolverScope resolverScope)
  {
    this.resolverScope = resolverScope;
  }

  @Override
  public final Object invoke()
  {
    return ResolverScope.access$createStore(resolverScope);
  }
}
