package app.termsandconditions

import androidx.fragment.app.setFragmentResultListener
import com.belriria.student.architecture.base.BaseFragment

/** Calls [onContinue] when the terms-and-conditions sheet was accepted (the result its [TermsAction.Continue] sends). */
fun BaseFragment.listenForTermsAndConditionsRequest(onContinue: () -> Unit) {
    setFragmentResultListener("TERMS_AND_CONDITIONS_REQUEST_KEY") { _, bundle ->
        if (bundle.getBoolean("TERMS_AND_CONDITIONS_CONTINUE")) onContinue()
    }
}
