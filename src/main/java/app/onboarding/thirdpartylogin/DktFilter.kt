/*
 * A predicate that keeps every item, except DKT-styled items when excludeDkt is true.
 */
package app.onboarding.thirdpartylogin

import app.model.ButtonStyle

class DktFilter(private val excludeDkt: Boolean) : (AuthButtonItem) -> Boolean {
    override fun invoke(item: AuthButtonItem): Boolean {
        return item.style != ButtonStyle.DKT || !excludeDkt
    }
}
