/*
 * Shows a non-cancelable bottom-sheet choice dialog. onCreate hands the navigation arguments to
 * the view model. onCreateView binds the layout to the view model. Once the view exists, two
 * coroutines run while the fragment is started. One collects choice types and sets the button
 * labels. The other collects DialogAction values and carries each one out. A chosen option goes to
 * the parent fragment as a fragment result. Other actions open a URL or a settings screen, clear
 * caches or install a package, and most of these then leave the dialog with navigateUp.
 */
package com.belriria.student.feature.choice_dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.choicedialog.subscribe
import app.choicedialog.ChoiceFragmentArgs
import app.choicedialog.ChoiceView
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import databinding.FragmentChoiceBinding
import fragmentlaunch.launchWhenStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import launcher.ActivityLauncher
import app.settings.IntroLessonTypeSwitchFlow
import srservice.SrServiceInstaller

class ChoiceFragment : BaseBottomSheetDialogFragment() {

    /**
     * This is set in onCreateView. Reading binding before then throws NullPointerException through
     * the !!.
     */
    private var currentBinding: FragmentChoiceBinding? = null
    private val arguments by navArgs<ChoiceFragmentArgs>()

    val binding
        get() = currentBinding!!

    /**
     * This must be assigned before onCreate runs, because onCreate calls it. Otherwise lateinit
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var viewModel: ChoiceView

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The choice type comes from the navigation arguments and reaches the view model before
        // any view is built.
        viewModel.setChoiceType(arguments.args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        currentBinding = FragmentChoiceBinding.inflate(inflater, container, false)
        binding.apply {
            this.viewModel = this@ChoiceFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            // Link taps in the layout go to the view model's display method.
            linkClickListener = this@ChoiceFragment.viewModel::display
        }
        // With this off, back presses and taps outside the sheet do not close it. The dialog
        // closes through the navigateUp calls in the action handlers.
        isCancelable = false
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted {
            // filterIsInstance drops any value that is not a ChoiceType. collectLatest means only
            // the newest type's labels are applied.
            IntroLessonTypeSwitchFlow(viewModel.choiceTypeFlow, 1).filterIsInstance<ChoiceType>()
                .collectLatest { choiceType ->
                    binding.primaryButton.text = getString(choiceType.primaryButtonLabel)
                    binding.secondaryButton.text = getString(choiceType.secondaryButtonLabel)
                }
        }
        launchWhenStarted {
            // collectLatest cancels an unfinished handler when a newer action arrives.
            viewModel.actions.collectLatest {
                when (it) {
                    // Result
                    is DialogAction.SendResult -> {
                        // A listener on the parent fragment manager under this request key reads
                        // the Choice from the "CHOICE" entry. The dialog stays open afterwards.
                        parentFragmentManager.setFragmentResult(
                            "CHOICE_REQUEST_KEY",
                            bundleOf("CHOICE" to it.choice),
                        )
                    }
                    is DialogAction.SendResultAndDismiss -> {
                        parentFragmentManager.setFragmentResult(
                            "CHOICE_REQUEST_KEY",
                            bundleOf("CHOICE" to it.choice),
                        )
                        // The result is set before navigating up, so the parent receives it even
                        // though this dialog is leaving.
                        findNavController().navigateUp()
                    }
                    is DialogAction.NavigateToWebView -> ActivityLauncher.openUrl(requireActivity(), it.url, null)
                    DialogAction.NavigateToAppNotificationSettings -> openAppNotificationSettings()
                    DialogAction.Logout -> {
                        // Logging out is left to the view model, which is given the hosting
                        // activity.
                        viewModel.attachToActivity(requireActivity())
                    }
                    DialogAction.RestartApplication -> {
                        ActivityLauncher.restartApplication(requireActivity())
                    }
                    DialogAction.ClearCacheAndDismiss -> {
                        requireContext().cacheDir.deleteRecursively()
                        // externalCacheDir is null when external storage is unavailable, and then
                        // only the internal cache is cleared.
                        requireContext().externalCacheDir?.let { path -> path.deleteRecursively() }
                        findNavController().navigateUp()
                    }
                    is DialogAction.NavigateToGoogleSettingsAndDismiss -> {
                        val activity = requireActivity()
                        // This builds an opaque URI of the form package:<name>, which the
                        // app-details settings screen expects.
                        val uri = Uri.Builder()
                            .scheme("package")
                            .opaquePart(it.srServicePackageName)
                            .build()
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // If no activity can handle the intent, nothing is launched, but the
                        // dialog is still dismissed.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(intent)
                        }
                        findNavController().navigateUp()
                    }
                    is DialogAction.DownloadMissingSrServiceAndDismiss -> {
                        try {
                            SrServiceInstaller.install(requireActivity(), it.srServicePackageName)
                        } catch (e: Exception) {
                            // An install failure is passed to the view model, and the dialog is
                            // still dismissed.
                            viewModel.reportError(e)
                        }
                        findNavController().navigateUp()
                    }
                    DialogAction.Dismiss -> findNavController().navigateUp()
                }
            }
        }
        launchWhenStarted { subscribe(this@ChoiceFragment) }
    }

    @Suppress("DEPRECATION")
    private fun openAppNotificationSettings() {
        val activity = requireActivity()
        // On API 26 and above, this opens the app's notification settings using the package extra.
        // Older versions fall back to the app-details screen, given a package: URI.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", activity.packageName, null)
            }
        }
        activity.startActivity(intent)
    }
}
