/*
 * Builds a StoreDelegate.StoreImpl for the captured scope reference, always flagged read-only. The
 * store is created only when invoke is called.
 */
package app.flow2;

import scope.ScopeRef;

import impl.ScopeRefImpl;

import kotlin.jvm.functions.Function0;

import reflection.PropertyRef;

public final class ReadOnlyStoreFactory
  implements Function0
{
  private final ScopeRef scopeRef;
  private final boolean readOnly;

  /**
   * Only accepts a ScopeRefImpl, but keeps it as a plain ScopeRef.
   */
  public ReadOnlyStoreFactory(ScopeRefImpl scopeRef)
  {
    this.scopeRef = scopeRef;
    // Fixed to true, so every store built here is read-only whatever the caller does.
    this.readOnly = true;
  }

  @Override
  public final Object invoke()
  {
    // Reads the delegated-properties table, which makes sure StoreDelegate is initialized.
    PropertyRef<Object>[] delegatedProperties = StoreDelegate.$$delegatedProperties;
    return new StoreDelegate.StoreImpl(scopeRef, readOnly);
  }
}
