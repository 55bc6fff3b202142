/*
 * Binds a LevelItem.LessonItemInfo to a lesson card: title, subtitle, percentage, three progress
 * badges, a status label, a status- or type-dependent icon, connector lines above and below, and
 * an included shimmer binding that is told when the item is loading. Setting the model or
 * invalidating sets dirty bits and requests a rebind. executeBindings snapshots and clears those
 * bits, adds bit 0x8 or 0x10 depending on whether a next lesson exists, and writes the card views
 * only when the model is non-null. The shimmer shares the card's lifecycle owner, invalidation and
 * pending checks, and it is flushed at the end of every bind.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.chatbot.emptystate.DecoratorAppearance
import app.chatbot.emptystate.LessonProgress
import app.chatbot.emptystate.LevelItem
import app.lesson.progress2.CompletionStatus
import app.streak.ui2.setGoneIf
import app.streak.ui2.setSolutionStatusBackground
import app.streak.ui2.setVisibleIf
import app.streak.ui2.updateProgressBadge
import com.google.android.material.imageview.ShapeableImageView
import lesson2.LessonType2
import com.belriria.student.R

class LessonCardBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : BaseLessonCardBinding(
    bindingComponent,
    view,
    os[3] as View,
    os[1] as ConstraintLayout,
    os[12] as TextView,
    os[8] as FrameLayout,
    os[5] as ShapeableImageView,
    os[4] as FrameLayout,
    os[9] as FrameLayout,
    os[13] as LessonShimmerBinding,
    os[11] as TextView,
    os[7] as TextView,
    os[10] as FrameLayout,
    os[6] as TextView,
    os[2] as View
) {
    private val mboundView0: ConstraintLayout
    /**
     * Bits: 0x1 means the shimmer changed, 0x2 the model was set, and 0x4 a full refresh.
     * executeBindings adds 0x8 when there is no next lesson and 0x10 when there is one. Starting
     * at -1 marks everything pending until the first bind.
     */
    private var mDirtyFlags: Long = -1

    constructor(
        bindingComponent: DataBindingComponent?,
        view: View
    ) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds))

    init {
        // Slot 14 is the only view found by id rather than by tag. It is cast here, which checks
        // its type, but it is not stored.
        val layout = os[14] as ConstraintLayout
        this.bottomLine.tag = null
        this.lessonBackground.tag = null
        this.statusText.tag = null
        this.progressBadge.tag = null
        this.lessonIcon.tag = null
        this.solutionStatusView.tag = null
        mboundView0 = os[0] as ConstraintLayout
        mboundView0.tag = null
        this.solutionBadge.tag = null
        // Registers the included shimmer as a child, so rebind requests from it are routed through
        // this binding.
        setContainedBinding(this.shimmer)
        this.percentageText.tag = null
        this.subtitleText.tag = null
        this.statusBadge.tag = null
        this.titleText.tag = null
        this.topLine.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        // Unapplied changes in the shimmer also count as pending work for the card.
        return shimmer.hasPendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4
        }
        // The shimmer is invalidated as well, so a full refresh rebinds the placeholder too.
        shimmer.invalidateAll()
        requestRebind()
    }

    /**
     * Any variable id is treated as the model, and the call always reports it as handled. Bit 0x2
     * makes the next bind rewrite every card view.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        model = variable as LevelItem.LessonItemInfo?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(33)
        requestRebind()
        return true
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field 0 is the included shimmer binding.
            0 -> return onChangeShimmer(value as LessonShimmerBinding?, fieldId)
        }
        return false
    }

    private fun onChangeShimmer(Shimmer: LessonShimmerBinding?, fieldId: Int): Boolean {
        // fieldId 0 is the data binding id for a change to all properties. Only that case sets
        // 0x1, which lies outside mask 6, so it leads only to the shimmer flush at the end of
        // executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarded so the shimmer observes with the same lifecycle as the card.
        shimmer.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        var isLoading = false
        var isStatusVisible: Boolean
        var decoratorAppearance: DecoratorAppearance? = null
        var subtitle: String? = null
        var title: String? = null
        var nextLesson: LessonProgress? = null
        var solutionPercentage: Number? = null
        var solutionStatus: CompletionStatus? = null
        var reachedNextLesson = false

        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val item = model
        // Mask 6 covers a new model (0x2) and a full refresh (0x4). A change that only touches the
        // shimmer skips this whole block.
        if ((dirtyFlags and 6L) != 0L) {
            if (item != null) {
                decoratorAppearance = item.lineDecoratorAppearance
                subtitle = item.subTitle
                isLoading = item.isLoading
                nextLesson = item.nextLessonButtonType
                solutionStatus = item.solutionStatus
                solutionPercentage = item.solutionPercentage
                title = item.title
            }
            reachedNextLesson = nextLesson != null
            // Records the next-lesson outcome as a bit: 0x10 when a next-lesson button type
            // exists, 0x8 otherwise.
            if ((dirtyFlags and 6L) != 0L) {
                if (reachedNextLesson) {
                    dirtyFlags = dirtyFlags or 0x10L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L
                }
            }
        }

        // The status label is visible only with bit 0x10 and a non-loading item. Example: a model
        // with nextLessonButtonType START and isLoading false gives flags 0x2 or 0x10 = 0x12, so
        // the label is visible; the same item while loading stays hidden.
        isStatusVisible =
            (dirtyFlags and 16L) != 0L && !(item?.isLoading ?: false)
        // With neither the model bit nor the refresh bit, or with no next lesson, the label stays
        // hidden whatever bits were set above.
        if ((dirtyFlags and 6L) == 0L || !reachedNextLesson) {
            isStatusVisible = false
        }

        // Views are written only for a non-null model; with a null model the card keeps what it
        // last showed.
        if ((dirtyFlags and 6L) != 0L && item != null) {
            bottomLine.setSolutionStatusBackground(solutionStatus!!)
            // 0 and 8 are View.VISIBLE and View.GONE, so the bottom line shows only for
            // SHOW_BOTTOM and SHOW_BOTH.
            bottomLine.visibility =
                if (decoratorAppearance == DecoratorAppearance.SHOW_BOTTOM || decoratorAppearance == DecoratorAppearance.SHOW_BOTH) 0 else 8

            // A LevelContentLessonItem that is loading gets no background. Otherwise a pending
            // next lesson takes precedence over the checkpoint and exam background, and any other
            // lesson gets none.
            lessonBackground.background =
                if (item !is LevelItem.LevelContentLessonItem || !item.isLoading) {
                    when {
                        item!!.nextLessonButtonType != null -> ContextCompat.getDrawable(
                            lessonBackground.context,
                            2131231165
                        )

                        item.lessonType == LessonType2.CHECKPOINT ||
                                item.lessonType == LessonType2.PA_EXAM_FOR_LEVEL ||
                                item.lessonType == LessonType2.PA_EXAM_FOR_TOPIC -> ContextCompat.getDrawable(
                            lessonBackground.context,
                            2131231924
                        )

                        else -> null
                    }
                } else {
                    null
                }

            // The label's background, text and colour all follow nextLesson. The null branch still
            // sets text and colour even though the label is hidden in that case.
            statusText.background = when (nextLesson) {
                LessonProgress.START -> ContextCompat.getDrawable(
                    statusText.context,
                    2131232000
                )

                LessonProgress.CONTINUE -> ContextCompat.getDrawable(
                    statusText.context,
                    2131231999
                )

                null -> null
            }

            statusText.text =
                statusText.context.getString(
                    when (nextLesson) {
                        LessonProgress.START -> 2132017393
                        LessonProgress.CONTINUE -> 2132017394
                        null -> 2132017458
                    }
                )
            statusText.setTextColor(
                ContextCompat.getColor(
                    statusText.context,
                    when (nextLesson) {
                        LessonProgress.START -> 2131099683
                        LessonProgress.CONTINUE -> 2131099857
                        null -> 2131100691
                    }
                )
            )

            statusText.setVisibleIf(isStatusVisible)

            // Each of the three badges receives the same item with its own index: 1 here, 2 for
            // solutionBadge and 3 for statusBadge.
            progressBadge.updateProgressBadge(item, 1)

            // Completed and perfectly completed lessons get one icon each, whatever their type. An
            // uncompleted lesson's icon follows its lesson type: locked bonus and locked exam
            // lessons share one icon, and an unlocked exam shares the checkpoint icon.
            lessonIcon.setImageResource(
                when (item!!.solutionStatus) {
                    CompletionStatus.NOT_COMPLETED -> {
                        when (item.lessonType) {
                            LessonType2.CHAT_BOT, LessonType2.AI_CHAT_BOT -> 2131231675
                            LessonType2.EXPRESSION_LEARNER -> 2131231694
                            LessonType2.VIDEO -> 2131231693
                            LessonType2.AUDIO -> 2131231673
                            LessonType2.GRAMMAR -> 2131231678
                            LessonType2.PRONUNCIATION -> 2131231690
                            LessonType2.CHECKPOINT -> 2131231676
                            LessonType2.BONUS -> if (item.isLocked) 2131231688 else 2131231674
                            LessonType2.PA_EXAM_FOR_TOPIC, LessonType2.PA_EXAM_FOR_LEVEL -> {
                                if (item.isLocked) 2131231688 else 2131231676
                            }
                        }
                    }

                    CompletionStatus.COMPLETED -> 2131231677
                    CompletionStatus.PERFECTLY_COMPLETED -> 2131231689
                }
            )

            // While loading, the icon and title are gone, the status view has no background, and
            // the shimmer is given the loading state.
            lessonIcon.setGoneIf(isLoading)

            solutionStatusView.background =
                if (isLoading) null
                else ContextCompat.getDrawable(
                    solutionStatusView.context,
                    when (solutionStatus!!) {
                        CompletionStatus.NOT_COMPLETED -> 2131231921
                        CompletionStatus.COMPLETED -> 2131231920
                        CompletionStatus.PERFECTLY_COMPLETED -> 2131231922
                    }
                )

            solutionBadge.updateProgressBadge(item, 2)
            shimmer.setIsLoading(isLoading)

            // toInt truncates, so 87.9 shows as 87 through formattedPercentage. With a null
            // percentage the old text stays but the view is gone.
            if (solutionPercentage != null) {
                percentageText.text =
                    percentageText.resources.getString(
                        R.string.formattedPercentage,
                        solutionPercentage.toInt()
                    )
            }
            percentageText.visibility = if (solutionPercentage != null) View.VISIBLE else View.GONE

            subtitleText.text = subtitle
            // A visible subtitle gets right padding from a dimension. The else branch resets the
            // padding to zero, so padding from an earlier bind does not remain.
            if (!isLoading && subtitle != null && !subtitle.isBlank()) {
                val paddingPx = subtitleText.context.resources
                    .getDimension(2131165408).toInt()
                subtitleText.setPadding(0, 0, paddingPx, 0)
                subtitleText.visibility = View.VISIBLE
            } else {
                subtitleText.visibility = View.GONE
                subtitleText.setPadding(0, 0, 0, 0)
            }

            statusBadge.updateProgressBadge(item, 3)

            TextViewBindingAdapter.setText(titleText, title)
            titleText.setGoneIf(isLoading)

            // The top line mirrors the bottom line: it uses the same status background and is
            // shown for SHOW_TOP or SHOW_BOTH.
            topLine.setSolutionStatusBackground(solutionStatus!!)
            topLine.visibility =
                if (decoratorAppearance == DecoratorAppearance.SHOW_TOP ||
                    decoratorAppearance == DecoratorAppearance.SHOW_BOTH
                ) View.VISIBLE else View.GONE
        }

        // Runs on every bind, including a shimmer-only change that skipped all the card views
        // above.
        shimmer.executePendingBindings()
    }

    companion object {
        /**
         * Slot 1 (lessonBackground) includes item_lesson_shimmer, and that binding is placed in
         * slot 13.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(15).apply {
            setIncludes(1, arrayOf<String?>("item_lesson_shimmer"), intArrayOf(13), intArrayOf(2131558619))
        }

        /**
         * Slot 14 is found by view id.
         */
        private val sViewsWithIds = SparseIntArray().apply {
            put(2131362068, 14)
        }
    }
}
