package injection

import dagger.android.HasAndroidInjector

/**
 * Marks the holder (the application) of the dispatching injector that activities, fragments and
 * broadcast receivers are injected with ([app.base.BaseActivity] casts the application to it).
 */
interface HasDispatchingInjector : HasAndroidInjector
