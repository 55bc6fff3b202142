package di

import android.content.BroadcastReceiver
import android.content.Context
import dagger.android.AndroidInjection

/** Injects broadcast receivers (the widgets) with the application's dispatching injector. */
object AppModule {
    fun inject(receiver: BroadcastReceiver, context: Context) {
        AndroidInjection.inject(receiver, context)
    }
}
