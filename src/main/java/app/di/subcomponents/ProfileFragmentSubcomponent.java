/*
 * Injects the dependency fields of a ProfileFragment, taking most of them from providers held by
 * AppComponentImpl and the rest from the two modules passed in. The constructor runs once per
 * subcomponent and prepares two things: the factory of the drop-down notification view model, and
 * a provider that builds a ProfileViewModelImpl on demand. inject then assigns each field of the
 * fragment, with the view model assigned last through ProfileSharedViewModelFactory and that
 * provider.
 */
package app.di.subcomponents;

import android.os.Build;
import app.di.factories.FragmentGlideRequestManagerFactory;
import app.di.factories.ImageLoaderModule;
import app.di.factories.PlaceholderModule;
import app.di.factories.ProfileSharedViewModelFactory;
import app.di.factories.ProfileViewModelFactory;
import app.di.internal.InstanceFactory;
import app.di.usersettings.UserSettingsRepository;
import com.belriria.student.feature.dashboard.profile.ProfileFragment;
import dagger.android.AndroidInjector;
import datetime.DateTimeProvider;
import javax.inject.Provider;
import notification.DropDownNotificationViewModelImplFactory;
import profile.ProfileViewModelImpl;

public final class ProfileFragmentSubcomponent implements AndroidInjector<ProfileFragment> {
    private final AppComponentImpl appComponentImpl;
    private final PlaceholderModule profileModule;
    private final ImageLoaderModule imageLoaderModule;
    private final ProfileFragment profileFragment;
    private final ProfileFragmentSubcomponent profileFragmentSubcomponentImpl = this;
    private final ProfileViewModelFactory dropDownNotificationViewModelProvider;
    private final Provider<ProfileViewModelImpl> profileViewModelImplProvider;

    public ProfileFragmentSubcomponent(AppComponentImpl appComponentImpl, PlaceholderModule profileModule, ImageLoaderModule imageLoaderModule, ProfileFragment profileFragment) {
        this.appComponentImpl = appComponentImpl;
        this.profileModule = profileModule;
        this.imageLoaderModule = imageLoaderModule;
        this.profileFragment = profileFragment;
        // Combines the profile module, the fragment wrapped as an instance factory, and a factory
        // of the drop-down notification view model built from the app's exception recorder and
        // user repository providers; the profile view model provider below takes its drop-down
        // view model from this.
        this.dropDownNotificationViewModelProvider = new ProfileViewModelFactory(profileModule, InstanceFactory.create(profileFragment), new DropDownNotificationViewModelImplFactory(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider));
        // Builds a new ProfileViewModelImpl on each get(), asking the app providers for their
        // instances at that moment; the lambda reads the field set by the statement above only
        // when it is invoked.
        this.profileViewModelImplProvider = () -> new ProfileViewModelImpl(
                appComponentImpl.exceptionRecorderProvider.get(),
                appComponentImpl.userRepositoryProvider.get(),
                new DateTimeProvider(),
                (UserSettingsRepository) appComponentImpl.userSettingsRepositoryFactory.get(),
                this.dropDownNotificationViewModelProvider.get(),
                Build.VERSION.SDK_INT);
    }

    @Override // dagger.android.AndroidInjector
    public void inject(ProfileFragment profileFragment) {
        injectProfileFragment(profileFragment);
    }

    /**
     * Sets the fields on instance and returns it, while the Glide request manager and the view
     * model are created for this.profileFragment, the fragment the subcomponent was constructed
     * with.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        instance.androidInjector = this.appComponentImpl.createActivityInjector();
        instance.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        instance.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        instance.requestManager = FragmentGlideRequestManagerFactory.provideGlideRequestManager(this.imageLoaderModule, this.profileFragment);
        instance.suspendedAnimationRunner = this.appComponentImpl.suspendedAnimationRunnerProvider.get();
        // The factory receives the provider rather than a built view model, so
        // ProfileViewModelImpl is constructed only when that provider's get() is called.
        instance.viewModel = ProfileSharedViewModelFactory.create(this.profileModule, this.profileFragment, this.profileViewModelImplProvider);
        return instance;
    }
}
