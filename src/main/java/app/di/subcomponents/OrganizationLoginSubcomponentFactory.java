/*
 * Produces a new OrganizationLoginSubcomponentImpl for each OrganizationLoginFragment passed to
 * create, giving it the shared AppComponentImpl, a fresh OrganizationLoginModule and that
 * fragment.
 */
package app.di.subcomponents;

import app.di.factories.OrganizationLoginModule;

import com.belriria.student.feature.onboarding.organization_login.OrganizationLoginFragment;

import dagger.android.AndroidInjector;

public final class OrganizationLoginSubcomponentFactory implements AndroidInjector.Factory<OrganizationLoginFragment> {

  private final AppComponentImpl appComponentImpl;

  public OrganizationLoginSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<OrganizationLoginFragment> create(OrganizationLoginFragment instance) {
    return new OrganizationLoginSubcomponentImpl(appComponentImpl, new OrganizationLoginModule(), instance);
  }
}
