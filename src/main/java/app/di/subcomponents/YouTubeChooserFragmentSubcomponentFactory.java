/*
 * Builds the YouTubeChooserFragment injector with a YouTubeChooserModule created anew on each
 * create call, then passes it, the app component and the fragment to
 * YouTubeChooserFragmentSubcomponentImpl. Passing any other object type throws ClassCastException
 * before a module is made.
 */
package app.di.subcomponents;

import app.di.factories.YouTubeChooserModule;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment;

public final class YouTubeChooserFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public YouTubeChooserFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        YouTubeChooserFragment fragment = (YouTubeChooserFragment) instance;
        YouTubeChooserModule youTubeChooserModule = new YouTubeChooserModule();

        return new YouTubeChooserFragmentSubcomponentImpl(appComponentImpl, youTubeChooserModule, fragment);
    }
}
