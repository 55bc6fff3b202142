package webview

import android.content.Context
import com.belriria.student.R

/** Supplies the domain of the app's Branch deep links, whose URLs are not loaded in the web view. */
class BranchDeeplinkDomainSupplier(private val context: Context, private val id: Int) : () -> String {
    override fun invoke(): String = context.getString(R.string.branch_deeplink_domain)
}
