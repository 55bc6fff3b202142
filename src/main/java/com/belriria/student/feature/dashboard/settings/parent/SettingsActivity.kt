/*
 * Hosts the settings screen. On creation it applies an enter transition and bar colors, installs
 * the get_audio layout through data binding and insets its root from the top. It then binds the
 * loading state and starts the settings and authentication action subscriptions. Activity results
 * go to the shared view model with the SETTINGS login path before base handling, and finish adds
 * an exit transition.
 */
package com.belriria.student.feature.dashboard.settings.parent

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.belriria.student.R
import app.ui.binding.GetAudioBinding as GetAudioContinuation
import fragmentlaunch.launchWhenStartedForActivity
import app.login.DktLoginPath
import app.login.subscribeToAuthenticationActions
import settings.SettingsSharedViewModel
import settings.SubscribeToActionsCoroutine as SubscribeToSettingsActionsCoroutine
import app.ui.view.applyTopInsets
import app.ui.view.applyActivityTransition
import app.ui.view.setNavigationBarColor2
import app.ui.view.setStatusBarColor as setStatusBarColor2

class SettingsActivity : BaseActivity() {

  companion object {
    const val NO_FLAGS = 0
  }

  override lateinit var viewModel: SettingsSharedViewModel
  private var currentBinding: GetAudioContinuation? = null

  override fun finish() {
    super.finish()
    // Runs after super.finish() so this exit animation pair applies to the closing activity.
    applyActivityTransition(
      R.anim.hold,
      R.anim.slide_out_right,
      12
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The view model sees the result before the base class handles it.
    viewModel.onActivityResult(DktLoginPath.SETTINGS,this, requestCode, resultCode, data)

    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    applyActivityTransition(
      R.anim.slide_in_right,
      R.anim.slide_out_right,
      16
    )
    setStatusBarColor2(R.color.white)
    setNavigationBarColor2(R.color.white_light)
    // Inflates the layout, sets it as the content view and returns its binding in one step.
    currentBinding = DataBindingUtil.setContentView(
      this,
      R.layout.get_audio
    )
    // Cannot be null here, because the value was stored on the line above.
    val binding = currentBinding!!
    // The activity itself is the lifecycle owner, so bound observable data updates only while it
    // is active.
    binding.lifecycleOwner = this
    binding.root.applyTopInsets()

    bindLoading(viewModel.isLoading)


    // The qualified this passes the activity, not the lambda's receiver, to the subscriber.
    launchWhenStartedForActivity { SubscribeToSettingsActionsCoroutine(this@SettingsActivity).subscribe() }
    subscribeToAuthenticationActions()
  }
}
