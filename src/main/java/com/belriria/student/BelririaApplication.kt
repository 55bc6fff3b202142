package com.belriria.student

import android.app.Application
import androidx.work.Configuration
import app.di.subcomponents.AppComponentImpl
import dagger.android.AndroidInjector
import injection.HasDispatchingInjector

/**
 * The application: creates the app component and hands its dispatching injector to the activities,
 * fragments and widgets, and its worker factory to WorkManager.
 */
class BelririaApplication : Application(), HasDispatchingInjector, Configuration.Provider {

    lateinit var appComponent: AppComponentImpl
        private set

    override fun onCreate() {
        super.onCreate()
        appComponent = AppComponentImpl(this)
        registerActivityLifecycleCallbacks(appComponent.playStoreBillingClientProvider.get())
    }

    override fun androidInjector(): AndroidInjector<Any> = appComponent.createActivityInjector()

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(appComponent.createWorkerFactory()).build()
}
