package app.dalsalix;

public final class DalsaLixFactory implements Rb.b_2
{
  private final Rb.d_2<ContextHolder> dalsaLixContextProvider;

  public DalsaLixFactory(Rb.d_2<ContextHolder> dalsaLixContextProvider)
  {
    this.dalsaLixContextProvider = dalsaLixContextProvider;
  }

  @Override
  public final Object get()
  {
    return new SpannableTextBuilder(dalsaLixContextProvider.get());
  }

}
