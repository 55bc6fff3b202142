/*
 * Keeps the sales screen's title in step with the view model. Each non-null SalesInfo is parsed
 * from HTML, its links are restyled, and the result is set on the title view. collectLatest
 * cancels unfinished rendering when newer info arrives, and subscribe never returns on its own,
 * since a StateFlow never completes, so it ends only when its coroutine is cancelled.
 */
package app.billing.sales2

import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import androidx.core.content.ContextCompat
import app.text.TextFormatter
import com.belriria.student.feature.billing.sales.SalesFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class SalesTitleSubscriber(private val fragment: SalesFragment) {

    suspend fun subscribe() {
        fragment.viewModel.salesInfo.filterNotNull()
            .collectLatest { salesInfo ->
                fragment.binding.title.apply {
                    SpannableStringBuilder(
                        TextFormatter.fromHtml(
                            salesInfo.title.toString()
                        )
                    ).also {
                        // color resource used for the links in the title
                        val linkColor = ContextCompat.getColor(context, 2131099854)

                        // Each link span found is restyled in place on the builder before the
                        // builder becomes the view's text.
                        it.getSpans(0, salesInfo.title.length, URLSpan::class.java)
                            .forEach { span ->
                                TextFormatter.styleUrlSpan(it, span, false, linkColor)
                            }
                    }.also {
                        text = it
                    }
                }
            }
    }
}
