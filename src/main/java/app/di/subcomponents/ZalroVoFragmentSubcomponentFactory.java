/*
 * Builds the ZalroVoFragment injector. Each create call makes a new ZalroVoModule and a new
 * ImageLoaderModule and passes them, in that order, with the app component and the fragment to
 * ZalroVoFragmentSubcomponentImpl, so module objects are never shared between fragments. An
 * argument that is not a ZalroVoFragment fails at the cast with ClassCastException before either
 * module exists.
 */
package app.di.subcomponents;

import app.di.factories.ImageLoaderModule;
import app.di.factories.ZalroVoModule;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment;

public final class ZalroVoFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ZalroVoFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        ZalroVoFragment zalroVoFragment = (ZalroVoFragment) instance;
        ZalroVoModule zalroVoModule = new ZalroVoModule();
        ImageLoaderModule placeholderModule = new ImageLoaderModule();

        return new ZalroVoFragmentSubcomponentImpl(
            appComponentImpl,
            zalroVoModule,
            placeholderModule,
            zalroVoFragment
        );
    }
}
