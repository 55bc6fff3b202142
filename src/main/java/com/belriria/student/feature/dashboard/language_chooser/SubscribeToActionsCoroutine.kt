/*
 * Once the fragment is started, feeds every view model action to an ActionsCollector bound to that
 * fragment.
 */
package com.belriria.student.feature.dashboard.language_chooser

import fragmentlaunch.launchWhenStarted

fun subscribeToActions(fragment: LanguageChooserFragment) = with(fragment) {
    launchWhenStarted {
        viewModel.actions.collect(ActionsCollector(this@with))
    }
}
