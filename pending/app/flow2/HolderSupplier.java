/*
 * Delays building the holder until invoke is called. Each call delegates again to
 * ResolverScope.access$createHolder, and nothing is cached here.
 */
package app.flow2;

import kotlin.jvm.functions.Function0;

public final class HolderSupplier
  implements Function0
{
  private final ResolverScope resolverScope;

  public HolderSupplier(ResolverScope resolverScope)
  {
    this.resolverScope = resolverScope;
  }

  @Override
  public final Object invoke()
  {
    return ResolverScope.access$createHolder(resolverScope);
  }
}
