/*
 * Screen events; the only case carries optional support e-mail details, each null by default.
 */
package app.base

sealed class UiEvent {
    data class OpenUserSupportEmail(
        val throwable: Throwable? = null,
        val lessonId: Long? = null,
        val publicAdministrationAuthToken: String? = null,
    ) : UiEvent()
}
