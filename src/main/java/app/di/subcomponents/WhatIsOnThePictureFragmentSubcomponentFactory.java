/*
 * Builds the WhatIsOnThePictureFragment injector. Each create call makes two fresh modules, a
 * WhatIsOnThePictureModule and an ImageLoaderModule, and hands both, with the app component and
 * the fragment, to WhatIsOnThePictureFragmentSubcomponentImpl. Because the modules are new on
 * every call, no module object is shared between fragments. A non-matching argument throws
 * ClassCastException at the cast, before either module is made.
 */
package app.di.subcomponents;

import app.di.factories.ImageLoaderModule;
import app.di.factories.WhatIsOnThePictureModule;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment;

public final class WhatIsOnThePictureFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public WhatIsOnThePictureFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object instance) {
        WhatIsOnThePictureFragment fragment = (WhatIsOnThePictureFragment) instance;
        WhatIsOnThePictureModule whatIsOnThePictureModule = new WhatIsOnThePictureModule();
        ImageLoaderModule placeholderModule = new ImageLoaderModule();

        return new WhatIsOnThePictureFragmentSubcomponentImpl(
            appComponentImpl,
            whatIsOnThePictureModule,
            placeholderModule,
            fragment
        );
    }
}
