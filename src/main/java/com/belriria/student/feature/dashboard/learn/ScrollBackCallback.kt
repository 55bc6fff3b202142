/*
 * Scrolls the learn list to the top when back is pressed.
 */
package com.belriria.student.feature.dashboard.learn

import androidx.activity.OnBackPressedCallback

class ScrollBackCallback(private val fragment: LearnFragment) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        fragment.viewModel.scrollToTop()
    }
}
