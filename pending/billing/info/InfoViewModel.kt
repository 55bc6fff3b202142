package billing.info

import Jd.w0_2
import actions.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.feature.billing.info.InfoType

interface InfoViewModel : ViewModelContract, ActionViewModel<InfoAction> {

    val infoTypeFlow: w0_2<InfoType?>
    fun showInfo(infoType: InfoType)

    fun openUrl(url: String)
    fun onCancel()
    fun navigateBack()
}
