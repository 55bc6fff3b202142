package com.belriria.student.architecture.base

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Injects [fragment] with the injector of the closest holder, looked up the way dagger-android's
 * support injection does: the parent fragments first, then the host activity, then the application.
 * Like [app.base.BaseActivity], nothing happens when no holder provides an injector.
 */
internal fun injectFragment(fragment: Fragment) {
    findInjectorHolder(fragment)?.androidInjector()?.inject(fragment)
}

/**
 * The injector a base fragment hands to its child fragments: the one injected into it, or else
 * the one of its own holder.
 */
internal fun childInjector(fragment: Fragment, injected: AndroidInjector<Any>?): AndroidInjector<Any> {
    return injected
        ?: findInjectorHolder(fragment)?.androidInjector()
        ?: throw IllegalStateException("No injector was found for ${fragment.javaClass.canonicalName}")
}

private fun findInjectorHolder(fragment: Fragment): HasAndroidInjector? {
    var parent = fragment.parentFragment
    while (parent != null) {
        if (parent is HasAndroidInjector) {
            return parent
        }
        parent = parent.parentFragment
    }
    val activity = fragment.activity
    if (activity is HasAndroidInjector) {
        return activity
    }
    return activity?.application as? HasAndroidInjector
}
