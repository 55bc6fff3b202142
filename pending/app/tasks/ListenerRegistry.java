/*
 * Lets callers register a result listener on an executor, or remove one.
 */
package app.tasks;

import com.google.firebase.messaging.m_2;

import java.util.concurrent.Executor;

public interface ListenerRegistry {
  void addListener(Executor executor, ResultListener listener);

  void removeListener(m_2 listener);
}
