/*
 * Callback that receives a result wrapped in an AppModule of T.
 */
package app.tasks;

public interface ResultListener<T> {
  void onResult(AppModule<T> result);
}
