/*
 * When the dialog appears, its system bars are styled on Android Q and later. Then, only while the
 * fragment is resumed, the sheet's behaviour is tied to the fragment's view lifecycle, opened
 * fully expanded below a top offset, and its layout is set up.
 */
package app.base

import android.content.DialogInterface
import android.os.Build
import android.widget.FrameLayout
import bottomsheets.SheetStateHandler
import bottomsheets.attachToLifecycle
import bottomsheets.setupSheetLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belriria.student.R
import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import windowstyle.SystemBarStyler

/**
 * Adjust Modal Bottom Sheet Dialog's behavior and styles once its shown
 */
class BottomSheetShowListener(
    private val bottomSheetDialog: BottomSheetDialog,
    private val fragment: BaseBottomSheetDialogFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val window = bottomSheetDialog.window
            window?.let { SystemBarStyler.style(it) }
        }

        // The Material sheet container; if it is not found, nothing below runs.
        val bottomSheet: FrameLayout? =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let { bottomSheetView ->

            if (fragment.isResumed) {
                val behaviour = BottomSheetBehavior.from(bottomSheetView)
                behaviour.disableShapeAnimations()
                behaviour.attachToLifecycle(fragment.viewLifecycleOwner, SheetStateHandler)

                // Falls back to 0 without a context, so the expanded sheet may reach the top edge.
                val bottomSheetOffsetTop = fragment.context?.resources
                    ?.getDimension(R.dimen.m3_end_padding_landscape)?.toInt() ?: 0

                // Dragging down from expanded skips the collapsed state instead of stopping there.
                behaviour.skipCollapsed = true

                behaviour.isFitToContents = true

                behaviour.expandedOffset = bottomSheetOffsetTop

                behaviour.state = BottomSheetBehavior.STATE_EXPANDED

                bottomSheetView.let {
                    setupSheetLayout(it)
                }
            }
        }
    }
}
