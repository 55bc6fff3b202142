/*
 * Binds a lesson feedback sheet to a LessonViewModel and a callbacks object, showing the
 * evaluation result, solution texts, a message, an icon, hints and buttons. Setters and observed
 * flow fields record what changed as bits in mDirtyFlags. executeBindings later takes those bits
 * and updates only the views whose mask overlaps them. The two included child bindings,
 * dropdownHud and loadingButton, follow the parent's invalidation, pending check, lifecycle owner
 * and execution. Clicks come back through onClickAction and onPrimaryClick, which read the current
 * callbacks or view model at click time.
 */
package app.ui.binding

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import app.actions.LessonItemContainerView
import app.lesson.action.LessonViewModel
import app.model.ButtonStyle2
import app.model.Result
import dropdown.DropDownNotificationViewModel
import notification2.SimpleDropdownNotification
import app.streak.ui2.setHtmlText
import app.streak.ui2.setVisibleIf
import app.streak.ui2.setVisibleIfHasItems
import flow.StateFlow2
import callbacks.CallbackFactory
import callback.ClickCallback
import com.belriria.student.custom_view.button.CustomButton
import exercise.mapping.ExerciseEvaluation
import exercise.mapping.ExerciseWithPronunciationSolutionEvaluation
import kotlin.random.Random

/**
 * Each base-class view field is taken from the slot that mapBindings assigned to it in the
 * bindings array; every cast is nullable, so a slot the layout lacks yields null.
 */
