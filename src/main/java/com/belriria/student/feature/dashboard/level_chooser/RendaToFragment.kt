/*
 * A bottom sheet for picking a level: it hands the navigation mode to the view model in onCreate,
 * binds the list to the view model's level flow and click handler, then collects the view model's
 * actions. Level choices go back to the parent as fragment results under fixed request keys, and
 * some of them also close the sheet. A placement test runs as an activity, and its result is fed
 * back into the view model. The view binding exists only between onCreateView and onDestroyView.
 */
package com.belriria.student.feature.dashboard.level_chooser

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import bindings.LevelChooserBinding
import chooser.CourseChooserBinder
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import com.belriria.student.util.recyclerview.scroll.CenterScrollLayoutManager
import fragmentlaunch.launchWhenStarted
import launcher.ActivityLauncher
import app.rendato.IsCancelableCollector
import app.rendato.RendaToArgs
import app.rendato.RendaToViewModel
import app.rendato.ModeCollector

class RendaToFragment : BaseBottomSheetDialogFragment() {

    private var currentBinding: LevelChooserBinding? = null

    /**
     * The !! throws a NullPointerException if the binding is read before onCreateView or after
     * onDestroyView.
     */
    val binding: LevelChooserBinding
        get() = currentBinding!!

    /**
     * This must be assigned before onCreate and onCreateView read it, or an
     * UninitializedPropertyAccessException is thrown.
     */
    override lateinit var viewModel: RendaToViewModel

    private val args: RendaToArgs by navArgs()

    /**
     * It is registered as a field initializer, during construction, because the Activity Result
     * API requires registration before the fragment is created.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::invokeOnResult
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per fragment instance, before any view or collector exists.
        viewModel.selectMode(args.mode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CourseChooserBinder.bind(
            recyclerView = binding.recyclerView,
            lifecycleOwner = viewLifecycleOwner,
            layoutManager = CenterScrollLayoutManager(requireContext(), RecyclerView.VERTICAL),
            flow = viewModel.levelProgressionsFlow(),
            onClick = { viewModel.onItemClicked(it) },
        )

        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        launchWhenStarted {
            viewModel.actions.collect {
                // Actions is a sealed class, so this when must cover every subclass, and a new
                // action type needs its own branch here.
                when (it) {
                    is RendaToAction.SendResultAndDismiss -> {
                        // The parent's listener must use these exact request and bundle keys, and
                        // the level arrives as an Int.
                        parentFragmentManager.setFragmentResult(
                            "selected_level_request_key",
                            bundleOf(
                                "selected_level_bundle_key" to it.selectedLevel
                            )
                        )
                        findNavController().navigateUp()
                    }

                    is RendaToAction.SendResult -> {
                        // Unlike the branch above, the sheet stays open. A newer result under the
                        // same key replaces one that has not been consumed yet.
                        parentFragmentManager.setFragmentResult(
                            "selected_level_request_key",
                            bundleOf(
                                "selected_level_bundle_key" to it.selectedLevel
                            )
                        )
                    }

                    is RendaToAction.SendSelectedLevelNameDetailsAndDismiss -> {
                        // This uses a separate key pair. bundleOf accepts LevelNameDetails because
                        // it is Parcelable, as RendaToMode's @Parcelize property requires.
                        parentFragmentManager.setFragmentResult(
                            "selected_level_name_details_request_key",
                            bundleOf(
                                "selected_level_name_details_bundle_key" to it.levelNameDetails
                            )
                        )
                        findNavController().navigateUp()
                    }

                    is RendaToAction.StartPlacementTest -> ActivityLauncher.launchLesson(
                        requireActivity(),
                        it.arguments,
                        resultLauncher
                    )

                    is RendaToAction.ScrollToPosition -> {
                        // This jumps straight to the position, with no smooth-scroll animation.
                        binding.recyclerView.scrollToPosition(it.position)
                    }
                }
            }
        }
        launchWhenStarted(ModeCollector(this))
        launchWhenStarted(IsCancelableCollector(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the returned root is attached by the dialog, not
        // inflated into the container here.
        val binding = LevelChooserBinding.inflate(inflater, container, false)
        currentBinding = binding
        // Tying data binding to the view lifecycle stops its observations when the view is
        // destroyed, even if the fragment survives.
        binding.lifecycleOwner = this@RendaToFragment.viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps destroyed views from being held; after this, reading
        // binding throws.
        currentBinding = null
    }

    private fun invokeOnResult(result: ActivityResult) {
        // A non-null level is passed only on RESULT_OK when the extra exists. For example,
        // RESULT_OK with RECOMMENDED_LEVEL=3 passes 3, while a cancel or a missing extra passes
        // null. The default 0 is reached only if the extra is not an Int.
        viewModel.setSelectedLevel(result.data?.takeIf { result.resultCode == android.app.Activity.RESULT_OK && it.hasExtra("RECOMMENDED_LEVEL") }?.getIntExtra("RECOMMENDED_LEVEL", 0))
    }
}
