/*
 * A one-argument function that casts its input to a Kotlin Pair. It hands the pair to the captured
 * ResolverScope through access$resolvePair and returns that result.
 */
package app.flow2;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class PairHandler
  implements Function1
{
  private final ResolverScope resolverScope;

  public PairHandler(ResolverScope resolverScope)
  {
    this.resolverScope = resolverScope;
  }

  @Override
  public final Object invoke(Object p1)
  {
    return ResolverScope.access$resolvePair(resolverScope, (Pair)p1);
  }
}