public class FeedbackScreenBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>,
) : BaseFeedbackBinding(bindingComponent, root,
    bindings[3] as ConstraintLayout?,
    bindings[20] as LoadingButtonBinding?,
    bindings[4] as CustomButton?,
    bindings[11] as TextView?,
    bindings[12] as TextView?,
    bindings[9] as TextView?,
    bindings[8] as View?,
    bindings[7] as View?,
    bindings[10] as LinearLayout?,
    bindings[6] as CoordinatorLayout?,
    bindings[15] as FrameLayout?,
    bindings[17] as View?,
    bindings[16] as TextView?,
    bindings[28] as LinearLayout?,
    bindings[19] as DropdownNotificationHudBinding?,
    bindings[1] as ConstraintLayout?,
    bindings[2] as View?,
    bindings[22] as Space?,
    bindings[5] as CustomButton?,
    bindings[25] as NestedScrollView?,
    bindings[26] as ConstraintLayout?,
    bindings[13] as TextView?,
    bindings[14] as TextView?,
    bindings[24] as ConstraintLayout?,
    bindings[23] as ConstraintLayout?,
    bindings[18] as View?),
    CallbackFactory.OnClickListener,
    ClickCallback.ClickHandler {

  /**
   * mapBindings walks the root into 29 slots, using sIncludes for included layouts and
   * sViewsWithIds for views found by id.
   */
  public constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds))

  /**
   * Bit layout: 0x1 showHints, 0x2 dropdown notification, 0x4 canContinue, 0x8 loadingButton, 0x10
   * dataState, 0x20 dropdownHud, 0x40 isConnected, 0x80 remainingTime, 0x100 viewModel, 0x200
   * callbacks, 0x400 everything. It starts all set until init's invalidateAll narrows it to 0x400.
   */
  private var mDirtyFlags: Long = -1L

  /**
   * The root ConstraintLayout from slot 0, kept only so its tag can be cleared.
   */
  private val mboundView0: ConstraintLayout

  /**
   * Handed to loadingButton when the 0x400 bit is bound, built with this binding and id 1.
   */
  private val mCallback16: Function0<Unit>

  /**
   * Set on button; its id 2 routes clicks to onClickAction case 2.
   */
  private val mCallback17: View.OnClickListener

  /**
   * Set on dismissView; its id 3 routes clicks to onClickAction case 3.
   */
  private val mCallback18: View.OnClickListener

  init {
    bindings[21] as FragmentContainerView?
    bindings[27] as ImageView?
    this.loadingButtonContainer.setTag(null)
    // Registers the included binding as a child of this one.
    setContainedBinding(this.loadingButton)
    this.button.setTag(null)
    this.solutionTitleView.setTag(null)
    this.solutionTextView.setTag(null)
    this.messageView.setTag(null)
    this.iconView.setTag(null)
    this.continueIndicator.setTag(null)
    this.contentWrapper.setTag(null)
    this.coordinatorLayout.setTag(null)
    this.mboundView0 = bindings[0] as ConstraintLayout
    this.mboundView0.setTag(null)
    this.frameLayout.setTag(null)
    this.dismissView.setTag(null)
    this.subtitleView.setTag(null)
    setContainedBinding(this.dropdownHud)
    this.dropdownHudContainer.setTag(null)
    this.slidingContentView.setTag(null)
    this.secondaryButton.setTag(null)
    this.hintView.setTag(null)
    this.labelView.setTag(null)
    this.topStatus.setTag(null)
    setRootTag(root)
    // listeners
    mCallback16 = CallbackFactory(this, 1)
    mCallback17 = ClickCallback(this, 2)
    mCallback18 = ClickCallback(this, 3)
    // Marks the 0x400 bit so the first executeBindings binds every view.
    invalidateAll()
  }

  public override fun invalidateAll(): Unit {
    synchronized(this) {
        // Plain assignment rather than OR is enough, because 0x400 is part of every mask tested in
        // executeBindings, so every block runs.
        mDirtyFlags = 0x400L
    }
    dropdownHud.invalidateAll()
    loadingButton.invalidateAll()
    requestRebind()
  }

  /**
   * Pending if this binding has any dirty bit or either child binding still has work.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    if (dropdownHud.hasPendingBindings()) {
        return true
    }
    if (loadingButton.hasPendingBindings()) {
        return true
    }
    return false
  }

  public override fun setVariable(variableId: Int, `object`: Any?): Boolean {
    return false
  }

  /**
   * Bit 0x100 belongs to every mask that reads the view model, so a new model makes each of those
   * blocks re-read its flows and re-register them.
   */
  public override fun setViewModel(ViewModel: LessonViewModel?): Unit {
    this.mViewModel = ViewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x100L
    }
    notifyPropertyChanged(48)
    super.requestRebind()
  }

  /**
   * Bit 0x200 appears only in mask 0x602, so a new callbacks object rebinds just the dropdown
   * notification.
   */
  public override fun setCallbacks(callbacks: LessonItemContainerView?): Unit {
    this.mCallbacks = callbacks
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x200L
    }
    notifyPropertyChanged(65)
    super.requestRebind()
  }

  /**
   * The children receive the same owner so their bindings observe with the same lifecycle as the
   * parent.
   */
  public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): Unit {
    super.setLifecycleOwner(lifecycleOwner)
    dropdownHud.setLifecycleOwner(lifecycleOwner)
    loadingButton.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * localFieldId matches the id passed to updateStateFlowRegistration; fieldId 0 means the
   * observed value changed. Any other combination returns false and leaves the flags untouched,
   * while true makes the base class schedule a rebind.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
        0 -> {
            `object` as StateFlow2<*>?
            return onChangeViewModelShowHints(fieldId)
        }
        1 -> {
            `object` as StateFlow2<*>?
            return onChangeDropDownNotificationHudViewModelDropDownNotification(fieldId)
        }
        2 -> {
            `object` as StateFlow2<*>?
            return onChangeViewModelCanContinue(fieldId)
        }
        3 -> {
            `object` as LoadingButtonBinding?
            return onChangeLoadingButton(fieldId)
        }
        4 -> {
            `object` as StateFlow2<*>?
            return onChangeViewModelDataState(fieldId)
        }
        5 -> {
            `object` as DropdownNotificationHudBinding?
            return onChangeDropdownHud(fieldId)
        }
        6 -> {
            `object` as StateFlow2<*>?
            return onChangeViewModelIsConnected(fieldId)
        }
        7 -> {
            // viewModel.remainingTime
            `object` as StateFlow2<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
    }
    return false
  }

  /**
   * Each helper below sets its own bit under the lock and returns true only for fieldId 0.
   */
  public fun onChangeViewModelDataState(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x10L
      }
      return true
    }
    return false
  }

  public fun onChangeDropDownNotificationHudViewModelDropDownNotification(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  public fun onChangeViewModelCanContinue(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x4L
      }
      return true
    }
    return false
  }

  public fun onChangeLoadingButton(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x8L
      }
      return true
    }
    return false
  }

  public fun onChangeViewModelShowHints(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  public fun onChangeDropdownHud(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x20L
      }
      return true
    }
    return false
  }

  public fun onChangeViewModelIsConnected(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x40L
      }
      return true
    }
    return false
  }

  /**
   * Reads each source only when its mask overlaps the dirty bits, then applies values to views in
   * a second pass, so one change touches only the views that depend on it.
   */
  public override fun executeBindings(): Unit {
    var dirtyFlags: Long = 0
    // The flags are taken and cleared under the lock, so a change arriving during binding sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    val viewModel: LessonViewModel? = mViewModel
    val callbacks: DropDownNotificationViewModel? = mCallbacks
    var viewModelDataStateGetValue: Result<ExerciseEvaluation>? = null
    var viewModelShowHintsGetValue: Boolean = false
    var dataStateGetDataIsRepeatable: Boolean = false
    var viewModelCanContinueGetValue: Boolean = false
    var viewModelIsConnectedGetValue: Boolean? = null
    var viewModelRemainingTimeNotNull: Boolean = false
    var dropDownNotificationGetValue: SimpleDropdownNotification? = null

    // 0x5d5 is the union of every view-model mask, so the reads are skipped when only callbacks or
    // child bindings changed.
    if ((dirtyFlags and 0x5d5L) != 0L) {
        if ((dirtyFlags and 0x511L) != 0L) {
            // read viewModel.showHints and viewModel.dataState
            val viewModelShowHints = viewModel?.observeShowHints()
            val viewModelDataState = viewModel?.observeExpressions()
            // Registering under ids 0 and 4 routes later emissions to onFieldChange cases 0 and 4;
            // with a null view model a null flow is passed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelShowHints)
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelDataState)
            val viewModelShowHintsValue = viewModelShowHints?.value
            viewModelDataStateGetValue = viewModelDataState?.value
            // A null value unboxes to false.
            viewModelShowHintsGetValue = safeUnbox(viewModelShowHintsValue)
            // 0x510 leaves out the showHints bit, so a showHints-only change (0x1) skips this; the
            // flag is used only in the 0x510 block, which is skipped too.
            if ((dirtyFlags and 0x510L) != 0L) {
                dataStateGetDataIsRepeatable = viewModelDataStateGetValue?.data?.isRepeatable ?: false
            }
        }
        if ((dirtyFlags and 0x504L) != 0L) {
            // read viewModel.canContinue
            val viewModelCanContinue = viewModel?.observeCanContinue()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelCanContinue)
            viewModelCanContinueGetValue = safeUnbox(viewModelCanContinue?.value)
        }
        if ((dirtyFlags and 0x540L) != 0L) {
            // read viewModel.isConnected
            val viewModelIsConnected = viewModel?.observeIsConnected()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelIsConnected)
            viewModelIsConnectedGetValue = viewModelIsConnected?.value
        }
        if ((dirtyFlags and 0x580L) != 0L) {
            // read viewModel.remainingTime
            val viewModelRemainingTime = viewModel?.observeRemainingTime()
            ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelRemainingTime)
            // Only whether a remaining time exists matters here; the loading button receives just
            // that boolean.
            viewModelRemainingTimeNotNull = viewModelRemainingTime?.value != null
        }
    }
    // Set by a notification change (0x2), new callbacks (0x200) or a full invalidate (0x400); kept
    // in a value because it is tested again when applying.
    val dropDownNotificationDirty = dirtyFlags and 0x602L
    if (dropDownNotificationDirty != 0L) {
        // read callbacks.dropDownNotification
        val dropDownNotification = callbacks?.dropDownNotification
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, dropDownNotification)
        dropDownNotificationGetValue = dropDownNotification?.value
    }
    if ((dirtyFlags and 0x580L) != 0L) {
        this.loadingButton.setHasTimer(viewModelRemainingTimeNotNull)
    }
    if ((dirtyFlags and 0x540L) != 0L) {
        this.loadingButton.setIsConnected(viewModelIsConnectedGetValue)
    }
    // Text, style and click listeners never change, so they are set only on a full invalidate.
    if ((dirtyFlags and 0x400L) != 0L) {
        this.loadingButton.setText(root.resources.getString(2132017660))
        this.loadingButton.setOnClick(mCallback16)
        this.loadingButton.setStyle(ButtonStyle2.PRIMARY)
        this.button.setOnClickListener(mCallback17)
        this.dismissView.setOnClickListener(mCallback18)
    }
    // 0x501: a new showHints value, a new view model or a full invalidate.
    if ((dirtyFlags and 0x501L) != 0L) {
        this.loadingButton.root.setVisibleIf(viewModelShowHintsGetValue)
    }
    if ((dirtyFlags and 0x510L) != 0L) {
        // Only a Result.Success shows the button, coordinatorLayout and topStatus; any other
        // result, or null, makes them GONE.
        val dataStateSuccess = viewModelDataStateGetValue is Result.Success

        this.button.setVisibility(if (dataStateSuccess) View.VISIBLE else View.GONE)
        // A repeatable evaluation picks one background and text colour pair; anything else,
        // including null data, picks the other.
        if (viewModelDataStateGetValue?.data?.isRepeatable == true) {
            this.button.setBackground(ContextCompat.getDrawable(this.button.context, 2131232055)!!)
            this.button.setTextColor(ContextCompat.getColorStateList(this.button.context, 2131100626))
        } else {
            this.button.setBackground(ContextCompat.getDrawable(this.button.context, 2131232031)!!)
            this.button.setTextColor(ContextCompat.getColorStateList(this.button.context, 2131100583))
        }

        val titleData = viewModelDataStateGetValue?.data
        // A pronunciation evaluation that is not correct gets its own title string; every other
        // case, including null data, uses the default title.
        this.solutionTitleView.setText(this.solutionTitleView.context.getString(
            if (titleData is ExerciseWithPronunciationSolutionEvaluation && !titleData.isCorrect) 2132017985
            else 2132017512))
        this.solutionTitleView.setVisibility(
            if (viewModelDataStateGetValue?.data?.solution.isNullOrEmpty()) View.GONE else View.VISIBLE)

        // Bottom padding is added only when a translated solution exists; getDimension returns a
        // float, which toInt truncates.
        this.solutionTextView.setPadding(this.solutionTextView.paddingLeft, this.solutionTextView.paddingTop,
            this.solutionTextView.paddingRight,
            if (!viewModelDataStateGetValue?.data?.translatedSolution.isNullOrEmpty())
                this.solutionTextView.context.resources.getDimension(2131165308).toInt()
            else 0)
        this.solutionTextView.setHtmlText(viewModelDataStateGetValue?.data?.solutionText)
        this.solutionTextView.setVisibility(
            if (viewModelDataStateGetValue?.data?.solutionText.isNullOrEmpty()) View.GONE else View.VISIBLE)

        // Feedback message: a fixed text for a failed pronunciation, otherwise an entry from a string array
        // (seeded by the evaluation when correct, so it stays the same across rebinds)
        val message: String
        // A failed pronunciation check takes precedence over isCorrect; its text then depends on
        // whether a solution is present.
        val messageData = viewModelDataStateGetValue?.data
        if (messageData is ExerciseWithPronunciationSolutionEvaluation && !messageData.isCorrect) {
            message = if (viewModelDataStateGetValue?.data?.solution == null)
                this.messageView.context.getString(2132017983)
            else
                this.messageView.context.getString(2132017982)
        } else if (viewModelDataStateGetValue?.data?.isCorrect == true) {
            val messages = this.messageView.context.resources.getStringArray(2130903044)
            val hashCode = viewModelDataStateGetValue?.data?.hashCode() ?: 0
            // With a four-entry array, the same evaluation gives the same hashCode, hence the same
            // seed and index on every rebind; nextInt(0, size) needs a non-empty array.
            message = messages[Random(hashCode).nextInt(0, messages.size)]
        } else {
            val messages = this.messageView.context.resources.getStringArray(2130903045)
            // This branch is unseeded, so an incorrect answer may show a different message each
            // time this block rebinds.
            message = messages[Random.nextInt(messages.size)]
        }
        this.messageView.setText(message)

        val context: Context = this.iconView.context
        this.iconView.setBackground(ContextCompat.getDrawable(context,
            if (viewModelDataStateGetValue?.data?.isCorrect == true) 2131231290 else 2131231596))

        // The content gets bottom padding when any of grammarHelper, solution or hint is
        // non-empty, and none otherwise.
        this.contentWrapper.setPadding(this.contentWrapper.paddingLeft, this.contentWrapper.paddingTop,
            this.contentWrapper.paddingRight,
            if (!viewModelDataStateGetValue?.data?.grammarHelper.isNullOrEmpty()
                || !viewModelDataStateGetValue?.data?.solution.isNullOrEmpty()
                || !viewModelDataStateGetValue?.data?.hint.isNullOrEmpty())
                this.contentWrapper.context.resources.getDimension(2131165371).toInt()
            else 0)

        this.coordinatorLayout.setVisibility(if (dataStateSuccess) View.VISIBLE else View.GONE)
        this.frameLayout.setVisibleIfHasItems(viewModelDataStateGetValue)
        this.subtitleView.setVisibleIfHasItems(viewModelDataStateGetValue)
        this.secondaryButton.setVisibleIf(dataStateGetDataIsRepeatable)
        this.hintView.setVisibility(
            if (viewModelDataStateGetValue?.data?.hint.isNullOrEmpty()) View.GONE else View.VISIBLE)
        this.labelView.setHtmlText(viewModelDataStateGetValue?.data?.translatedSolution)
        this.labelView.setVisibility(
            if (viewModelDataStateGetValue?.data?.translatedSolution.isNullOrEmpty()) View.GONE else View.VISIBLE)
        this.topStatus.setVisibility(if (dataStateSuccess) View.VISIBLE else View.GONE)
    }
    // 0x504: a canContinue change, a new view model or a full invalidate.
    if ((dirtyFlags and 0x504L) != 0L) {
        this.continueIndicator.setVisibleIf(viewModelCanContinueGetValue)
    }
    if (dropDownNotificationDirty != 0L) {
        this.dropdownHud.setNotification(dropDownNotificationGetValue)
    }
    // Example: showHints false with a non-Success result gives GONE; showHints true, or a Success
    // result, gives VISIBLE.
    if ((dirtyFlags and 0x511L) != 0L) {
        this.slidingContentView.setVisibility(
            if (!viewModelShowHintsGetValue && viewModelDataStateGetValue !is Result.Success) View.GONE
            else View.VISIBLE)
    }
    // Children run after the parent has passed them new values, so they show them in the same
    // pass.
    this.dropdownHud.executePendingBindings()
    this.loadingButton.executePendingBindings()
  }

  // callback impls
  public override fun onClickAction(action: Int): Unit {
    // mCallbacks is read at click time; while it is null the click does nothing.
    when (action) {
      2 -> {
        // localize variables for thread safety
        val callbacks: LessonItemContainerView? = mCallbacks
        if (callbacks != null) {
            callbacks.onFeedbackContinueClicked()
        }
      }
      3 -> {
        // localize variables for thread safety
        val callbacks: LessonItemContainerView? = mCallbacks
        if (callbacks != null) {
            callbacks.hideBottomSheet()
        }
      }
    }
  }

  /**
   * The view model is read at click time; while it is null the click does nothing.
   */
  public override fun onPrimaryClick(): Unit {
    // localize variables for thread safety
    val viewModel: LessonViewModel? = mViewModel
    if (viewModel != null) {
        viewModel.onCloseClicked()
    }
  }

  companion object {
    /**
     * Slots 1 and 3 each contain one included layout, whose child bindings go to slots 19 and 20.
     */
    private val sIncludes: ViewDataBinding.IncludedLayouts?
    private val sViewsWithIds: SparseIntArray?
    init {
        sIncludes = ViewDataBinding.IncludedLayouts(29).apply {
            setIncludes(1, arrayOf("dropdown_notification_hud"), intArrayOf(19), intArrayOf(2131558477))
            setIncludes(3, arrayOf("loading_button"), intArrayOf(20), intArrayOf(2131558656))
        }
        // Eight views found by id alone are placed in slots 21 to 28.
        sViewsWithIds = SparseIntArray().apply {
        put(2131362304, 21)
        put(2131362765, 22)
        put(2131363190, 23)
        put(2131363189, 24)
        put(2131362886, 25)
        put(2131362887, 26)
        put(2131362642, 27)
        put(2131362644, 28)
        }
    }
  }
}

// No exercise evaluation carries a hint: the hint view stays hidden.
private val ExerciseEvaluation.hint: String?
    get() = null
