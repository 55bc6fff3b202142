/*
 * Defines the one-shot commands that the learn screen's view model emits and that the fragment's
 * action collector turns into navigation, activity launches, scrolling or tab changes. Each case
 * carries only the data its handler needs.
 */
package com.belriria.student.feature.dashboard.learn

import app.di.dashboard.ScrollAlignment
import app.di.dashboard.SectionIndicator
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.core.LessonType

sealed class LearnAction {
    data object NavigateToRendaTo : LearnAction()
    data object NavigateToTargetLanguageChooser : LearnAction()
    /**
     * The handler copies all three values into LessonArguments when it opens the lesson activity.
     */
    data class NavigateToLesson(val lessonId: Long, val lessonType: LessonType, val lessonsUpdatedAt: Long) : LearnAction()
    data class ScrollLevelContentToIndex(val index: Int, val alignment: ScrollAlignment) : LearnAction()
    data class SelectActiveTab(val index: Int) : LearnAction()
    /**
     * Moves only the tab strip and its indicator, unlike SelectActiveTab, which changes the
     * selected tab.
     */
    data class ScrollTabsToIndex(val index: Int) : LearnAction()
    data class RefreshTabs(val sections: List<SectionIndicator>) : LearnAction()
    data object NavigateToShop : LearnAction()
    data class NavigateToSales(val salesMode: SalesMode.FetchByPosition) : LearnAction()
    data class NavigateToInfo(val infoType: InfoType.PublicAdministrationExamRequirement) : LearnAction()
    data object NavigateToProWelcome : LearnAction()
    data object NavigateToNorriRio : LearnAction()
    data class NavigateToPromotionError(val message: String): LearnAction()
    data class SetScrollOnBack(val isEnabled: Boolean) : LearnAction()
    /**
     * Carries no index because the handler always targets the last item of the practice list.
     */
    data class ScrollToNextLevel(val alignment: ScrollAlignment) : LearnAction()
    data object NavigateToStreakCalendar : LearnAction()
    data object RestartApplication : LearnAction()
    data object OpenLearningTimer : LearnAction()
    data object NavigateToProfile : LearnAction()
    data object NavigateToSettings : LearnAction()
}
