/*
 * Injects one InfoFragment. An InfoPresenter is built once from two application providers in the
 * constructor. inject sets the fragment's injector and two application-provided fields, then asks
 * InfoViewModelFactory for a view model made from the module, the stored fragment and that
 * presenter.
 */
package app.di.subcomponents;

import app.di.factories.InfoModule;
import app.di.factories.InfoViewModelFactory;
import billing.info.InfoPresenter;

import com.belriria.student.feature.billing.info.InfoFragment;

import dagger.android.AndroidInjector;

public final class InfoFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final InfoFragmentSubcomponentImpl infoFragmentSubcomponentImpl;
    private final InfoModule infoModule;
    private final InfoFragment instance;
    public final InfoPresenter infoPresenter;

    public InfoFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, InfoModule infoModule, InfoFragment infoFragment) {
        this.infoFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.infoModule = infoModule;
        this.instance = infoFragment;
        // Built once per subcomponent and given the providers themselves, so the same presenter
        // serves every inject call.
        this.infoPresenter = new InfoPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider);
    }

    @Override
    public final void inject(Object obj) {
        InfoFragment fragment = (InfoFragment) obj;
        fragment.androidInjector = this.appComponentImpl.createActivityInjector();
        fragment.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        // The view model comes from the fragment kept at construction, not from the obj argument.
        fragment.viewModel = InfoViewModelFactory.provideInfoViewModel(this.infoModule, this.instance, this.infoPresenter);
    }
}
