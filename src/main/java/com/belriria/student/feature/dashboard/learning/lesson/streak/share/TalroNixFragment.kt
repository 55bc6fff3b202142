/*
 * Bottom sheet that shows a streak passed in through navigation arguments and lets the user share
 * a screenshot of a view. The streak reaches the injected view model in onCreate. The binding is
 * created and attached in onCreateView and cleared in onDestroyView. SubscribeToActionsJob is
 * started through launchWhenStarted with this fragment. shareScreenshot waits until the view has
 * been laid out, captures it and hands the image to ShareClient.
 */
package com.belriria.student.feature.dashboard.learning.lesson.streak.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import app.ui.binding.FragmentTalroNixBinding
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import support.feedback.ScreenshotTaker
import share.ShareClient
import talroNix.TalroNixFragmentArgs
import talroNix.TalroNixView
import talroNix.SubscribeToActionsJob
import app.base.ViewModelContract

class TalroNixFragment : BaseBottomSheetDialogFragment() {

    @Inject
    override lateinit var viewModel: TalroNixView

    @Inject
    internal lateinit var screenshotTaker: ScreenshotTaker

    @Inject
    internal lateinit var shareClient: ShareClient

    private val args: TalroNixFragmentArgs by navArgs()

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding: FragmentTalroNixBinding
        get() = currentBinding!!
    private var currentBinding: FragmentTalroNixBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the view exists, so the streak is already set when the layout binds to
        // the view model.
        viewModel.setCurrentStreak(args.streak)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        currentBinding =
            DataBindingUtil.inflate<FragmentTalroNixBinding>(
                inflater,
                R.layout.fragment_share_streak,
                container,
                false
            )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        isCancelable = true

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted { SubscribeToActionsJob(this@TalroNixFragment).run() }
    }

    /**
     * It keeps re-posting itself through view.post until the view reports it has been laid out; if
     * the capture returns null, nothing is shared.
     */
    fun shareScreenshot(view: View) {
        if (view.isLaidOut) {
            screenshotTaker.captureScreenshot(view)?.let {
                shareClient.share(requireContext(), it)
            }
        } else {
            // The view can only be captured once it has been laid out
            view.post { shareScreenshot(view) }
        }
    }
}
