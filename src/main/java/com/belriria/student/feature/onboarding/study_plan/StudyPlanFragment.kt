/*
 * Runs the onboarding study plan screen and routes its results and callbacks to view models. Two
 * activity-result launchers hand successful results that carry data to the view model, one for
 * added lessons and one for purchases. onCreate sets the lesson type from the navigation arguments
 * and registers back handling. It also connects the login, dismiss, profile-change and credential
 * listeners to the view model or the shared onboarding view model. Once the view exists, the
 * action subscription starts, and animateScrollToBottom scrolls the content over a time scaled by
 * the count of animatedViewGroups.
 */
package com.belriria.student.feature.onboarding.study_plan

import android.animation.ObjectAnimator
import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import animation.AnimationRunner
import binding.StudyPlanBinding
import app.choicedialog.setOnChangeProfileListener
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseFragment
import fragmentlaunch.launchWhenStarted
import onboarding.flow.OnboardingView
import app.onboarding.organizationlogin.setUserCredentialsListener
import studyplan.ScrollAnimationTouchListener
import app.studyplan.StudyPlanFragmentArgs
import app.studyplan.StudyPlanView
import app.studyplan.SubscribeToActionsCoroutine
import systembars.isDarkTheme
import systembars.registerBackCallback
import systembars.setNavigationBarColor2
import systembars.setNavigationBarLight
import systembars.setStatusBarColor2
import systembars.setStatusBarLight
import app.onboarding.thirdpartylogin.listenForDismissRequest
import app.onboarding.thirdpartylogin.listenForLoginRequest

class StudyPlanFragment : BaseFragment() {
    val currentBinding: StudyPlanBinding
        get() {
            return _binding!!
        }

    private var _binding: StudyPlanBinding? = null

    /**
     * Bound references such as sharedViewModel::onAuthButtonClicked read their receiver at once,
     * so this and sharedViewModel must be assigned before onCreate runs.
     */
    override lateinit var viewModel: StudyPlanView

    lateinit var sharedViewModel: OnboardingView
    lateinit var navigator: AnimationRunner

    private val args by navArgs<StudyPlanFragmentArgs>()

    /**
     * Registered in a property initializer, so it exists before the fragment is created, which the
     * Activity Result API requires.
     */
    val lessonResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            // Reached only for RESULT_OK with a non-null Intent; cancelled results are ignored,
            // and the !! depends on the null check above.
            viewModel.handleResultForAddNewLesson(
                result.data!!
            )
        }
    }

    val salesResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            viewModel.handleResultForPurchase(result.data!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done in onCreate, so it runs once per fragment instance and not again when the view is
        // rebuilt from the back stack.
        viewModel.showLessonType(args.introLessonType)

        // requireActivity() cannot throw here, because a fragment is attached before onCreate.
        registerBackCallback(requireActivity())

        // Listeners are registered once per fragment instance; each one forwards to a bound method
        // on one of the two view models.
        listenForLoginRequest(sharedViewModel::onAuthButtonClicked)

        listenForDismissRequest(viewModel::onThirdPartyLoginSkipped)

        setOnChangeProfileListener(sharedViewModel::onChangeProfileButtonClicked)

        setUserCredentialsListener(sharedViewModel::onLoginSucceeded)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.study_plan_fragment, container, false)
        currentBinding.lifecycleOwner = viewLifecycleOwner
        currentBinding.viewModel = viewModel

        return currentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds the subscription with this fragment and invokes it with no arguments inside the
        // started block.
        launchWhenStarted { SubscribeToActionsCoroutine(this@StudyPlanFragment)() }

        // A non-null bundle means the fragment is being restored, so content is shown directly; on
        // first creation this is skipped.
        if(savedInstanceState != null)
            viewModel.showContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start, so the bars match this screen again after another screen
        // changed them; the light flags are true only when the theme is not dark.
        setStatusBarLight(requireActivity(), !isDarkTheme(requireActivity()))
        setStatusBarColor2(requireActivity(), R.color.background_primary)
        setNavigationBarColor2(requireActivity(), R.color.white_to_surface_primary)
        setNavigationBarLight(requireActivity(), !isDarkTheme(requireActivity()))
    }

    fun animateScrollToBottom() {
        val scrollView: ScrollView = currentBinding.scrollView
        val childView = currentBinding.linearContainer
        // How far the content overflows the visible area; content 2000 px tall in a 1500 px scroll
        // view gives 500, so the animation targets scrollY 650.
        val diff: Int = childView.height - scrollView.height
        // If the content fits, diff is zero or negative, and no animation or touch listener is set
        // up.
        if (diff > 0) {
            val animator = ObjectAnimator.ofInt(
                scrollView, "scrollY",
                diff + 150
            )
            // Duration grows with the number of groups; five groups and a 300 ms resource value
            // give 1500 ms.
            animator.duration = animatedViewGroups.size * resources.getInteger(R.integer.study_plan_item_animation_duration).toLong()
            animator.start()
            // Attached after start so the listener receives the running animator along with the
            // scroll view.
            scrollView.setOnTouchListener(ScrollAnimationTouchListener(animator, scrollView))
        }
    }

    /**
     * Rebuilt on every read from the current visibility, so the badge and recommendation groups
     * count only when shown; this yields four to six groups in screen order. Reading it without a
     * view throws through currentBinding.
     */
    val animatedViewGroups: List<List<View>>
        get() {
            val binding = currentBinding
            return buildList<List<View>> {
                add(listOf(binding.intro.text, binding.intro.image))

                add(listOf(binding.clientApproach.text, binding.clientApproach.image))
                add(listOf(binding.freeTime.text, binding.freeTime.image))

                if (binding.personalisedBadge.root.visibility == View.VISIBLE) {
                    add(
                        listOf(
                            binding.personalisedBadge.text,
                            binding.personalisedBadge.image
                        )
                    )
                }
                if (binding.recommendation.root.visibility == View.VISIBLE) {
                    add(
                        listOf(
                            binding.recommendation.text,
                            binding.recommendation.image
                        )
                    )
                }
                add(
                    listOf(
                        binding.scrollableButtons.textTitlePlace,
                        binding.scrollableButtons.radioGroup,
                        binding.scrollableButtons.buttonStartYourStudies
                    )
                )
            }
        }
}
