/*
 * Supplies a new ExerciseDtoMapper on each get(); InstanceHolder keeps one shared factory, created
 * on first access.
 */
package exercise.mapping;

import app.di.internal.Factory;

public final class DirectExecutorFactory implements Factory {
   @Override
   public final Object get() {
      return new ExerciseDtoMapper();
   }

   public static final class InstanceHolder {
      public static final DirectExecutorFactory INSTANCE = new DirectExecutorFactory();
   }
}
