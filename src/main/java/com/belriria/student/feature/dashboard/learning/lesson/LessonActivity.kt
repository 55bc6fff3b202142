/*
 * Hosts a lesson. onCreate inflates the HUD with data binding and wires the toolbar, back press
 * and navigation listener to the shared LessonViewModel. It also starts coroutines that follow the
 * view model's actions and lesson state. The lesson is loaded only when there is no saved state.
 * onStop and the back press are handed to the view model, and the binding is dropped in onDestroy.
 */
package com.belriria.student.feature.dashboard.learning.lesson

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import animation.ViewAnimator
import app.base.BaseActivity
import app.flow3.DrariRiaHandler
import app.lesson.action.LessonActivityArgs
import app.lesson.action.LessonViewModel
import app.lesson.action.SubscribeToActionsCoroutine
import app.ui.binding.LessonHudBinding
import com.belriria.student.R
import com.google.android.play.core.review.ReviewManager
import datetime.DateTimeProvider
import fragmentlaunch.launchWhenStartedForActivity
import javax.inject.Inject
import keyboard.KeyboardManager

/**
 * Runs a lesson (lesson_graph in the lesson HUD): loads the lesson of its [LessonActivityArgs], shows its toolbar,
 * progress and notifications, and follows the actions of the lesson's shared view model.
 */
class LessonActivity : BaseActivity() {

    companion object {
        @JvmField
        val staticFlags = 0

        /** Options of the navigation to the chatbot: it replaces the loading screen. */
        @JvmStatic
        fun createNavOptions(activity: LessonActivity): NavOptions =
            NavOptions.Builder()
                .setPopUpTo(R.id.lessonLoadingFragment, true)
                .build()

        /** The toolbar shows while a lesson's exercises or chatbot are on screen. */
        @JvmStatic
        fun handleDestinationChanged(activity: LessonActivity, navController: NavController, destination: NavDestination) {
            // Any other destination, such as the loading screen, hides the app bar with GONE, so
            // it takes no layout space.
            val showsToolbar = destination.id == R.id.lessonItemContainerFragment || destination.id == R.id.chatbotFragment
            activity.binding.appBar.visibility = if (showsToolbar) View.VISIBLE else View.GONE
        }
    }

    @Inject
    override lateinit var viewModel: LessonViewModel

    @Inject
    lateinit var reviewManager: ReviewManager

    @Inject
    lateinit var dateTimeProvider: DateTimeProvider

    @Inject
    lateinit var keyboardManager: KeyboardManager

    @Inject
    internal lateinit var animationRunner: ViewAnimator

    /**
     * Lazy, so the intent is read on first use; the !! throws if the intent carries no extras.
     */
    private val args: LessonActivityArgs by lazy { LessonActivityArgs.fromBundle(intent.extras!!) }

    private var currentBinding: LessonHudBinding? = null
    /**
     * Non-null only between onCreate and onDestroy; reading it outside that window throws a
     * NullPointerException.
     */
    val binding: LessonHudBinding
        get() = currentBinding!!

    fun lessonViewModel(): LessonViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DataBindingUtil.setContentView both sets the layout and returns its binding; the
        // lifecycle owner lets bound observable data update the views while the activity is alive.
        currentBinding = DataBindingUtil.setContentView<LessonHudBinding>(this, R.layout.lesson_hud).also {
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
        }

        binding.toolbar.inflateMenu(R.menu.lesson_toolbar)
        binding.toolbar.setOnMenuItemClickListener(DrariRiaHandler(this))
        binding.toolbar.setNavigationOnClickListener { viewModel.onCloseClicked() }

        // The cast assumes fragCont_activityLesson holds a NavHostFragment and throws a
        // ClassCastException otherwise.
        val navController = (supportFragmentManager.findFragmentById(R.id.fragCont_activityLesson) as NavHostFragment).navController
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            handleDestinationChanged(this, controller, destination)
        }

        // Back presses go to the view model instead of the default pop or finish; the callback is
        // removed with this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this) { viewModel.onBackPressed() }

        bindLoading(viewModel.observeIsLoading())
        launchWhenStartedForActivity { SubscribeToActionsCoroutine(this@LessonActivity).run() }
        // The toolbar menu's group 0 is enabled only while the lesson state is non-null, that is,
        // once a lesson is loaded.
        launchWhenStartedForActivity {
            viewModel.observeLessonState().collect { lesson ->
                binding.toolbar.menu.setGroupEnabled(0, lesson != null)
            }
        }

        // Skipped when restoring from saved state, so a configuration change does not call
        // loadLesson again.
        if (savedInstanceState == null) {
            viewModel.loadLesson(args.lessonArguments)
        }
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        currentBinding = null
        super.onDestroy()
    }
}
