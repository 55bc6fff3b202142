/*
 * Registers a listener for the InfoType posted under the info request key; kind 0 selects
 * ResultBundleReader's INFO branch.
 */
package billing.info

import androidx.fragment.app.setFragmentResultListener
import com.belriria.student.architecture.base.BaseFragment
import com.belriria.student.feature.billing.info.InfoType

fun BaseFragment.listenForInfoResult(
    listener: (InfoType) -> Unit
) {
    setFragmentResultListener(
        "INFO_REQUEST_KEY",
        ResultBundleReader(
            listener = listener,
            kind = 0
        )
    )
}
