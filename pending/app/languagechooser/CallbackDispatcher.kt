/*
 * Turns one two-argument callback into one of twelve behaviours: kinds 0 to 10 each have a branch,
 * and any other kind takes the last one, the streak view holder factory. Every branch casts
 * [target] and both arguments to the types it expects, so a kind paired with the wrong target or
 * the wrong arguments throws ClassCastException when invoked. Click branches hand the clicked item
 * to the captured screen's view model. Factory branches build an MVVMViewHolder for a parent and a
 * view type. Binder branches fill a binding for an item and return Unit. The secondary constructor
 * fixes kind 8, the link binder.
 */
package app.languagechooser

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import app.actions.ActionBundles
import app.chatbot.emptystate.LearnLoadingItems
import app.chatbot.emptystate.LevelItem
import app.brivofen.ItemFunction
import app.brivofen.MenuFunction
import app.course.chooser.Language
import dashboard.lesson.content.LessonContentItem
import app.di.dashboard.DashboardCallbacks
import app.exercise.AnswerItem
import app.drariria.bindSwitch
import app.rendato.ErrorHandler
import app.list.item.SettingsAction
import app.list.item.SettingsListItem
import app.streak.ui.StreakGroup
import app.streak.ui2.setHtmlWithLinks
import app.ui.binding.SettingsItemBindingBase
import app.ui.binding.ShopItemBinding
import app.ui.binding.ShopSectionBinding
import app.ui.binding.StreakBadgeBinding
import app.ui.binding.StreakFooterBinding
import app.ui.binding.StreakItemBinding
import app.ui.binding.TrueOrFalsePictureModule
import recyclerview.binding.MVVMViewHolder
import com.belriria.student.R
import com.belriria.student.feature.billing.shop.ShopFragment
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserFragment
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import com.belriria.student.feature.dashboard.learning.lesson.streak.LessonResultStreakFragment
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import com.belriria.student.model.billing.Product
import feature.dashboard.oddoneout.OddOneOutDelegate

