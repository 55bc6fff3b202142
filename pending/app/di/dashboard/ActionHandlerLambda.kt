/*
 * Packs four actions into one function object picked by an integer type code fixed at
 * construction. Types 0 to 2 treat the argument as an error-processing builder and attach a retry
 * under a fixed name, with types 0 and 2 also attaching a per-error handler. Any other code treats
 * the argument as a lesson session builder and returns a filled-in copy of it. Target and payload
 * are cast separately in each branch, so they must match the type code.
 */
package app.di.dashboard

import app.base.BaseViewModelImpl
import app.chatbot.PlayTextToSpeechCoroutine
import app.lesson.LessonSession.LessonSessionBuilder
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import com.belriria.student.feature.dashboard.learn.PromotionRedeemErrorHandler
import com.belriria.student.feature.dashboard.learn.PromotionRedeemFallbackContinuation
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import com.belriria.student.feature.institutional_user.institutional_login.InstitutionalLoginViewModelImpl
import com.belriria.student.feature.institutional_user.institutional_login.PublicAdministrationAuthErrorHandler
import com.belriria.student.feature.institutional_user.institutional_login.PublicAdministrationLoginErrorHandler
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.lesson.Lesson
import com.belriria.student.model.user.User

/**
 * Consolidated lambda for multiple action handlers; [type] selects the handler,
 * any type not listed below builds the lesson session.
 */
internal class ActionHandlerLambda(
    private val type: Int,
    private val target: Any,
    private val payload: Any
) : (Any?) -> Any? {

    /**
     * The three builder branches change the argument in place and return Unit, while the default
     * branch returns a new builder.
     */
    override fun invoke(arg: Any?): Any? = when (type) {
        TYPE_PROMOTION_CODE_REDEEMED -> {
            val viewModel = target as LearnViewModelImpl
            val promoCode = payload as String
            val handlers = arg as BaseViewModelImpl.ProcessErrorsBuilder
            handlers.onEach(PromotionRedeemErrorHandler(viewModel))
            // The retry receives the same promo code, so a retry can redeem the same code again.
            handlers.setRetry("onPromotionCodeRedeemed", PromotionRedeemFallbackContinuation(viewModel, promoCode))
            Unit
        }

        TYPE_CHATBOT_TEXT_TO_SPEECH -> {
            val viewModel = target as ChatbotViewModelImpl
            val text = payload as String
            val handlers = arg as BaseViewModelImpl.ProcessErrorsBuilder
            // Unlike the other two builder branches, this one adds no per-error handler and only
            // registers a retry.
            handlers.setRetry("playTextToSpeechAudioForMessage",
                PlayTextToSpeechCoroutine(viewModel, text)
            )
            Unit
        }

        TYPE_INSTITUTION_LOGIN -> {
            val viewModel = target as InstitutionalLoginViewModelImpl
            val token = payload as String
            val handlers = arg as BaseViewModelImpl.ProcessErrorsBuilder
            handlers.onEach(PublicAdministrationAuthErrorHandler(viewModel))
            handlers.setRetry("initiatePublicAdministrationLogin", PublicAdministrationLoginErrorHandler(viewModel, token))
            Unit
        }

        else -> {
            // This branch runs for every code other than 0, 1 and 2, for example type 7.
            val lesson = target as Lesson
            val user = payload as User
            val builder = arg as LessonSessionBuilder
            // Only these fields change, and the rest of the builder is kept. A missing source
            // language becomes an empty code. A placement test sends level -1 in place of the
            // user's level, so a user at level 3 taking a placement test is sent as -1.
            builder.copy(
                lessonId = lesson.id,
                targetLanguageCode = lesson.targetLanguage.code.uppercase(),
                sourceLanguageCode = user.sourceLanguage?.code?.uppercase().orEmpty(),
                currentLevel = if (lesson.type == LessonType.PLACEMENT_TEST) -1 else user.currentLevel,
                lessonType = lesson.type
            )
        }
    }

    companion object {
        private const val TYPE_PROMOTION_CODE_REDEEMED = 0
        private const val TYPE_CHATBOT_TEXT_TO_SPEECH = 1
        private const val TYPE_INSTITUTION_LOGIN = 2
    }
}
