/*
 * Registers fragment-result listeners under the choice request key that read a Choice parcelable
 * from the result bundle, using the typed getter on API 33 and later.
 */
package app.choicedialog

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.choice_dialog.Choice

/**
 * Passes any non-null Choice to the listener, while a missing or non-Choice value is ignored.
 */
fun BaseFragment.setResultListener(listener: (Any) -> Unit) {
    setFragmentResultListener(
        "CHOICE_REQUEST_KEY",
        { _, bundle -> (if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable("CHOICE", Choice::class.java) else bundle.getParcelable<Parcelable>("CHOICE") as? Choice)?.let(listener) }
    )
}

fun BaseFragment.setOnChangeProfileListener(onChangeProfile: (FragmentActivity) -> Unit) {
    setFragmentResultListener("CHOICE_REQUEST_KEY") { _, bundle ->
        val choice = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("CHOICE", Choice::class.java)
        } else {
            bundle.getParcelable<Parcelable>("CHOICE") as? Choice
        }
        choice?.let {
            // Only CHANGE_B2C_PROFILE acts, handing the host activity to the callback, and every
            // other choice does nothing.
            when (choice) {
                Choice.CHANGE_B2C_PROFILE -> {
                    onChangeProfile(requireActivity())
                }
                else -> {}
            }
        }
    }
}
