/*
 * Creates an injector for one MemoryExerciseFragment, pairing the shared app component with two
 * newly made modules on every call.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.ImageLoaderModule;
import app.di.factories.MemoryImageModule;

import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment;

public final class MemoryExerciseSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public MemoryExerciseSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final AndroidInjector create(Object seedInstance) {
    // The arguments go in order: MemoryImageModule, then ImageLoaderModule, then the seed. A seed
    // that is not a MemoryExerciseFragment throws ClassCastException.
    return new MemoryExerciseFragmentSubcomponentImpl(appComponentImpl, new MemoryImageModule(), new ImageLoaderModule(), (MemoryExerciseFragment) seedInstance);
  }
}
