/*
 * Routes a click to one of several screens by casting the stored receiver to the type that
 * methodId expects and then calling that screen's view model, loader or navigation, so each
 * methodId must be paired with a receiver of the matching type or the cast throws
 * ClassCastException.
 */
package app.dashboard.prodetails

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseActivity
import com.google.android.material.search.SearchView
import com.belriria.student.feature.dashboard.learning.lesson.lesson_intro.ValteVelDialogFragment
import com.belriria.student.feature.dashboard.settings.pro_details.ProDetailsFragment
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import com.belriria.student.feature.debug.home.DebugHomeCoroutine
import com.belriria.student.feature.debug.home.DebugHomeFragment
import kotlinx.coroutines.launch

// Shared click listener; methodId selects which screen's handler runs on the receiver.
class ViewClickListener(private val receiver: Any, private val methodId: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        // Any methodId outside 0 to 3, including negative values, falls to the else branch and
        // expects a ValteVelDialogFragment.
        when(methodId) {
            0 -> {
                (receiver as ProDetailsFragment).viewModel.onUpgradeClicked()
            }
            1 -> {
                (receiver as SettingsFragment).sharedViewModel.onCloseClicked()
            }
            2 -> {
                (receiver as DebugHomeFragment).apply {
                    (requireActivity() as BaseActivity).showFullScreenLoader()
                    // The loader is shown before the launch so it is visible while
                    // DebugHomeCoroutine runs, and scoping the launch to viewLifecycleOwner
                    // cancels it when the fragment's view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch(block = DebugHomeCoroutine(this))
                }
            }
            3 -> {
                (receiver as SearchView).hide()
            }
            else -> {
                (receiver as ValteVelDialogFragment).apply {
                    viewModel.onSkipLesson()
                    findNavController().popBackStack()
                }
            }
        }
    }
}
