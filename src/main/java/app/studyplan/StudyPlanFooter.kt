/*
 * Pairs a level resource with a target language and chooses the footer label string by the kind of
 * level.
 */
package app.studyplan

import androidx.annotation.StringRes
import app.course.chooser.LanguageLevel
import app.course.chooser.LevelResource
import app.course.chooser.OtherLevelResource
import com.belriria.student.R
import com.belriria.student.model.core.TargetLanguage

data class StudyPlanFooter(
    val levelRes: LevelResource,
    val targetLanguage: TargetLanguage
) {
    @StringRes
    fun getFooterLabelRes(): Int {
        // Any LevelResource that is neither LanguageLevel nor OtherLevelResource throws, so each
        // new subtype needs its own branch here.
        return when (levelRes) {
            is LanguageLevel -> R.string.all_this_study_plan_is_designed_for_an
            is OtherLevelResource -> R.string.all_this_study_plan_is_designed_for
            else -> throw IllegalArgumentException("There is no label Study Plan footer label for this level resource: $levelRes")
        }
    }
}
