package bottomsheets

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Adds [callback] to the sheet's behavior for as long as [owner] lives: it is removed again
 * when the owner (a fragment's view lifecycle) is destroyed.
 */
fun BottomSheetBehavior<*>.attachToLifecycle(
    owner: LifecycleOwner,
    callback: BottomSheetBehavior.BottomSheetCallback
) {
    addBottomSheetCallback(callback)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeBottomSheetCallback(callback)
            owner.lifecycle.removeObserver(this)
        }
    })
}

/**
 * Lets the modal sheet take the height of its content.
 */
fun setupSheetLayout(sheet: View) {
    sheet.layoutParams = sheet.layoutParams?.apply {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    sheet.requestLayout()
}
