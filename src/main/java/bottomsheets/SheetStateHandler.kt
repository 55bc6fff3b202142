package bottomsheets

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Common bottom sheet callback: once the user starts dragging the sheet, the soft keyboard
 * opened from one of its inputs is closed so that it doesn't stay over the moving sheet.
 */
object SheetStateHandler : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            val inputMethodManager =
                bottomSheet.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(bottomSheet.windowToken, 0)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
