/*
 * Implements one two-argument function object whose behaviour depends on `kind`, which is fixed at
 * construction. Each branch casts `target` and the arguments to the types that branch expects. A
 * mismatched type throws ClassCastException. Some branches act as listeners or binders and return
 * Unit. The others build and return an MVVMViewHolder, so callers must know which `kind` they
 * created.
 */
package app.di.dashboard

import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.ViewHolderCallback
import app.list.item.ImpressumItem
import app.list.item.SettingsAction
import app.list.item.SettingsAuthenticationItem
import app.list.item.SettingsListItem
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.addSpacing
import recyclerview.binding.bindItems
import app.recycler.decoration.SpacingDecoration
import app.recycler.diff.ItemDiffCallback
import app.settings.IntroLessonTypeSwitchFlow
import app.settings.item.bindSettingsAction
import app.ui.binding.AnswerItemBinding
import com.belriria.student.databinding.ImpressumItemBinding
import com.belriria.student.databinding.SettingsActionItemBinding
import com.belriria.student.databinding.SettingsAuthenticationItemBinding
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.DrariRiaFragment
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import zalrovo.applyItemLayout

/**
 * Callbacks of several fragments in one class; [kind] selects the one that [invoke] runs
 * on [target].
 */
class FragmentCallbackAdapter(
    val target: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any {
    /**
     * The return type is Any so that one signature can return both Unit and view holders. `first`
     * and `second` are read only by the branches that need them.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        // Only kinds 0 to 3 are matched explicitly. Every other value, including negative ones,
        // falls through to the lesson menu holder branch.
        return when (kind) {
            0 -> {
                // Fragment result listener: both key and bundle are ignored
                val fragment = target as LearnFragment
                fragment.viewModel.onFragmentResult()
                // Returning Unit explicitly gives this branch a value for the `when` expression.
                Unit
            }
            1 -> {
                // Creates an answer item view holder
                val editText = target as EditText
                val parent = first as ViewGroup
                val holder = MVVMViewHolder(parent, 2131558440, null, ViewHolderCallback(editText, 3))
                // The cast assumes the holder's binding is an AnswerItemBinding. If the layout
                // yields another binding class, this line throws.
                applyItemLayout(holder.binding as AnswerItemBinding, 32, 42)
                holder
            }
            2 -> {
                // Binds a settings list item
                val fragment = target as SettingsFragment
                val binding = first as ViewDataBinding
                val model = second as SettingsListItem
                // The model's runtime type decides which binding cast is used. A SettingsListItem
                // of any other type binds nothing and still returns Unit.
                if (model is SettingsAuthenticationItem) {
                    val authButtons = (binding as SettingsAuthenticationItemBinding).authButtons
                    val buttons = model.buttons
                    // This ties the button list's collection to the fragment's view lifecycle.
                    // Fragment throws if the view lifecycle owner is read while no view exists.
                    val scope = fragment.viewLifecycleOwner.lifecycleScope
                    val buttonsFlow = IntroLessonTypeSwitchFlow(buttons, 2)
                    // Lays the buttons out in one horizontal row in normal, non-reversed order.
                    val layoutManager = LinearLayoutManager(
                        fragment.requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false,
                    )
                    authButtons.bindItems(
                        scope,
                        buttonsFlow,
                        RecyclerAdapter(ItemDiffCallback(), FragmentBindingCallback(fragment, 1)),
                        layoutManager,
                    )
                    authButtons.addSpacing(SpacingDecoration(0, 16))
                    // Setting no item animator turns off RecyclerView's add, remove and change
                    // animations for the button row.
                    authButtons.itemAnimator = null
                } else if (model is SettingsAction) {
                    bindSettingsAction(binding as SettingsActionItemBinding, fragment.viewModel)
                } else if (model is ImpressumItem) {
                    val impressumBinding = binding as ImpressumItemBinding
                    // Both method references are bound to the view model instance that exists at
                    // bind time.
                    impressumBinding.setOnSupportEmailClick(fragment.viewModel::onUserSupportEmailClicked)
                    impressumBinding.setOnCopyUserIdClick(fragment.viewModel::onCopyUserIdClicked)
                }
                Unit
            }
            3 -> {
                // Memory card click: only the position is used
                val fragment = target as MemoryExerciseFragment
                // `first` is ignored here, and `second` must be a boxed Int.
                val position = second as Int
                fragment.viewModel.goToPage(position)
                Unit
            }
            else -> {
                // Creates a lesson menu item view holder
                val fragment = target as DrariRiaFragment
                val parent = first as ViewGroup
                // The holder gets two callbacks built on the same fragment, told apart only by
                // their kind numbers.
                MVVMViewHolder(
                    parent,
                    2131558639,
                    ViewHolderCallback(fragment, 9),
                    FragmentBindingCallback(fragment, 6),
                )
            }
        }
    }
}