/**
 * Shared two-argument function behind several item click handlers, view holder factories,
 * binders and result listeners; [kind] selects the one that runs and [target] is what it captured.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    // Binder that renders the exercise text with links handled by [onLinkClick].
    constructor(onLinkClick: (String) -> Unit) : this(onLinkClick, 8)

    /**
     * The value returned is that of the chosen branch: whatever the view model call returns for
     * kinds 0, 1 and 4, the new view holder for the factory kinds, and Unit for the rest.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Item click on a language: the position is cast, but only the language reaches the view
        // model.
        0 -> {
            val self = target as LanguageChooserFragment
            val lang = p1 as Language
            val position = p2 as Int
            self.viewModel.selectLanguage(lang)
        }
        1 -> {
            val self = target as PracticeLessonsFragment
            val item = p1 as LevelItem
            val position = p2 as Int
            self.viewModel.selectLevel(item)
        }
        // Factory for the search screen's level rows: LearnLoadingItems maps the view type to the
        // layout, and clicks go to an ItemFunction holding the fragment with kind 3.
        2 -> {
            val self = target as SearchLessonsFragment
            val parent = p1 as ViewGroup
            val viewType = p2 as Int
            MVVMViewHolder(
                parent = parent,
                layoutRes = LearnLoadingItems.levelItemLayoutRes(viewType),
                itemClickListener = ItemFunction(self, 3),
            )
        }
        // Inserts the tapped answer's text into the field at the cursor by splitting the text at
        // selectionStart. For example, "abcd" with the cursor at 2 and answer "x" becomes "abxcd",
        // and the selection moves to 3.
        3 -> {
            val editText = target as EditText
            val answer = p1 as AnswerItem
            val position = p2 as Int
            val addedString = answer.answer.text
            val cursor: Int = editText.selectionStart
            val first: String = editText.text.toString().substring(0, cursor)
            val second: String = editText.text.toString().substring(cursor, editText.text.length)
            editText.setText(first + addedString + second)
            editText.setSelection(cursor + 1)
        }
        // Settings row click, forwarded to the view model as is.
        4 -> {
            val self = target as SettingsFragment
            val item = p1 as SettingsListItem
            val position = p2 as Int
            self.viewModel.onItemClick(item)
        }
        // Factory for odd-one-out rows: every view type gets the same layout, and clicks go to
        // DashboardCallbacks over the delegate with kind 4.
        5 -> {
            val self = target as OddOneOutDelegate
            val parent = p1 as ViewGroup
            val viewType = p2 as Int
            MVVMViewHolder(
                parent = parent,
                layoutRes = R.layout.exercise_odd_one_out_item,
                itemClickListener = DashboardCallbacks(self, 4),
            )
        }
        // Factory for the video question's answer rows: as in kind 5, every view type gets
        // quiz_show_item, and clicks go to DashboardCallbacks over the fragment with kind 5.
        6 -> {
            val self = target as YouTubeChooserFragment
            val parent = p1 as ViewGroup
            val viewType = p2 as Int
            MVVMViewHolder(
                parent = parent,
                layoutRes = R.layout.quiz_show_item,
                itemClickListener = DashboardCallbacks(self, 5),
            )
        }
        // Result listener for a product. From Android 13 (TIRAMISU) on, the Bundle's product is
        // read through ActionBundles. Below that, the deprecated untyped getParcelable is used,
        // and a value of another type becomes null through as?.
        7 -> {
            val callback = target as ErrorHandler
            val identifier = p1 as String
            val extras = p2 as Bundle
            val product = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActionBundles.getParcelable<Product>(extras)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>("FAMILY_PRODUCT_INFO_PRODUCT") as? Product
            }
            // The callback runs only when a product was found; a missing or mismatched extra is
            // ignored, and the branch returns Unit.
            if (product != null) callback(product)
            Unit
        }
        // Binder for lesson content: only a TrueOrFalsePictureModule binding is filled, putting
        // the exercise text with its links into questionView. Other bindings and the item are left
        // alone.
        8 -> {
            @Suppress("UNCHECKED_CAST")
            val onLinkClick = target as (String) -> Unit
            val binding = p1 as ViewDataBinding
            val item = p2 as LessonContentItem
            if (binding is TrueOrFalsePictureModule) {
                binding.questionView?.setHtmlWithLinks(
                    binding.exercise!!.text, onLinkClick
                )
            }
            Unit
        }
        // Binder for settings rows on DrariRiaFragment: only bindings of type
        // SettingsItemBindingBase get bindSwitch with the fragment's view model.
        9 -> {
            val self = target as DrariRiaFragment
            val binding = p1 as ViewDataBinding
            val item = p2 as SettingsAction
            if (binding is SettingsItemBindingBase) {
                binding.bindSwitch(self.viewModel)
            }
            Unit
        }
        // Factory for shop rows: view types 0 to 3 pick the item, section, diamond item and
        // diamond section layouts, and any other type throws IllegalStateException. Only bindings
        // that are ShopItemBinding or ShopSectionBinding receive the view model here.
        10 -> {
            val self = target as ShopFragment
            val parent = p1 as ViewGroup
            val viewType = p2 as Int
            MVVMViewHolder(
                parent = parent,
                layoutRes = when (viewType) {
                    0 -> R.layout.shop_item
                    1 -> R.layout.shop_section
                    2 -> R.layout.shop_diamond_item
                    3 -> R.layout.shop_diamond_section
                    else -> throw IllegalStateException("Invalid shop item type")
                },
                itemClickListener = MenuFunction(self, 3),
            ).also { holder ->
                (holder.binding as? ShopItemBinding)?.setViewModel(self.viewModel)
                (holder.binding as? ShopSectionBinding)?.setViewModel(self.viewModel)
            }
        }
        else -> {
            // Reached by every kind outside 0 to 10. View type 0 is the badge, 1 a streak row, and
            // any other value the footer, so both 2 and 7 give item_streak_footer. Each holder's
            // binding follows the fragment's view lifecycle, and only a StreakItemBinding also
            // gets the view model.
            val self = target as LessonResultStreakFragment
            val parent = p1 as ViewGroup
            val viewType = p2 as Int
            MVVMViewHolder(
                parent = parent,
                layoutRes = when (viewType) {
                    0 -> R.layout.item_streak_badge
                    1 -> R.layout.item_streak
                    else -> R.layout.item_streak_footer
                },
                // each bound item is the group of its row
                onBound = { binding, item ->
                    when (binding) {
                        is StreakItemBinding -> binding.streakGroup = item as StreakGroup
                        is StreakBadgeBinding -> binding.streakGroup = item as StreakGroup
                        is StreakFooterBinding -> binding.streakGroup = item as StreakGroup
                    }
                },
            ).also { holder ->
                holder.binding.lifecycleOwner = self.viewLifecycleOwner
                (holder.binding as? StreakItemBinding)?.viewModel = self.viewModel
            }
        }
    }
}
