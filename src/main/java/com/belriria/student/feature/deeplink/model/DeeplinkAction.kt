package com.belriria.student.feature.deeplink.model

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import referring.params.Destination

/**
 * What a deep link asks the app to do. The handlers in `deeplink/` resolve the link's referring
 * parameters into one of these by the link's type:
 * 0 [Nothing], 2 [ShopRedirect], 12 [PlayStoreSubscriptionsRedirect], 13 [ActivatePromotion],
 * 99 [ClassroomJoin], 907 [NeptunLogin], 908 [PublicAdministrationLogin], 909 [DktRedirect],
 * 910 [OrganizationLogin].
 */
sealed class DeeplinkAction {

    /** No deep link, or one that has been handled. */
    data object Nothing : DeeplinkAction()

    /** Open the shop. */
    data object ShopRedirect : DeeplinkAction()

    /** Open the Play Store's subscription management. */
    data object PlayStoreSubscriptionsRedirect : DeeplinkAction()

    /**
     * Redeem the promotion code [code]. [destination] is the screen that handles it, set once the
     * link is dispatched (the welcome screen before the onboarding is finished, the home screen after).
     */
    data class ActivatePromotion(
        val code: String? = null,
        val destination: Destination? = null,
    ) : DeeplinkAction()

    /** Join the classroom [classroomCode]. */
    data class ClassroomJoin(
        val classroomCode: String,
        val invitationToken: String? = null,
    ) : DeeplinkAction()

    /** Log in through Neptun (university) without a password. */
    data class NeptunLogin(
        val token: String,
        val instituteId: String,
        val languageCode: String? = null,
    ) : DeeplinkAction()

    /** Log in as a member of a public administration, with the token of the link. */
    data class PublicAdministrationLogin(
        val authToken: String,
    ) : DeeplinkAction()

    /** Log in with the DKT school account, then open the assignment or lesson of the link, if any. */
    @Parcelize
    data class DktRedirect(
        val idpIdToken: String,
        val dktAssignmentId: Long? = null,
        val lessonId: Long? = null,
    ) : DeeplinkAction(), Parcelable

    /** Log in with an organisation code. */
    data object OrganizationLogin : DeeplinkAction()

    /** Open [intent] in an external browser. */
    data class OpenExternalBrowser(
        val intent: Intent,
    ) : DeeplinkAction()

    /** Log in again to set up the user's profile. */
    data object SetupProfile : DeeplinkAction()
}
