package com.belriria.student.feature.dashboard.language_chooser

fun subscribeToActions(fragment: LanguageChooserFragment) = with(fragment) {
    launchWhileStarted {
        viewModel.actions.collect(ActionsCollector(this@with))
    }
}
