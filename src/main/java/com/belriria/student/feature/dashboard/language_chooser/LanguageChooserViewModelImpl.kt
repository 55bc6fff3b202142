/*
 * Drives a multi-step language chooser whose steps are the modes target language, course type,
 * course and source language. setMode picks the step and, for every mode except source language,
 * launches LanguageProgressCoroutine. listItems combines the mode, the current selection and
 * profileProgress into the rows shown for that step. selectLanguage records a tap. dismiss then
 * waits for a selection and, depending on the mode, either sends a navigation action or updates
 * the user's languages.
 */
package com.belriria.student.feature.dashboard.language_chooser

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.DataStore
import app.base.BaseViewModelImpl
import app.course.chooser.ChooserItem
import app.course.chooser.ItemState
import app.course.chooser.LanguageChooserItem
import app.crashlytics.ExceptionRecorder
import action.EventChannelFactory
import haptics.HapticEffect
import haptics.Vibrator2
import app.languagechooser.LanguageChooserViewModel
import app.languagechooser.LanguageProgressCoroutine
import app.learning.progress.ProfileProgress
import app.learning.progress.findProgressByLanguageId
import resources.ResourceProvider
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import javax.inject.Provider
import app.user.repository.dataOrThrow
import com.belriria.student.R
import com.belriria.student.model.core.SourceLanguage
import com.belriria.student.model.core.TargetLanguage
import com.belriria.student.model.core.sortSourceLanguages
import com.belriria.student.model.core.sourceLanguagesFor
import com.belriria.student.model.user.LanguageCatalog
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class LanguageChooserViewModelImpl(
    appSettingsRepository: AppSettingsRepository,
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    currentSourceLanguageCode: Provider<String>,
    internal val analytics: DataStore,
    private val vibrator: Vibrator2,
    resourceProvider: ResourceProvider
) : BaseViewModelImpl(
    crashlytics,
    userRepository
    ), LanguageChooserViewModel {

    /**
     * Null until selectLanguage accepts an item. setMode never clears it, so a selection from an
     * earlier step remains in place.
     */
    private val _selectedItem = MutableStateFlow<LanguageChooserItem?>(null)
    private val selectedItem = _selectedItem.asStateFlow()

    /**
     * Null until setMode is first called. listItems filters nulls out, so no rows are built before
     * a mode exists.
     */
    private val _languageChooserMode = MutableStateFlow<LanguageChooserMode?>(null)
    private val languageChooserMode = _languageChooserMode.asStateFlow()

    /**
     * Exposed through observeLoading. While it is true, dismiss returns without doing anything.
     */
    internal val updateInProgressState = MutableStateFlow(false)
    private val isUpdateInProgress = updateInProgressState.asStateFlow()

    override val actions = EventChannelFactory.create<LanguageChooserAction>(this)

    override fun observeLoading() = isUpdateInProgress

    fun observeActions() = actions

    /**
     * Null means progress has not arrived yet. While it is null, every row except source-language
     * rows has isLoading set, and selectLanguage ignores those rows.
     */
    internal val profileProgress = MutableStateFlow<ProfileProgress?>(null)

    /**
     * Recomputed whenever the mode, the selection or the progress changes, and each recomputation
     * calls getUser again. It starts eagerly with an empty list, so observers see no rows until a
     * mode is set.
     */
    private val listItems = combine(
        languageChooserMode.filterNotNull(),
        _selectedItem,
        profileProgress
    ) { mode, selectedItem, progress ->
        val user = userRepository.getUser()
        when (mode) {
            LanguageChooserMode.TargetLanguageMode -> LanguageCatalog.getTargetLanguages(
                defaultSourceLanguageCode = currentSourceLanguageCode.get(),
                isPublicAdministrationMember = user.isPublicAdministrationMember,
                isDktMember = user.isDktMember,
                isNeptunMember = user.isNeptunMember
            ).map { targetLanguage ->
                LanguageChooserItem(
                    state = when {
                        // Disabled is checked first, so a disabled language never shows as
                        // selected, even if it equals the selected language.
                        !targetLanguage.isEnabled -> ItemState.DISABLED
                        // Uses equality with the selected item's language, so a selection whose
                        // language is null, as with a course pick, marks nothing here.
                        targetLanguage == selectedItem?.language -> ItemState.SELECTED
                        else -> ItemState.DEFAULT
                    },
                    language = targetLanguage,
                    progress = if (targetLanguage.courses
                            .isEmpty() && progress != null
                    ) {
                        // Progress is attached only to target languages without courses. A
                        // language with courses gets null progress but still shows isLoading until
                        // profileProgress arrives.
                        progress.findProgressByLanguageId(targetLanguage.languageId)
                    } else null,
                    isLoading = progress == null,
                    subTitle = R.string.soonLabelFallbackMessage.takeUnless { targetLanguage.isEnabled }
                )
            }

            is LanguageChooserMode.CourseTypeMode -> mode.selectedTargetLanguage.courses.map { course ->
                LanguageChooserItem(
                    state = when (course.courseRes.code) {
                        // Rows in this step match the selection by course code, not by object
                        // equality.
                        selectedItem?.course?.courseRes?.code -> ItemState.SELECTED
                        else -> ItemState.DEFAULT
                    },
                    progress = progress?.findProgressByLanguageId(course.courseRes.languageId),
                    isLoading = progress == null,
                    course = course,
                    subTitle = course.courseRes.descriptionResId
                )
            }

            is LanguageChooserMode.CourseChooserMode -> mode.selectedTargetLanguage.learnedCourse?.subCourses
                ?.map { course ->
                    LanguageChooserItem(
                        state = when (course.courseRes.code) {
                            // With no learnedCourse, or no sub-courses on it, this step shows an
                            // empty list.
                            selectedItem?.course?.courseRes?.code -> ItemState.SELECTED
                            else -> ItemState.DEFAULT
                        },
                        progress = progress?.findProgressByLanguageId(course.courseRes.languageId),
                        isLoading = progress == null,
                        course = course,
                        subTitle = course.courseRes.descriptionResId
                    )
                } ?: emptyList()

            is LanguageChooserMode.SourceLanguageMode -> mode.selectedTargetLanguage.sourceLanguagesFor()
                .sortSourceLanguages(
                    resourceProvider,
                    user.sourceLanguage?.languageRes,
                    appSettingsRepository.getUserPreferences().first()
                )
                .map { sourceLanguage ->
                    LanguageChooserItem(
                        state = when (sourceLanguage) {
                            // Source languages are matched against the selection by equality after
                            // being sorted by sortSourceLanguages.
                            selectedItem?.language -> ItemState.SELECTED
                            else -> ItemState.DEFAULT
                        },
                        // Progress is only shown in target language mode
                        progress = null,
                        isLoading = false,
                        subTitle = sourceLanguage.languageRes.descriptionResId,
                        language = sourceLanguage
                    )
                }

        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Each call relaunches the progress coroutine, except in source-language mode, where rows
     * never show progress.
     */
    override fun setMode(mode: LanguageChooserMode) {
        _languageChooserMode.value = mode
        if (mode !is LanguageChooserMode.SourceLanguageMode) viewModelScope.launch(block = LanguageProgressCoroutine(this))
    }

    /**
     * Only a LanguageChooserItem that is not loading and in DEFAULT state is accepted. This
     * excludes disabled rows and the row that is already selected.
     */
    override fun selectLanguage(item: ChooserItem) {
        if(item !is LanguageChooserItem) return
        if(item.isLoading) return
        if(item.state != ItemState.DEFAULT) return
        _selectedItem.value = item
        vibrator.vibrate(HapticEffect)
    }

    override fun dismiss() {
        // Ignored while a language update is running, so the update is not started a second time.
        if (isUpdateInProgress.value) return
        viewModelScope.launch {
            // Suspends until a selection exists, so a dismiss made before any pick waits for the
            // first one.
            val selected = selectedItem.filterNotNull().first()
            // first() returns the current value of the mode at once. A null mode falls through to
            // the else branch and throws.
            when (val mode = languageChooserMode.first()) {
                LanguageChooserMode.TargetLanguageMode -> {
                    // The cast relies on target-language rows carrying a TargetLanguage as their
                    // language.
                    val selectedLanguage = selected.language as TargetLanguage
                    // A language with courses goes on to the course-type step. A language without
                    // courses is final, so its uppercase code is logged and the flow moves to the
                    // source-language step.
                    if (selectedLanguage.courses.isNotEmpty()) {
                        actions.send(
                            LanguageChooserAction.NavigateToCourseTypeChooser(selectedLanguage)
                        )
                    } else {
                        analytics.insert(
                            AnalyticsEvent.LanguageSelected(selectedLanguage.code.uppercase())
                        )
                        // isNewLanguage defaults to true when progress is not loaded or has no
                        // entry for this language.
                        actions.send(
                            LanguageChooserAction.NavigateToSourceLanguage(
                                selectedTargetLanguage = selectedLanguage,
                                isNewLanguage = profileProgress.value?.findProgressByLanguageId(selectedLanguage.languageId)?.isNewLanguage
                                    ?: true
                            )
                        )
                    }
                }

                is LanguageChooserMode.CourseTypeMode -> {
                    // A course without sub-courses ends the course choice, so the event logs the
                    // target language's code. A course with sub-courses leads to the course step
                    // instead.
                    if (selected.course?.subCourses == null) {
                        analytics.insert(
                            AnalyticsEvent.LanguageSelected(
                                mode.selectedTargetLanguage.code.uppercase()
                            )
                        )
                        actions.send(
                            LanguageChooserAction.NavigateToSourceLanguage(
                                selectedTargetLanguage = mode.selectedTargetLanguage.copy(learnedCourse = selected.course),
                                isNewLanguage = profileProgress.value?.findProgressByLanguageId(
                                    selected.course!!.courseRes.languageId
                                )?.isNewLanguage ?: true
                            )
                        )
                    } else {
                        // learnedCourse is set to the chosen course, and CourseChooserMode builds
                        // its rows from learnedCourse.subCourses.
                        actions.send(
                            LanguageChooserAction.NavigateToCourseChooser(
                                selectedTargetLanguage = mode.selectedTargetLanguage.copy(learnedCourse = selected.course)
                            )
                        )
                    }
                }

                is LanguageChooserMode.CourseChooserMode -> {
                    // In this step the analytics event carries the course's own code rather than
                    // the target language code.
                    selected.course?.courseRes?.let { courseTypeRes ->
                        analytics.insert(
                            AnalyticsEvent.LanguageSelected(courseTypeRes.code.uppercase())
                        )
                    }
                    // The chosen sub-course replaces learnedCourse. Its language id then decides
                    // isNewLanguage, which defaults to true.
                    actions.send(
                        LanguageChooserAction.NavigateToSourceLanguage(
                            selectedTargetLanguage = mode.selectedTargetLanguage.copy(learnedCourse = selected.course),
                            isNewLanguage = profileProgress.value?.findProgressByLanguageId(
                                selected.course!!.courseRes.languageId
                            )?.isNewLanguage ?: true
                        )
                    )
                }

                is LanguageChooserMode.SourceLanguageMode -> {
                    // The update runs as a flow. onStart runs before the request, catchErrors and
                    // catch handle failures in that order, and UserLanguageCollector receives the
                    // result together with the selection and the mode.
                    userRepository.updateLanguages(
                        mode.selectedTargetLanguage,
                        selected.language as SourceLanguage
                    ).dataOrThrow()
                        .onStart(ShowLoadingSuspendLambda(this@LanguageChooserViewModelImpl))
                        .catchErrors {}
                        .catch(HideLoadingOnErrorSuspendLambda(this@LanguageChooserViewModelImpl))
                        .collect(UserLanguageCollector(this@LanguageChooserViewModelImpl, selected, mode))
                }

                else -> throw IllegalArgumentException("Invalid LanguageChooser mode: $mode"   )
            }
        }
    }

    override fun observeMode() = languageChooserMode
    
    override fun observeLanguages() = listItems

    /**
     * Emits the current selection, the same flow that dismiss waits on.
     */
    override fun observeProgress(): StateFlow<LanguageChooserItem?> {
        return selectedItem
    }
}
