/*
 * A DalsaLixItem for one gap; equality depends only on index.
 */
package app.dalsalix

data class Gap(
    val index: Int
) : DalsaLixItem()
