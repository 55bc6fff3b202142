/*
 * Builds the lambdas that several fragments hand to lists and to fragment-result APIs: view-holder
 * factories, item click listeners, result listeners and a comparator. Each lambda captures its
 * receiver fragment and uses its viewModel only when invoked. levelItemComparator ranks items by
 * the index of their level in order, and indexOf gives -1 for absent levels, so they sort first.
 * For example, with order [A, B], an item with level C comes before an item with level A.
 */
package app.brivofen

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.classroom.menu.BrivoFenFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_menu.conversation_guide.SoltaTixFragment
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment
import com.belriria.student.feature.dashboard.profile.ProfileFragment
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemFragment
import expressions.category.ExpressionCategoryItem as ExpressionItemModel
import app.chatbot.emptystate.LevelItem
import notification2.SimpleDropdownNotification
import app.chatbot.emptystate.LevelItem as LessonItemModel
import recyclerview.binding.MVVMViewHolder

/** Creates the view holder of a classroom menu item. */
internal fun BrivoFenFragment.menuItemViewHolderFactory() =
    { parent: ViewGroup, _: Int ->
        MVVMViewHolder(parent, 2131558592, onClick = menuItemClickListener())
    }

/**
 * Both the request key and the bundle go unchanged to onFragmentResult, so any dispatch by key
 * happens there.
 */
internal fun PracticeFragment.fragmentResultListener() =
    { requestKey: String, bundle: Bundle -> onFragmentResult(requestKey, bundle) }

/**
 * The position is ignored and the model alone goes to showExpression.
 */
internal fun PracticeExpressionsFragment.expressionClickListener() =
    { model: ExpressionItemModel, _: Int -> viewModel.showExpression(model) }

/**
 * The position is ignored and the model alone goes to onItemClicked.
 */
internal fun SearchLessonsFragment.lessonClickListener() =
    { model: LessonItemModel, _: Int -> viewModel.onItemClicked(model) }

/** Shows a dropdown notification once the profile receives a fragment result. */
internal fun ProfileFragment.profileResultListener() =
    { _: String, _: Bundle ->
        viewModel.showNotification(
            SimpleDropdownNotification(getString(2132017969), getString(2132017968))
        )
    }

/** Orders items by the position of their level in [order]. */
internal fun levelItemComparator(order: List<Any?>) =
    { first: LevelItem, second: LevelItem ->
        order.indexOf(first.level).compareTo(order.indexOf(second.level))
    }

/** Forwards the choice returned in the result bundle, if any. */
internal fun OnboardingItemFragment.choiceResultListener() =
    { _: String, bundle: Bundle ->
        val choice = if (Build.VERSION.SDK_INT >= 33) {
            // The typed overload returns null when the key is missing or holds another type.
            bundle.getParcelable("CHOICE", Choice::class.java)
        } else {
            // Older APIs only have the untyped overload. The as? cast turns a value of the wrong
            // type into null, so both branches yield a Choice?.
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("CHOICE") as? Choice
        }
        if (choice != null) {
            // Only a non-null choice is forwarded, so a bundle without a usable "CHOICE" entry has
            // no effect.
            viewModel.onChangeOrKeepSourceLanguageChoice(choice)
        }
    }

/**
 * Items are filled through soltaTixItemBinder, so each bind sets the label's linkified text for
 * that item.
 */
internal fun SoltaTixFragment.soltaTixViewHolderFactory() =
    { parent: ViewGroup, _: Int ->
        MVVMViewHolder(parent, 2131558595, bind = soltaTixItemBinder())
    }
