/*
 * Serves as one reusable two-argument function whose behaviour is picked by caseIndex and applied
 * to a captured fragment or view model. Some cases build RecyclerView view holders from a parent
 * ViewGroup and, where used, a view type. The other cases forward a clicked answer or settings
 * action to a view model. View-holder cases return the holder; the forwarding cases fall through
 * to return Unit.
 */
package app.di.dashboard

import app.settings.actions.ViewTextUpdater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import callbacks.FragmentCallback
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import com.belriria.student.feature.dashboard.learning.exercise.fill_the_gap.DalsaLixFragment
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import com.belriria.student.feature.dashboard.learning.lesson.streak.calendar.StreakCalendarFragment
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import app.ui.binding.BindingBase
import databinding.ClippableBinding
import databinding.StreakDayItemBinding
import databinding.StreakMonthItemBinding
import databinding.StreakWeekItemBinding
import app.exercise.AnswerItem
import app.chatbot.emptystate.LearnLoadingItems
import app.chatbot.emptystate.LevelItem
import app.list.item.SettingsAction
import oddoneout.OddOneOutViewModel
import app.streak.ui.StreakGroup
import recyclerview.binding.MVVMViewHolder

/**
 * The captured value must have the exact type the chosen case casts it to, or invoke throws
 * ClassCastException. The same rule holds for p1 and p2.
 */
class DashboardLambda2(
    val captured: Any,
    val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    /**
     * p1 is the parent ViewGroup in the view-holder cases and the clicked item in cases 4 to 6. p2
     * is read only as the view type, in case 0 and the default case.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
            when (caseIndex) {
                0 -> {
                    // ViewHolder creator for level items list
                    val fragment = captured as LearnFragment
                    val parent = p1 as ViewGroup
                    // The view type is passed to LearnLoadingItems.levelItemLayoutRes, so one
                    // function covers every level item layout.
                    val viewType = p2 as Int
                    // Item binding goes through DashboardItemLambda case 0 and clicks through
                    // FragmentCallback case 1, both holding this fragment. Only a ClippableBinding
                    // gets its root clipped to its outline; other bindings keep their default
                    // clipping.
                    return MVVMViewHolder<ViewDataBinding, LevelItem>(
                        parent,
                        LearnLoadingItems.levelItemLayoutRes(viewType),
                        onBind = DashboardItemLambda(fragment, 0),
                        onClick = FragmentCallback(fragment, 1)
                    ).also { holder ->
                        (holder.binding as? ClippableBinding)?.root?.clipToOutline = true
                    }
                }
                1 -> {
                    // ViewHolder creator
                    val fragment = captured as SettingsFragment
                    val parent = p1 as ViewGroup
                    // No bind or click handler is given. A BindingBase binding instead gets a
                    // ViewTextUpdater holding the fragment and this holder.
                    val holder = MVVMViewHolder<ViewDataBinding, Any>(
                        parent,
                        R.layout.list_item_settings
                    )
                    (holder.binding as? BindingBase)?.let { binding ->
                        binding.textUpdater = ViewTextUpdater(0, fragment, holder)
                    }
                    return holder
                }
                2 -> {
                    val fragment = captured as DragAndDropFragment
                    val parent = p1 as ViewGroup

                    // Clicks go to DashboardItemLambda case 2 with this fragment; case 3 follows
                    // the same pattern for its own fragment.
                    return MVVMViewHolder<ViewDataBinding, Any>(
                        itemView = parent,
                        layoutId = 2131558475,
                        onClick = DashboardItemLambda(fragment, 2)
                    )
                }
                3 -> {
                    val fragment = captured as DalsaLixFragment
                    val parent = p1 as ViewGroup

                    return MVVMViewHolder<ViewDataBinding, Any>(
                        itemView = parent,
                        layoutId = 2131558440,
                        onClick = DashboardItemLambda(fragment, 3)
                    )
                }
                4 -> {
                    // Cases 4 to 6 ignore p2 and pass only the answer id or action on, then reach
                    // the final return Unit.
                    val viewModel = captured as OddOneOutViewModel
                    val answerItem = p1 as AnswerItem
                    viewModel.onAnswerSelected(answerItem.answer.id)
                }
                5 -> {
                    val fragment = captured as YouTubeChooserFragment
                    var answerItem = p1 as AnswerItem
                    fragment.viewModel.onAnswerSelected(answerItem.answer.id)
                }

                6 -> {
                    val fragment = captured as DrariRiaFragment
                    var settingsAction = p1 as SettingsAction
                    fragment.viewModel.onItemClicked(settingsAction)
                }


                else -> {
                // Every caseIndex other than 0 to 6 lands here, including negative values.
                val lambda = captured as StreakCalendarFragment
                    val parent = p1 as ViewGroup
                    val viewType = p2 as Int

                    // View type 0 selects the first layout and 1 the second. Any other value, such
                    // as 2 or -1, selects the third.
                    val layoutRes = when (viewType) {
                        0 -> 2131558649
                        1 -> 2131558648
                        else -> 2131558650
                    }

                    val holder = MVVMViewHolder<ViewDataBinding, StreakGroup>(
                        itemView = parent,
                        layoutId = layoutRes,
                        // Hand each bound item to whichever streak binding was inflated
                        onBind = { binding, item ->
                            when (binding) {
                                is StreakDayItemBinding -> binding.item =
                                    item as StreakGroup

                                is StreakWeekItemBinding -> binding.item =
                                    item as StreakGroup

                                is StreakMonthItemBinding -> binding.item =
                                    item as StreakGroup
                            }
                        }
                    )

                    // The binding observes through the fragment's view lifecycle owner, so its
                    // updates follow the fragment's view and not the fragment itself.
                    holder.binding.lifecycleOwner = lambda.viewLifecycleOwner

                    return holder
                }
            }
        // Only cases 4, 5 and 6 get this far, because every other case returns a holder.
        return Unit
    }
}
