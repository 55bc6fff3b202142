/*
 * Drives a classroom join screen: a six-character class code, from a deep link, typing or the
 * clipboard, starts a lookup whose result feeds the class description and the join button. Several
 * StateFlows are combined, each shared through stateIn in viewModelScope and reading false or null
 * until the first value arrives. The join button is enabled only when the result is a Success, a
 * name is present if one is required, and both acceptances are given if they are required. A join
 * is ignored while another is marked in progress, chains a user flow into the assignments request,
 * and on a handled failure registers a retry that calls the same join method.
 */
package classroom.join

import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import action.ActionChannel
import action.EventChannelFactory
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.event.bus.EventBus
import app.user.repository.dataOrThrow
import app.user.repository.UserRepository
import classroom.ClassroomRepository
import classroom.ClassroomResult
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.take

internal class ClassroomJoinViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    val classroomRepository: ClassroomRepository,
    private val classroomPPUrl: String,
    private val classroomTaCUrl: String,
    val eventBus: EventBus,
) : BaseViewModelImpl(crashlytics, userRepository), ClassroomJoinView {

    override val actions: ActionChannel<ClassroomJoinAction> =
        EventChannelFactory.create(this)
    private val _screenSetupMode = MutableStateFlow(SetupMode.DEFAULT)
    private val screenSetupMode =
        _screenSetupMode.asStateFlow()

    /**
     * Holds the code and token used by the join request, starting with an empty code and no token;
     * each setter copies it, so the field it does not set is kept.
     */
    private val joinParams = MutableStateFlow(ClassroomJoinParams("", null))
    /**
     * Null means there is no lookup result yet, or the code is not six characters long; only a
     * Success value enables the join button and fills the description.
     */
    val _classroomClassResult = MutableStateFlow<ClassroomResult?>(null)
    private val classroomClassResult =
        _classroomClassResult.asStateFlow()
    /**
     * The lookup in flight, cancelled before each new code so an older lookup is stopped before a
     * newer one starts.
     */
    private var classLookupJob: Job? = null
    private val _isJoinInProgress = MutableStateFlow(false)
    private val isJoinInProgress =
        _isJoinInProgress.asStateFlow()

    /**
     * Computed from the first non-null user only, and reads false until that user arrives.
     */
    private val showNameInput = userRepository.observeUser(100L).filterNotNull()
        .take(1)
        .mapLatest(ShowNameInputLambda())
        .stateIn(
        viewModelScope, whileViewSubscribed, false
    )

    private val name = MutableStateFlow("")
    /**
     * When no name input is shown the name counts as provided; otherwise a blank name such as "  "
     * keeps this false.
     */
    private val isNameProvided =
        showNameInput.combine(name) { showNameInput, name ->
            !showNameInput || name.isNotBlank()
        }.stateIn(
            viewModelScope,
            whileViewSubscribed,
            false
        )

    /**
     * Whether both acceptances are required, derived from its own subscription to the user stream.
     */
    private val showTaCAndPp = NotDktMemberFlow(userRepository.observeUser(100L)).stateIn(
        viewModelScope,
        whileViewSubscribed,
        false
    )

    private val _termsAndConditionState = MutableStateFlow(false)
    private val termsAndConditionState =
        _termsAndConditionState.asStateFlow()
    private val _privacyPolicyState = MutableStateFlow(false)
    private val privacyPolicyState =
        _privacyPolicyState.asStateFlow()

    /**
     * If acceptances are not required this is true whatever the two toggles hold; otherwise both
     * must be true.
     */
    private val isTocAndPpAccepted = combine(
        showTaCAndPp, termsAndConditionState, privacyPolicyState
    ) { isRequired, isTocAccepted, isPpAccepted ->
        !isRequired || (isPpAccepted && isTocAccepted)
    }.stateIn(
        viewModelScope,
        whileViewSubscribed,
        false
    )

    /**
     * A Success result, a provided name and no required acceptances give true; a null result gives
     * false whatever else holds.
     */
    private val isJoinButtonEnabled =
        combine(classroomClassResult, isNameProvided, isTocAndPpAccepted) { result, isNameProvided, isTaCAndPpOk ->
            result is ClassroomResult.Success && isNameProvided && isTaCAndPpOk
        }.stateIn(
            viewModelScope,
            whileViewSubscribed,
            false
        )

    /**
     * Emits only after both the setup-mode flow and a Success result have emitted; later
     * non-Success results are filtered out, so the last successful class stays described.
     */
    private val classroomClassDescription =
        PrefilledDeeplinkFilterFlow(screenSetupMode).combine(classroomClassResult.filterIsInstance<ClassroomResult.Success>()) { _, result ->
            ClassroomClassDescription(
                className = result.classroomClass.name,
                teacherName = result.classroomClass.teacher.name,
            )
        }.stateIn(
            viewModelScope,
            whileViewSubscribed,
            null
        )

    override fun observeEnabled(): StateFlow<Boolean> = isJoinButtonEnabled

    override fun observeVisible(): StateFlow<Boolean> = showTaCAndPp

    override fun observeError(): StateFlow<Boolean> = privacyPolicyState

    /**
     * Sets code and token together and switches to the prefilled mode even when no lookup starts;
     * unlike setClassCode, the code is not upper-cased and other lengths leave the old result in
     * place.
     */
    override fun showClassroomDetails(classroomCode: String, invitationToken: String?) {
        joinParams.value = joinParams.value.copy(
            classCode = classroomCode,
            invitationToken = invitationToken
        )
        classLookupJob?.cancel()
        if (classroomCode.length == 6) {
            classLookupJob = viewModelScope.launch(block = GetClassByCodeLambda(this, classroomCode))
        }
        _screenSetupMode.value = SetupMode.PREFILLED_WITH_DEEPLINK
    }

    override fun hideClassroomDetails() {
        _screenSetupMode.value = SetupMode.DEFAULT
    }

    override fun joinClassroom(classCode: String?) = onJoinButtonClicked()

    fun onJoinButtonClicked() {
        // Clicks are ignored while a join is marked in progress.
        if (isJoinInProgress.value) {
            return
        }
        viewModelScope.launch {
            _isJoinInProgress.value = true
            // When the name input is shown, the trimmed name is saved first and the user comes
            // from that update; otherwise the current user is fetched once.
            val getUserFlow = if (observeProgress().first()) {
                userRepository.updateFullName(name.first().trim()).dataOrThrow()
            } else {
                flow { emit(userRepository.getUser()) }
            }
            getUserFlow
                .transformLatest { user: User ->
                    val params = joinParams.first()
                    emitAll(
                        classroomRepository.getAssignmentsForUser(
                            user = user,
                            classCode = params.classCode!!,
                            userFullname = user.fullName,
                            invitationToken = params.invitationToken,
                        )
                    )
                }
                .catchErrors {
                    // On a handled error the in-progress flag is cleared so the button works
                    // again, and a retry is registered that reruns this method.
                    onEach { _isJoinInProgress.value = false; true }
                    setRetry(retryId, RetryJoinFunction(this@ClassroomJoinViewModelImpl))
                }
                .catch {
                    // Errors reaching this catch also clear the in-progress flag.
                    _isJoinInProgress.value = false
                }
                .collect {
                    // Each emitted result launches a separate coroutine with a helper given this
                    // instance; the in-progress flag is not reset on this path.
                    viewModelScope.launch(block = RefreshUserLambda(this@ClassroomJoinViewModelImpl))
                }
        }
    }

    override fun observeClassroomDescription(): StateFlow<ClassroomClassDescription?> =
        classroomClassDescription

    override fun showKeyboard() = actions.send(ClassroomJoinAction.Close)

    override fun observeSetupMode(): StateFlow<SetupMode> = screenSetupMode

    override fun setTeacherName(userName: String) {
        name.value = userName
    }

    override fun observeJoinable(): StateFlow<Boolean> = isJoinInProgress

    /**
     * Flips the terms acceptance on each call, so two calls restore the earlier value.
     */
    override fun hideLoading() {
        _termsAndConditionState.update { isAccepted -> !isAccepted }
    }

    override fun observeSuccess(): StateFlow<Boolean> = termsAndConditionState

    override fun showLoading() { actions.send(ClassroomJoinAction.NavigateToWebView(classroomTaCUrl)) }

    override fun showError() { actions.send(ClassroomJoinAction.NavigateToWebView(classroomPPUrl)) }

    override fun hideError() {
        // Flips the privacy policy acceptance on each call.
        _privacyPolicyState.update { isAccepted -> !isAccepted }
    }

    override fun observeProgress(): StateFlow<Boolean> = showNameInput

    override fun observeClassroomClassResult(): StateFlow<ClassroomResult?> = classroomClassResult

    override fun setClassCode(code: String) {
        // Upper-cases the code before storing it, so "ab12cd" becomes "AB12CD" and starts a
        // lookup; any other length cancels the lookup and clears the result, which disables the
        // join button.
        val modifiedClassCode = code.uppercase()
        joinParams.value = joinParams.value.copy(
            classCode = modifiedClassCode
        )
        classLookupJob?.cancel()
        if (modifiedClassCode.length == 6) {
            classLookupJob = viewModelScope.launch(block = GetClassByCodeLambda(this, modifiedClassCode))
        } else {
            _classroomClassResult.value = null
        }
    }

    override fun pasteClipboardText(context: Context) {
        // Returns silently when the clipboard service or its primary clip is missing.
        val clip = context.getSystemService(ClipboardManager::class.java)?.primaryClip ?: return
        if (clip.itemCount > 0) {
            // Only the first item is used, trimmed so surrounding whitespace does not stop a
            // six-character code from starting a lookup.
            setClassCode(clip.getItemAt(0).coerceToText(context).toString().trim())
        }
    }


}
