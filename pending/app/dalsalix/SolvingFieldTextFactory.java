package app.dalsalix;

public final class SolvingFieldTextFactory implements Rb.b_2
{
  private final Rb.d_2<SolvingFieldTextBuilder> solvingFieldTextBuilderProvider;

  public SolvingFieldTextFactory(Rb.d_2<SolvingFieldTextBuilder> solvingFieldTextBuilderProvider) {
    this.solvingFieldTextBuilderProvider = solvingFieldTextBuilderProvider;
  }

  @Override
  public final Object get() {
    return new GapTextParser(solvingFieldTextBuilderProvider.get());
  }
}
