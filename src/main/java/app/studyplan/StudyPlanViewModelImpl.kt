/*
 * Backs the study plan screen with read-only state flows for its title, header, content, footer
 * and loading flag, plus a channel of one-shot StudyPlanEvent navigation actions. Title, header
 * and content all hang off one special-course flag derived from the observed user. The header also
 * needs the current level and level info, and the footer needs the target language and current
 * level, so these show their initial values until those inputs arrive. init forwards an event-bus
 * message, preloads onboarding sales for non-pro users and starts ObservePlanJob. The start button
 * then chooses sales, third-party login or the dashboard from that preloaded state.
 */
package app.studyplan

import android.content.Intent
import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.course.chooser.LanguageLevel
import app.course.chooser.SpecialCourse
import app.crashlytics.ExceptionRecorder
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import app.learning.progress.CurrentLevelInfo
import resources.ResourceProvider
import app.user.repository.UserRepository
import analytics.AnalyticsEvent
import analytics.DataStore
import com.belriria.student.R
import com.belriria.student.model.billing.sales.SalesInfo
import com.belriria.student.model.billing.sales.SalesMode
import com.belriria.student.model.billing.sales.SalesPosition
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.core.TargetLanguage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import subscription.SubscriptionRepository

/**
 * analytics, actions and showResourceMessage are what LessonTypeCollector drives, which is why
 * those members are reachable from the package.
 */
class StudyPlanViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val subscriptionRepository: SubscriptionRepository,
    internal val analytics: DataStore,
    private val resourceProvider: ResourceProvider,
    internal val eventBus: EventBus
) : BaseViewModelImpl(crashlytics, userRepository), StudyPlanView {
    private val argument = MutableStateFlow<LessonType?>(null)
    /**
     * Each collector gets exactly one non-null lesson type and then completes: the current one if
     * showLessonType has already run, otherwise the first one written after it starts collecting.
     */
    internal val firstArgument: Flow<LessonType> = argument.filterNotNull().take(1)
    override val actions: ActionChannel<StudyPlanEvent> = EventChannelFactory.create<StudyPlanEvent>(this)

    /**
     * observeLoading exposes this flag. showError, onAnimationsFinished and hideLoading set it to
     * true, while showContent and showProgress set it to false.
     */
    private val _isAnimationFinished = MutableStateFlow(false)
    private val isAnimationFinished = _isAnimationFinished.asStateFlow()

    /**
     * The header waits until both this and _levelInfo are non-null, and the footer waits for this
     * one.
     */
    internal val _currentLevel = MutableStateFlow<LanguageLevel?>(null)
    private val currentLevel = _currentLevel.asStateFlow()

    internal val _levelInfo = MutableStateFlow<CurrentLevelInfo?>(null)
    private val levelInfo = _levelInfo.asStateFlow()

    /**
     * Stays null unless the onboarding sales load succeeds, and null makes the start button skip
     * the sales screen.
     */
    internal val salesInfo = MutableStateFlow<SalesInfo?>(null)

    /**
     * distinctUntilChanged keeps the title, header and content from recomputing when the user
     * changes but the flag does not.
     */
    private val isSpecialCourse: Flow<Boolean> = SpecialCourseFlow(userRepository.observeUser(100L))
        .filterNotNull()
        .distinctUntilChanged()

    private val studyPlanTitle: StateFlow<StudyPlanTitle> = BooleanMapFlow(isSpecialCourse, this)
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = StudyPlanTitle(forSpecialCourse = false)
        )

    /**
     * For a special course the title is the special_course_title string and the level is forced to
     * LEVEL_4. Otherwise the title is the level display name and the level is the current one.
     * Nothing is emitted until all three inputs have a value.
     */
    private val studyPlanHeader: StateFlow<StudyPlanHeader> =
        combine(isSpecialCourse, currentLevel.filterNotNull(), levelInfo.filterNotNull()) { isSpecialCourse, currentLevel, levelInfo ->
            StudyPlanHeader(isForSpecialCourse = isSpecialCourse, titleText = if (isSpecialCourse) {
                resourceProvider.getString(R.string.special_course_title)
            } else {
                levelInfo.currentLevelInfo.learnHud.levelDisplayName
            }, languageLevel = if (isSpecialCourse) LanguageLevel.LEVEL_4 else currentLevel)
        }
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = StudyPlanHeader(isForSpecialCourse = false, titleText = "", languageLevel = null)
        )

    /**
     * studyPlanContentForLanguage is shown until PlanTypeMapFlow produces content.
     */
    private val studyPlanContent: StateFlow<StudyPlanContent> = PlanTypeMapFlow(isSpecialCourse, this)
        .stateIn(
            scope = viewModelScope,
            started = whileViewSubscribed,
            initialValue = studyPlanContentForLanguage
        )

    /**
     * For a special course the footer looks up the SpecialCourse whose languageCode equals the
     * language code, then the module whose level equals level.level. Either first call throws
     * NoSuchElementException when nothing matches. Until both inputs arrive, the footer shows
     * LEVEL_0 with an English target language.
     */
    private val studyPlanFooter: StateFlow<StudyPlanFooter> =
        combine(
            TargetLanguageFlow(userRepository.observeUser(100L).filterNotNull()).filterNotNull(),
            currentLevel.filterNotNull()
        ) { language, level ->
            if (language.isSpecialCourse) {
                // Special courses show the module that matches the current level
                StudyPlanFooter(
                    targetLanguage = language,
                    levelRes = SpecialCourse.entries.first { it.languageCode == language.code }.modules.first { it.level == level.level }
                )
            } else {
                StudyPlanFooter(level, language)
            }
        }
            .stateIn(
                scope = viewModelScope,
                started = whileViewSubscribed,
                initialValue = StudyPlanFooter(LanguageLevel.LEVEL_0, TargetLanguage(LanguageRes.EN, emptyList(), true))
            )

    init {
        viewModelScope.launch {
            eventBus.subscribe(ClassroomEvent.NavigateToOrganizationLogin::class) {
                actions.send(StudyPlanEvent.NavigateToOrganizationLogin)
            }
        }
        // Only non-pro users get sales preloaded. A failure is swallowed by runCatching and leaves
        // salesInfo null, and only the first emitted sales value is kept.
        viewModelScope.launch {
            val user = userRepository.getUser()
            if (!user.isPro) {
                viewModelScope.launch {
                    runCatching {
                        subscriptionRepository.getSales(SalesPosition.ONBOARDING).first()
                    }.onSuccess {
                        salesInfo.value = it
                    }
                }
            }
        }

        viewModelScope.launch(block = ObservePlanJob(userRepository, this))
    }

    /**
     * Because firstArgument takes one value, a collector already running ignores any later call.
     */
    override fun showLessonType(lessonType: LessonType) {
        argument.value = lessonType
    }

    /**
     * Time travellers go to third-party login, and everyone else goes to the dashboard. Unlike the
     * start button, this does not check organization membership.
     */
    override fun onSalesClosed() {
        viewModelScope.launch {
            actions.send(
                if (userRepository.getUser().isUnknownTimeTraveller) {
                    StudyPlanEvent.NavigateToThirdPartyLogin
                } else {
                    StudyPlanEvent.NavigateToDashboard
                }
            )
        }
    }

    override fun showError() {
        _isAnimationFinished.value = true
    }

    override fun showContent() {
        _isAnimationFinished.value = false
        actions.send(StudyPlanEvent.StartAnimation)
    }

    override fun onStartStudyButtonClicked() {
        viewModelScope.launch {
            // salesInfo is a state flow, so first returns its current value at once, including
            // null if the preload has not finished.
            val sales = salesInfo.first()
            analytics.insert(
                AnalyticsEvent.SalesCtaEvent(AnalyticsEvent.SalesCtaEvent.SalesCtaType.STUDY_PLAN_CONTINUE)
            )
            val user = userRepository.getUser()
            // Example: with no sales loaded, an unknown time traveller who is not an organization
            // member gets NavigateToThirdPartyLogin. If that same user is an organization member,
            // they get NavigateToDashboard.
            actions.send(
                when {
                    sales != null -> StudyPlanEvent.NavigateToSales(SalesMode.Preloaded(sales))
                    user.isUnknownTimeTraveller && !user.isOrganizationMember -> StudyPlanEvent.NavigateToThirdPartyLogin
                    else -> StudyPlanEvent.NavigateToDashboard
                }
            )
        }
    }

    /**
     * Receives null from LessonTypeCollector, or the recommended level from
     * handleResultForAddNewLesson.
     */
    override fun showResourceMessage(messageRes: Int?) {
        viewModelScope.launch(block = LessonFinishedJob(messageRes, this))
    }

    override fun navigateToDashboard() {
        actions.send(StudyPlanEvent.NavigateToDashboard)
    }

    override fun observeContent(): StateFlow<StudyPlanContent> = studyPlanContent

    override fun observeTitle(): StateFlow<StudyPlanTitle> = studyPlanTitle

    override fun observeHeader(): StateFlow<StudyPlanHeader> = studyPlanHeader

    override fun observeTitleContent(): StateFlow<StudyPlanFooter> = studyPlanFooter

    override fun observeLoading(): StateFlow<Boolean> {
        return isAnimationFinished
    }

    fun observeActions(): ActionChannel<StudyPlanEvent> {
        return actions
    }

    override fun onThirdPartyLoginSkipped() = navigateToDashboard()

    override fun onAnimationsFinished() {
        _isAnimationFinished.value = true
    }

    // The placement test returns the recommended level; the onboarding lesson returns no level.
    override fun handleResultForAddNewLesson(data: Intent) =
        showResourceMessage(if (data.hasExtra("RECOMMENDED_LEVEL")) data.getIntExtra("RECOMMENDED_LEVEL", 0) else null)

    /**
     * The purchase result's data is not read; closing the sales screen decides the next screen.
     */
    override fun handleResultForPurchase(data: Intent) = onSalesClosed()

    override fun showProgress() {
        _isAnimationFinished.value = false
    }

    override fun hideLoading() {
        _isAnimationFinished.value = true
    }

    // Back leaves the plan the way closing the sales does.
    override fun navigateBack() = onSalesClosed()
}
