/*
 * Runs the onboarding chooser screens: a step (target language, course type, course chooser,
 * source language or language level) is set from outside, and the chosen step plus the current
 * selection are turned into the list of chooser items shown. Item clicks only change the
 * selection. The continue button reads the latest step and selection, stores the choice in the
 * user repository, logs analytics events and sends a navigation or locale action. The step must be
 * set through setStep before any items appear, and continue suspends until both a step and a
 * selection exist.
 */
package com.belriria.student.feature.onboarding.onboarding_item

import analytics.AnalyticsEvent
import analytics.DataStore
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.course.chooser.CefrLevelItem
import app.course.chooser.ChooserItem
import app.course.chooser.CourseChooserHeaderForEnglish
import app.course.chooser.CourseTypeHeaderForEnglish
import app.course.chooser.ItemState
import app.course.chooser.LanguageChooserItem
import app.course.chooser.LanguageLevel
import app.course.chooser.LanguageLevelHeaderForEnglish
import app.course.chooser.LanguageLevelHeaderForEnglishSpecialCourse
import app.course.chooser.LanguageLevelHeaderForFrench
import app.course.chooser.LanguageLevelHeaderForGerman
import app.course.chooser.LanguageLevelHeaderForHungarian
import app.course.chooser.LanguageLevelHeaderForSpanish
import app.course.chooser.SpecialCourse as LanguageModule
import app.course.chooser.OnboardingItemViewModel
import app.course.chooser.LevelResource as SelectableLevel
import app.course.chooser.SolvePlacementTestItem
import app.course.chooser.SourceLanguageHeaderForEnglish
import app.course.chooser.SourceLanguageHeaderForEnglishSpecialCourse
import app.course.chooser.SourceLanguageHeaderForFrench
import app.course.chooser.SourceLanguageHeaderForGerman
import app.course.chooser.SourceLanguageHeaderForHungarian
import app.course.chooser.SourceLanguageHeaderForSpanish
import app.course.chooser.StreakHeader
import app.course.chooser.TargetLanguageCta
import app.course.chooser.TargetLanguageHeader
import com.belriria.student.R
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.model.core.Course
import com.belriria.student.model.core.CourseRes
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.core.analyticsEventFor
import com.belriria.student.model.core.sortSourceLanguages
import com.belriria.student.model.core.sourceLanguagesFor
import com.belriria.student.model.user.getTargetLanguages
import app.crashlytics.ExceptionRecorder
import action.EventChannelFactory
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.model.Marker
import app.user.repository.UserRepository
import resources.ResourceProvider
import app.settings.AppSettingsRepository
import haptics.HapticEffect
import haptics.Vibrator2

/**
 * Holds per-screen state in three flows (step, selection, loading) that every item list and
 * continue handler reads; the repositories and analytics are written only from coroutines in
 * viewModelScope.
 */
