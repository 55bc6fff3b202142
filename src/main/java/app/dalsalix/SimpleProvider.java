/*
 * Dagger factory that returns a fresh WeakContextHolder on each get(); InstanceHolder keeps one
 * shared factory.
 */
package app.dalsalix;

public final class SimpleProvider implements dagger.internal.Factory
{
  @Override
  public final Object get()
  {
    return new WeakContextHolder();
  }

  public static final class InstanceHolder
  {
    public static final SimpleProvider INSTANCE = new SimpleProvider();
  }
}
