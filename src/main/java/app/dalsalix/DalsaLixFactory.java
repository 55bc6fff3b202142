/*
 * Dagger factory whose get() builds a new SpannableTextBuilder from the ContextHolder its provider
 * supplies, so each call yields a fresh instance.
 */
package app.dalsalix;

public final class DalsaLixFactory implements dagger.internal.Factory
{
  private final dagger.internal.Provider<ContextHolder> dalsaLixContextProvider;

  public DalsaLixFactory(dagger.internal.Provider<ContextHolder> dalsaLixContextProvider)
  {
    this.dalsaLixContextProvider = dalsaLixContextProvider;
  }

  @Override
  public final Object get()
  {
    return new SpannableTextBuilder(dalsaLixContextProvider.get());
  }

}