class OnboardingItemViewModelImpl(
    internal val appSettingsRepository: AppSettingsRepository,
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val currentSourceLanguageCode: Provider<String>,
    private val analytics: DataStore,
    private val vibrator: Vibrator2,
    private val resourceProvider: ResourceProvider,
) : BaseViewModelImpl(crashlytics, userRepository), OnboardingItemViewModel {

    /**
     * One-off actions (navigation, locale change, survey) are sent here rather than kept in state,
     * so each is delivered as an event.
     */
    override val actions = EventChannelFactory.create<OnboardingItemAction>(this)
    /**
     * Holds whatever the user picked on the current step: a TargetLanguage, Course,
     * SourceLanguage, level or the SolvePlacementTestItem itself, depending on the step; null
     * until the first pick.
     */
    private val _selectedItem = MutableStateFlow<Marker?>(null)
    override val selectedItem = _selectedItem.asStateFlow()
    /**
     * Null until setStep is called; items and continue both wait for a non-null value.
     */
    private val step = MutableStateFlow<OnboardingItemStep?>(null)
    /**
     * Internal so other code in the module can set it; while true, onItemClicked and
     * onContinueButtonClicked return immediately.
     */
    internal val _isLoading = MutableStateFlow(false)
    override val isLoading = _isLoading.asStateFlow()

    /**
     * Rebuilds the whole list whenever the step or the selection changes, so selection
     * highlighting is produced by regenerating items. It starts as an empty list and stays empty
     * until a step is set.
     */
    override val items = step.filterNotNull().combine(selectedItem) { step, selected ->
        loadItemsForStep(selected, step)
    }.stateIn(viewModelScope, whileViewSubscribed, listOf())

    /**
     * Ordered from lowest to highest; createItemsForStep offers each language a prefix of this
     * list, so the order decides which levels a language gets.
     */
    private val allSelectableLevels = listOf(
        LanguageLevel.LEVEL_0,
        LanguageLevel.LEVEL_2,
        LanguageLevel.LEVEL_4,
        LanguageLevel.LEVEL_6,
        LanguageLevel.LEVEL_9,
    )

    /**
     * Each distinct non-null selection is handed to ViewModelShowContinueLambda. Because
     * collectLatest is used, its work for an earlier selection is cancelled when the user picks
     * something else, and distinctUntilChanged stops a repeated equal pick from running it again.
     */
    init {
        viewModelScope.launch {
            selectedItem.filterNotNull().distinctUntilChanged()
                .collectLatest(ViewModelShowContinueLambda(this@OnboardingItemViewModelImpl))
        }
    }

    /**
     * Builds the list in three parts: one header chosen by step and language, the selectable items
     * from createItemsForStep, and trailing items. Only the target-language step has a trailing
     * item.
     */
    private suspend fun loadItemsForStep(selected: Marker?, step: OnboardingItemStep): List<ChooserItem> {
        val items = mutableListOf<ChooserItem>()
        items.add(
            when (step) {
                is OnboardingItemStep.TargetLanguageStep -> TargetLanguageHeader
                is OnboardingItemStep.CourseTypeStep -> CourseTypeHeaderForEnglish
                is OnboardingItemStep.CourseChooserStep -> CourseChooserHeaderForEnglish
                is OnboardingItemStep.SourceLanguageStep -> {
                    // Source-language headers are chosen by the target's parent language, so a
                    // special course whose parent is English reaches the English branch.
                    step.selectedTargetLanguage.let {
                        when (it.parentLanguageRes) {
                            LanguageRes.EN -> {
                                // A special course gets a header carrying its course name, found
                                // by matching its code against CourseRes entries; an unmatched
                                // code throws IllegalArgumentException rather than showing a
                                // generic title.
                                if (it.isSpecialCourse) {
                                    SourceLanguageHeaderForEnglishSpecialCourse(
                                        CourseRes.entries.find { courseRes -> courseRes.code == it.code }
                                            ?.nameResId
                                            ?: throw IllegalArgumentException(
                                                "There is no onboarding title for this course: ${it.code}"
                                            )
                                    )
                                } else SourceLanguageHeaderForEnglish
                            }

                            LanguageRes.DE -> SourceLanguageHeaderForGerman
                            LanguageRes.ES -> SourceLanguageHeaderForSpanish
                            LanguageRes.FR -> SourceLanguageHeaderForFrench
                            LanguageRes.HU -> SourceLanguageHeaderForHungarian
                            else -> throw InvalidTargetLanguageException()
                        }
                    }
                }

                is OnboardingItemStep.LanguageLevelStep -> {
                    // Level headers are matched on the language's own code, not its parent. A
                    // special course therefore falls through the five codes to the isSpecialCourse
                    // branch. Any other code throws InvalidTargetLanguageException.
                    step.selectedTargetLanguage.let {
                        when {
                            it.code == LanguageRes.EN.code -> LanguageLevelHeaderForEnglish
                            it.code == LanguageRes.DE.code -> LanguageLevelHeaderForGerman
                            it.code == LanguageRes.ES.code -> LanguageLevelHeaderForSpanish
                            it.code == LanguageRes.FR.code -> LanguageLevelHeaderForFrench
                            it.code == LanguageRes.HU.code -> LanguageLevelHeaderForHungarian

                            it.isSpecialCourse -> LanguageLevelHeaderForEnglishSpecialCourse

                            else -> throw InvalidTargetLanguageException()
                        }
                    }

                }
            }
        )

        items.addAll(createItemsForStep(step, selected))

        // Exhaustive when over every step, so adding a step type forces a decision about trailing
        // items here.
        items.addAll(
            when (step) {
                is OnboardingItemStep.TargetLanguageStep -> listOf(TargetLanguageCta)
                is OnboardingItemStep.CourseTypeStep -> listOf()
                is OnboardingItemStep.CourseChooserStep -> listOf()
                is OnboardingItemStep.SourceLanguageStep -> listOf()
                is OnboardingItemStep.LanguageLevelStep -> listOf()
            }
        )

        return items.toList()
    }

    /**
     * Clicks only change the selection or send the survey action; persisting and navigating happen
     * in onContinueButtonClicked.
     */
    override fun onItemClicked(item: ChooserItem) {
        if (isLoading.value) return

        when (item) {
            is StreakHeader -> {
            }

            is TargetLanguageHeader,
            is CourseTypeHeaderForEnglish,
            is CourseChooserHeaderForEnglish,
            is SourceLanguageHeaderForEnglish,
            is SourceLanguageHeaderForEnglishSpecialCourse,
            is SourceLanguageHeaderForGerman,
            is SourceLanguageHeaderForSpanish,
            is SourceLanguageHeaderForFrench,
            is SourceLanguageHeaderForHungarian,
            is LanguageLevelHeaderForEnglish,
            is LanguageLevelHeaderForEnglishSpecialCourse,
            is LanguageLevelHeaderForGerman,
            is LanguageLevelHeaderForSpanish,
            is LanguageLevelHeaderForFrench,
            is LanguageLevelHeaderForHungarian -> {
                // nothing
            }

            is LanguageChooserItem -> {
                // Only DEFAULT items change the selection, so clicking a DISABLED ("coming soon")
                // or already SELECTED item leaves it as it is; the vibration below still runs for
                // those. A course item selects its Course, otherwise the item's language is
                // selected.
                if (item.state == ItemState.DEFAULT) {
                    if (item.course != null)
                        _selectedItem.value = item.course
                    else
                        _selectedItem.value = item.language
                }
                vibrator.vibrate(HapticEffect)
            }

            is SolvePlacementTestItem -> {
                // The placement-test item itself becomes the selection; the level step tells it
                // apart from a concrete level by type.
                _selectedItem.value = item
            }

            is CefrLevelItem -> {
                _selectedItem.value = item.level
                vibrator.vibrate(HapticEffect)
            }

            is TargetLanguageCta -> {
                actions.send(OnboardingItemAction.ShowCantFindDesiredTargetLanguageSurvey)
            }
        }
    }

    /**
     * Setting a new step recomputes items, but the previous selection is kept.
     */
    override fun setStep(step: OnboardingItemStep) {
        this.step.value = step
    }

    /**
     * Uses the first non-null values of selection and step, so a tap before both exist waits
     * rather than failing. Each branch casts the selection to the type its step offers; the
     * selection must match the current step.
     */
    override fun onContinueButtonClicked() {
        if (isLoading.value) return

        viewModelScope.launch {
            val selected = selectedItem.filterNotNull().first()
            when (val step = this@OnboardingItemViewModelImpl.step.filterNotNull().first()) {
                is OnboardingItemStep.TargetLanguageStep -> {
                    val selectedTargetLanguage = selected as TargetLanguage
                    // A language with courses is not stored yet; the user first picks a course
                    // type, and storing happens once a course without sub-courses is chosen.
                    if (selectedTargetLanguage.courses.isNotEmpty())
                        actions.send(OnboardingItemAction.NavigateToCourseTypeChooser(selectedTargetLanguage))
                    else {
                        userRepository.updateTargetLanguage(selectedTargetLanguage)
                        analytics.insert(selectedTargetLanguage.analyticsEventFor())
                        analytics.insert(AnalyticsEvent.TargetLanguageSelected(selectedTargetLanguage.code.uppercase()))
                        actions.send(OnboardingItemAction.NavigateToSourceLanguage(selectedTargetLanguage))
                    }
                }

                is OnboardingItemStep.CourseTypeStep -> {
                    val selectedCourse = selected as Course
                    // With no sub-courses the course is final: it is stored as learnedCourse and
                    // the flow moves on to the source language. Otherwise the target is passed on
                    // with learnedCourse set, and CourseChooserStep lists that course's
                    // subCourses.
                    if (selectedCourse.subCourses == null) {
                        userRepository.updateTargetLanguage(
                            step.selectedTargetLanguage.copy(learnedCourse = selectedCourse)
                        )
                        analytics.insert(
                            AnalyticsEvent.TargetLanguageSelected(step.selectedTargetLanguage.code.uppercase())
                        )
                        analytics.insert(step.selectedTargetLanguage.analyticsEventFor())
                        actions.send(
                            OnboardingItemAction.NavigateToSourceLanguage(
                                step.selectedTargetLanguage.copy(learnedCourse = selectedCourse)
                            )
                        )
                    } else {
                        actions.send(
                            OnboardingItemAction.NavigateToCourseChooser(
                                step.selectedTargetLanguage.copy(learnedCourse = selectedCourse)
                            )
                        )
                    }
                }

                is OnboardingItemStep.CourseChooserStep -> {
                    val selectedCourse = selected as Course
                    userRepository.updateTargetLanguage(
                        step.selectedTargetLanguage.copy(learnedCourse = selectedCourse)
                    )
                    // Logs the chosen sub-course's code rather than the target language code.
                    analytics.insert(AnalyticsEvent.TargetLanguageSelected(selectedCourse.courseRes.code.uppercase()))
                    actions.send(
                        OnboardingItemAction.NavigateToSourceLanguage(
                            step.selectedTargetLanguage.copy(learnedCourse = selectedCourse)
                        )
                    )
                }

                is OnboardingItemStep.SourceLanguageStep -> {
                    val selectedSourceLanguage = selected as SourceLanguage
                    userRepository.updateSourceLanguage(selectedSourceLanguage)
                    analytics.insert(AnalyticsEvent.SourceLanguageSelected(selectedSourceLanguage.code.uppercase()))
                    // The locale action is sent before navigation, so the level screen is
                    // requested after the new source language has been sent as the locale.
                    actions.send(OnboardingItemAction.UpdateLocale(selectedSourceLanguage))
                    actions.send(
                        OnboardingItemAction.NavigateToLanguageLevel(
                            step.selectedTargetLanguage,
                            selectedSourceLanguage
                        )
                    )
                }

                is OnboardingItemStep.LanguageLevelStep -> {
                    // A concrete level is logged with its numeric level, and the placement test as
                    // -1; in both cases OnLanguageLevelSelectedLambda runs in a separate
                    // coroutine, with null standing for the placement test.
                    if (selected is SelectableLevel) {
                        analytics.insert(AnalyticsEvent.LanguageLevelSelected(selected.level))
                        viewModelScope.launch(
                            block = OnLanguageLevelSelectedLambda(this@OnboardingItemViewModelImpl, selected.level)
                        )
                    } else if (selected is SolvePlacementTestItem) {
                        // -1 marks the placement test instead of a concrete level
                        analytics.insert(AnalyticsEvent.LanguageLevelSelected(-1))
                        viewModelScope.launch(
                            block = OnLanguageLevelSelectedLambda(this@OnboardingItemViewModelImpl, null)
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads the user once per rebuild and builds the selectable rows for the step, marking the row
     * equal to the current selection as SELECTED.
     */
    private suspend fun createItemsForStep(step: OnboardingItemStep, selected: Marker?): List<ChooserItem> {
        val user = userRepository.getUser()

        return when (step) {
            is OnboardingItemStep.TargetLanguageStep -> getTargetLanguages(
                currentSourceLanguageCode.get(),
                user.isPublicAdministrationMember,
                user.isDktMember,
                user.isNeptunMember,
            ).map {
                // Disabled languages get the coming_soon subtitle and can never show as SELECTED,
                // even if equal to the selection; enabled ones are SELECTED when equal to the
                // selection.
                LanguageChooserItem(
                    state = if (!it.isEnabled)
                        ItemState.DISABLED
                    else if (it == selected)
                        ItemState.SELECTED
                    else
                        ItemState.DEFAULT,
                    subTitle = if (!it.isEnabled)
                        R.string.coming_soon else
                        null,
                    language = it,
                    course = null,
                )
            }

            is OnboardingItemStep.CourseTypeStep -> step.selectedTargetLanguage.courses.map { course ->
                LanguageChooserItem(
                    state = if (course.courseRes.code == (selected as? Course)?.courseRes?.code)
                        ItemState.SELECTED else ItemState.DEFAULT,
                    subTitle = course.courseRes.descriptionResId,
                    language = null,
                    course = course
                )
            }

            is OnboardingItemStep.CourseChooserStep -> step.selectedTargetLanguage.learnedCourse?.subCourses?.map { course ->
                LanguageChooserItem(
                    state = if (course.courseRes.code == (selected as? Course)?.courseRes?.code)
                        ItemState.SELECTED else ItemState.DEFAULT,
                    subTitle = course.courseRes.descriptionResId,
                    language = null,
                    course = course
                )
            } ?: emptyList()

            is OnboardingItemStep.SourceLanguageStep -> {
                // Sorting gets the user's stored source language and the first emitted app
                // preferences, so the order can put the current or system language first.
                step.selectedTargetLanguage.sourceLanguagesFor()
                    .sortSourceLanguages(
                        resourceProvider = resourceProvider,
                        selectedLanguageRes = user.sourceLanguage?.languageRes,
                        systemLanguageRes = appSettingsRepository.getUserPreferences().first(),
                    ).map {
                        LanguageChooserItem(
                            state = if (it == selected) ItemState.SELECTED else ItemState.DEFAULT,
                            subTitle = it.languageRes.descriptionResId,
                            language = it,
                            course = null,
                        )
                    }
            }

            is OnboardingItemStep.LanguageLevelStep -> step.selectedTargetLanguage.let { targetLanguage ->
                when {
                    // Prefix lengths per language: English gets all five levels, German the first
                    // four (LEVEL_0 to LEVEL_6), Spanish and French the first two (LEVEL_0,
                    // LEVEL_2), and Hungarian only LEVEL_0.
                    targetLanguage.code == LanguageRes.EN.code -> allSelectableLevels
                    targetLanguage.code == LanguageRes.DE.code -> allSelectableLevels.subList(0, 4)
                    targetLanguage.code == LanguageRes.ES.code -> allSelectableLevels.subList(0, 2)
                    targetLanguage.code == LanguageRes.FR.code -> allSelectableLevels.subList(0, 2)
                    targetLanguage.code == LanguageRes.HU.code -> allSelectableLevels.subList(0, 1)

                    // Special courses use the modules of the LanguageModule entry with the same
                    // language code instead of CEFR levels; no matching entry throws
                    // InvalidTargetLanguageException.
                    targetLanguage.isSpecialCourse -> LanguageModule.entries.find { targetLanguage.code == it.languageCode }?.modules
                        ?: throw InvalidTargetLanguageException()

                    else -> throw InvalidTargetLanguageException()
                }.map {
                    CefrLevelItem(
                        state = if (selected == it) ItemState.SELECTED else ItemState.DEFAULT,
                        level = it
                    )
                }.let {
                    // Regular languages get a placement-test row first, followed by the level
                    // rows; special courses get only their module rows.
                    if (targetLanguage.isSpecialCourse) it else listOf(
                        SolvePlacementTestItem(
                            if (selected is SolvePlacementTestItem) ItemState.SELECTED else ItemState.DEFAULT
                        ),
                        *it.toTypedArray()
                    )
                }
            }
        }
    }

    /**
     * Called after the user decides whether to keep their source language. The current selection
     * must be a LanguageLevel, because it is cast directly to read the level, which is stored
     * before anything else.
     */
    override fun onChangeOrKeepSourceLanguageChoice(choice: Choice) {
        viewModelScope.launch {
            val selectedLevel = (selectedItem.value as LanguageLevel).level
            userRepository.updateLanguageLevel(selectedLevel)

            // Changing switches the stored source language to English and sends the matching
            // locale action; both choices then end in onChoiceCompleted.
            if (choice == Choice.CHANGE_SOURCE_TO_TARGET_LANGUAGE) {
                userRepository.updateSourceLanguage(
                    SourceLanguage(
                        LanguageRes.EN
                    )
                )
                actions.send(
                    OnboardingItemAction.UpdateLocale(
                        SourceLanguage(
                            LanguageRes.EN
                        )
                    )
                )
                onChoiceCompleted()
            } else {
                onChoiceCompleted()
            }
        }
    }

    /**
     * Internal so other code in the module can call it; it launches UpdateLanguagesAndLevel in
     * viewModelScope, so it returns at once.
     */
    internal fun onChoiceCompleted() {
        viewModelScope.launch(block = UpdateLanguagesAndLevel(this@OnboardingItemViewModelImpl))
    }
}
