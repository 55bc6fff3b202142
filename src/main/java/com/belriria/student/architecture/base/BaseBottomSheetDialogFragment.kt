/*
 * Gives modal bottom sheets the same setup as the base fragment: dagger-android injection on
 * attach, a child injector for nested fragments, and two coroutines started once the view exists,
 * one collecting the view model's errors and one handling its base actions. The dialog also gets a
 * show listener that works on the sheet once it appears. Subclasses supply viewModel, and
 * closeBottomSheet and setFragmentCancelable let other code dismiss the sheet or change whether it
 * can be cancelled.
 */
package com.belriria.student.architecture.base

import analytics.ErrorHandler
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.BottomSheetErrorCollector
import app.base.BottomSheetShowListener
import app.base.ViewModelContract
import app.base.bottomSheetBaseActionsCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import fragmentlaunch.launchWhenStarted
import javax.inject.Inject
import support.feedback.EmailClient

/**
 * Base modal bottom sheet: injects dependencies, expands and styles the sheet once it is shown,
 * handles the errors and support e-mail actions of its view model.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), HasAndroidInjector {

    companion object {
        @JvmStatic
        fun setFragmentCancelable(fragment: BaseBottomSheetDialogFragment, isCancelable: Boolean) {
            fragment.isCancelable = isCancelable
        }
    }

    abstract val viewModel: ViewModelContract

    @Inject
    @JvmField
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    @Inject
    lateinit var networkErrorDialogRecorder: ErrorHandler

    @Inject
    lateinit var emailClient: EmailClient

    override fun androidInjector(): AndroidInjector<Any> =
        childInjector(this, androidInjector)

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets the @Inject fields before the rest of the lifecycle
        // can read them.
        injectFragment(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog, and the
        // show listener needs that type to reach the sheet.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog, this))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Errors and actions run in separate launches, so one collector suspending does not hold
        // up the other.
        launchWhenStarted {
            BottomSheetErrorCollector(this@BaseBottomSheetDialogFragment).collectErrors()
        }
        launchWhenStarted {
            bottomSheetBaseActionsCoroutine(this@BaseBottomSheetDialogFragment)
        }
    }

    fun closeBottomSheet() {
        dismiss()
    }
}
