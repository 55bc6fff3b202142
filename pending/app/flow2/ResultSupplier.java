/*
 * Delays the work of StoreDelegate.create on the captured delegate until invoke is called. Each
 * call runs the creation again.
 */
package app.flow2;

import kotlin.jvm.functions.Function0;

public final class ResultSupplier
  implements Function0
{
  private final StoreDelegate storeDelegate;

  public ResultSupplier(StoreDelegate storeDelegate)
  {
    this.storeDelegate = storeDelegate;
  }

  @Override
  public final Object invoke()
  {
    return StoreDelegate.create(storeDelegate);
  }
}
