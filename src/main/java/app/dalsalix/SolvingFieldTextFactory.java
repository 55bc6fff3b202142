/*
 * Dagger factory whose get() wraps the SolvingFieldTextBuilder its provider supplies in a new
 * GapTextParser, giving a new parser on every call.
 */
package app.dalsalix;

public final class SolvingFieldTextFactory implements dagger.internal.Factory
{
  private final dagger.internal.Provider<SolvingFieldTextBuilder> solvingFieldTextBuilderProvider;

  public SolvingFieldTextFactory(dagger.internal.Provider<SolvingFieldTextBuilder> solvingFieldTextBuilderProvider) {
    this.solvingFieldTextBuilderProvider = solvingFieldTextBuilderProvider;
  }

  @Override
  public final Object get() {
    return new GapTextParser(solvingFieldTextBuilderProvider.get());
  }
}
