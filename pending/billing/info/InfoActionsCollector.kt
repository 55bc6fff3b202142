package billing.info

import com.belriria.student.feature.billing.info.InfoFragment
import web.ActivityLauncher

class InfoActionsCollector(private val fragment: InfoFragment) {

    suspend fun subscribeToActions() {
        Jd.i_2.e(fragment.viewModel.actionChannel) { action ->
            when (action) {
                is InfoAction.SendResultAndDismiss -> {
                    fragment.parentFragmentManager.R0(P.d_2.a("INFO" to action.infoType), "INFO_REQUEST_KEY")
                    O1.c_2.a(fragment).p()
                }
                is InfoAction.SendResult -> {
                    fragment.parentFragmentManager.R0(P.d_2.a("INFO" to action.infoType), "INFO_REQUEST_KEY")
                }
                InfoAction.Close -> O1.c_2.a(fragment).p()
                is InfoAction.NavigateToWebView -> ActivityLauncher.openWebView(fragment.requireActivity(), action.url, null)
            }
        }
    }

}
