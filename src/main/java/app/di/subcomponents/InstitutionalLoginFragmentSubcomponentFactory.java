/*
 * Supplies the injector for an InstitutionalLoginFragment. Each create call casts its argument,
 * makes a new InstitutionalLoginModule and passes both, with the shared AppComponentImpl, to
 * InstitutionalLoginFragmentSubcomponentImpl, which does the field assignment.
 */
package app.di.subcomponents;

import app.di.factories.InstitutionalLoginModule;

import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginFragment;

import dagger.android.AndroidInjector;

public final class InstitutionalLoginFragmentSubcomponentFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public InstitutionalLoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        return new InstitutionalLoginFragmentSubcomponentImpl(this.appComponentImpl, new InstitutionalLoginModule(), (InstitutionalLoginFragment) obj);
    }
}
