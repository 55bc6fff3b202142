/*
 * Keeps the title text in step with the view model's current chooser mode once the fragment is
 * started.
 */
package com.belriria.student.feature.dashboard.language_chooser

import com.belriria.student.R

import kotlinx.coroutines.flow.collectLatest
import fragmentlaunch.launchWhenStarted

fun subscribeToMode(fragment: LanguageChooserFragment) = with(fragment) {
    launchWhenStarted {
        // collectLatest drops an unfinished update when a newer mode arrives, so the text follows
        // the latest mode.
        viewModel.observeMode().collectLatest {
            // Source language mode for an existing language uses its own title
            binding.modeText.text = requireContext().getString(
                if (it is LanguageChooserMode.SourceLanguageMode && it.isNewLanguage.not()) {
                    // Example: SourceLanguageMode with isNewLanguage false gets the full title,
                    // while every other mode gets the plain one.
                    R.string.language_chooser_title_full
                } else {
                    R.string.language_chooser_title
                }
            )
        }
    }
}
