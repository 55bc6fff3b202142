package app.choicedialog

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResultListener
import app.session.SharedClassroomViewModel
import billing.info.ResultListenerAdapter
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.choice_dialog.Choice

fun BaseFragment.setResultListener(listener: (Any) -> Unit) {
    setFragmentResultListener(
        "CHOICE_REQUEST_KEY",
        ResultListenerAdapter(listener, 1)
    )
}

fun BaseFragment.setOnChangeProfileListener(onChangeProfile: (FragmentActivity) -> Unit) {
    setFragmentResultListener("CHOICE_REQUEST_KEY") { _, bundle ->
        val choice = if (Build.VERSION.SDK_INT >= 33) {
            SharedClassroomViewModel.getChoice(bundle) as Choice?
        } else {
            bundle.getParcelable<Parcelable>("CHOICE") as? Choice
        }
        choice?.let {
            when (choice) {
                Choice.CHANGE_B2C_PROFILE -> {
                    onChangeProfile(requireActivity())
                }
                else -> {}
            }
        }
    }
}
