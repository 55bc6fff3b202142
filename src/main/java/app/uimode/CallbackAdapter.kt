/*
 * Routes two-argument callbacks from several screens through one class: the constructor keeps a
 * target object and an integer kind, and invoke casts the target and both arguments to suit that
 * kind. Kinds 0 to 2 build list view holders whose clicks go to the target. Kind 3 passes a speed
 * option to a view model. Kind 4 and the fallback read a parcelable from a Bundle and hand it on.
 */
package app.uimode

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import recyclerview.binding.MVVMViewHolder
import app.ui.binding.AnswerItemBinding
import app.exercise.AnswerItem
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_speed.ConversationSpeedFragment
import com.belriria.student.feature.dashboard.settings.ui_mode_switcher.UiModeSwitcherFragment
import com.belriria.student.feature.debug.lessons.DebugLessonsFragment
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment
import com.belriria.student.model.user.AuthenticationProvider
import app.conversation.speed.SpeedOption
import zalrovo.ZalroVoContract
import zalrovo.applyItemLayout

/** Two-argument callback whose behaviour is chosen by [kind]; any unknown kind handles the welcome choice result. */
class CallbackAdapter(private val target: Any?, private val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Fixes kind to kindCasted, so invoke later casts func back to Function1 and calls it with the
     * provider read from the Bundle.
     */
    constructor(func: (AuthenticationProvider) -> Unit) : this(func, kindCasted)

    /**
     * A kind paired with the wrong target type fails with a ClassCastException here at the cast,
     * not at construction; kinds 0 to 2 return a view holder, the rest return Unit.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? { return when (kind) {
        kindUiMode -> {
            val listener = target as UiModeSwitcherFragment
            // Only this kind takes the second holder argument from p1; kinds 1 and 2 pass fixed
            // constants in that place.
            MVVMViewHolder<Any?>(
                p0 as ViewGroup,
                p1 as Int,
                null,
                listener::onItemClicked,
            )
        }
        kindDebug -> {
            val listener = target as DebugLessonsFragment
            MVVMViewHolder<Any?>(
                p0 as ViewGroup,
                2131558597,
                null,
                listener::onItemClicked,
            )
        }
        // Clicks pass only the AnswerItem id to selectWord and ignore the second click argument;
        // an item that is not an AnswerItem throws.
        kindZalroVo -> {
            val listener = target as ZalroVoContract
            MVVMViewHolder<Any?>(
                p0 as ViewGroup,
                2131558440,
                null,
                { item, _ -> listener.selectWord((item as AnswerItem).id) },
            ).apply {
                (binding as AnswerItemBinding).applyItemLayout(26, 36)
            }
        }
        // p0 must be a SpeedOption; p1 is not used.
        kindSpeed -> {
            (target as ConversationSpeedFragment).viewModel.selectSpeed(p0 as SpeedOption)
            Unit
        }
        // On API 33 (TIRAMISU) and above the typed getParcelable is used; below it the deprecated
        // untyped call is followed by a safe cast.
        kindCasted -> {
            (target as Function1<Any?, Any?>).invoke(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    (p1 as Bundle).getParcelable("THIRD_PARTY_LOGIN_TYPE", AuthenticationProvider::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    (p1 as Bundle).getParcelable("THIRD_PARTY_LOGIN_TYPE") as? AuthenticationProvider
                } ?: return Unit,
            )
            // Reached only when a provider was found; a missing one returns Unit early through the
            // elvis above, so target is never called with null.
            Unit
        }
        else -> {
            val fragment = target as WelcomeFragment
            val choice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (p1 as Bundle).getParcelable("CHOICE", Choice::class.java)
            } else {
                @Suppress("DEPRECATION")
                (p1 as Bundle).getParcelable("CHOICE") as? Choice
            }
            // A missing or wrongly typed CHOICE entry is skipped, and nothing reaches the shared
            // view model.
            if (choice != null) {
                fragment.sharedViewModel.onDktToDktProfileChangeChoice(choice)
            }
            Unit
        }
    } }

    /**
     * Because the companion is private, these names can be used only inside this class; the
     * secondary constructor is the only path shown that picks a kind by name.
     */
    private companion object {
        const val kindUiMode = 0
        const val kindDebug = 1
        const val kindZalroVo = 2
        const val kindSpeed = 3
        const val kindCasted = 4
    }
}
