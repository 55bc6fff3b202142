/*
 * Shows a bottom sheet dialog fully expanded and locked in place, so it cannot be dragged down or
 * collapsed; it works as the dialog's show listener.
 */
package app.valtevel

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belriria.student.R

class BottomSheetExpander(val bottomSheet: BottomSheetDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // Opens the sheet fully expanded once the dialog is shown
        bottomSheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bs ->
            BottomSheetBehavior.from(bs).run {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With dragging turned off, swiping the sheet down cannot dismiss it either.
                isDraggable = false
            }
        }
    }
}
