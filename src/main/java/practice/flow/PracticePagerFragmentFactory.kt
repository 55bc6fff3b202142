/*
 * Builds the practice pager's three fragments, and each call creates new instances. The two
 * PracticeLessonsFragment pages differ only in the PracticeLessonsType their argument bundle
 * carries: GRAMMAR for the first page and CONVERSATION for the third.
 */
package practice.flow

import androidx.fragment.app.Fragment
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsType
import dashboard.practice.lessons.PracticeLessonsFragmentArgs
import javax.inject.Inject

/** The pages of the practice pager, in tab order: lessons, expressions, conversations. */
class PracticePagerFragmentFactory @Inject constructor() {

    /**
     * Arguments are set inside apply before the list is returned, so each fragment already has
     * them when the pager adds it.
     */
    fun createFragments(): List<Fragment> = listOf(
        PracticeLessonsFragment().apply { arguments = PracticeLessonsFragmentArgs(PracticeLessonsType.GRAMMAR).toBundle() },
        PracticeExpressionsFragment(),
        PracticeLessonsFragment().apply { arguments = PracticeLessonsFragmentArgs(PracticeLessonsType.CONVERSATION).toBundle() },
    )
}
