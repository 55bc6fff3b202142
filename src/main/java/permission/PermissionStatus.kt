/*
 * True only for DENIED; a DENIED_PERMANENTLY status returns false.
 */
package permission

internal fun ChatbotTip.isDenied() =
    this == ChatbotTip.DENIED
