/*
 * Binds a FlashCardModel to an expression detail layout. It fills in the expression, its
 * translation, the example sentence and that sentence's translation, and it sets the visibility of
 * the play button, the favourite button and a spacer. Setting the model, or invalidating, sets
 * bits in dirtyFlags and requests a rebind. executeBindings later reads and clears those bits
 * under the lock, redraws its own views only when the model bit or the full-invalidate bit is set,
 * and then always runs the three included bindings (avatar, favourite, audio player). Changes
 * inside the included bindings reach this class through onFieldChange and only set their own bits.
 */
package app.ui.binding

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import com.belriria.student.model.learning.expression.Expression
import com.belriria.student.model.learning.expression.ExpressionReference

import app.streak.ui2.ExpressionClickableSpan
import app.streak.ui2.setVisibleIf
import app.streak.ui2.setVisibleIfNotNull
import adapters.TextBindingAdapters
import flashcard.FlashCardModel

/**
 * Views are taken from the mapped bindings array by slot index. These slot numbers must agree with
 * the include table in the companion, where slots 8 to 10 are the included layouts.
 */
class ExpressionDetailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : ExpressionDetailViewBinding(
    bindingComponent,
    view,
    bindings[10] as AudioPlayerView?,
    bindings[4] as Space?,
    bindings[3] as LinearLayout?,
    bindings[6] as TextView?,
    bindings[5] as LinearLayout?,
    bindings[7] as TextView?,
    bindings[1] as TextView?,
    bindings[2] as TextView?,
    bindings[9] as ExpressionFavouriteView?,
    bindings[8] as AvatarView?
) {
    /**
     * Bit set of pending work: 1 audio player, 2 favourite view, 4 avatar, 8 model, 16 full
     * invalidate. It starts with every bit set, but the invalidateAll call in init replaces it
     * with 16.
     */
    private var dirtyFlags: Long = -1L

    @NonNull
    private val rootLayout: ConstraintLayout

    /**
     * Maps the inflated view tree into 11 slots using the companion's include table, then hands
     * the result to the primary constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewsWithIds)
    )

    /**
     * The included bindings are registered as children so that their changes reach onFieldChange.
     * Inflation tags are cleared from the bound views, the root is tagged with this binding, and
     * invalidateAll schedules the first full bind.
     */
    init {
        setContainedBinding(audioPlayerView)
        playSpace.tag = null
        expressionLayout.tag = null
        exampleSentenceText.tag = null
        exampleSentenceLayout.tag = null
        translatedExampleText.tag = null
        expressionText.tag = null
        translatedExpressionText.tag = null
        setContainedBinding(favouriteView)
        setContainedBinding(avatarView)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Assigns rather than ORs, so earlier partial bits are dropped; bit 16 alone makes
     * executeBindings redraw everything. The included bindings are invalidated as well, so the
     * next pass rebinds them in full.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }

        avatarView.invalidateAll()
        favouriteView.invalidateAll()
        audioPlayerView.invalidateAll()
        requestRebind()
    }

    /**
     * Bindings are pending if this binding has any bit set or any included binding reports pending
     * work. The lock covers only this binding's own flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (avatarView.hasPendingBindings()) {
            return true
        }
        if (favouriteView.hasPendingBindings()) {
            return true
        }
        if (audioPlayerView.hasPendingBindings()) {
            return true
        }
        return false
    }

    // localFieldId is the index of the included binding, fieldId 0 means the whole binding changed.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as AudioPlayerView?
                return onChangeAudioPlayerView(fieldId)
            }
            1 -> {
                `object` as ExpressionFavouriteView?
                return onChangeFavouriteView(fieldId)
            }
            // Avatar changes are handled inline with bit 4. A non-zero fieldId falls through to
            // return false, so no rebind is requested.
            2 -> {
                `object` as AvatarView?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4L
                        return true
                    }
                }
            }
            else -> {}
        }
        return false
    }

    /**
     * Bit 8 is part of the model mask that executeBindings tests, and notifyPropertyChanged tells
     * observers of this binding that the variable changed.
     */
    override fun setFlashCardModel(flashCardModel: FlashCardModel?) {
        this.flashCardModel = flashCardModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }

        notifyPropertyChanged(33)
        requestRebind()
    }

    /**
     * Every variableId is treated as the model, and the result is always true.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        setFlashCardModel(variable as FlashCardModel?)
        return true
    }

    override fun executeBindings() {
        // The flags are read and cleared in one locked step, so a change that arrives while the
        // views are being updated sets fresh bits for the next pass instead of being lost.
        val flags: Long = synchronized(this) {
            val current = dirtyFlags
            dirtyFlags = 0L
            current
        }

        val model: FlashCardModel? = flashCardModel
        var translatedExampleSentence: String? = null
        // Mask 24 is the model bit (8) plus the full-invalidate bit (16). Example: after
        // invalidateAll, flags is 16 and 16 and 24 is 16, so every view redraws. After only an
        // avatar change, flags is 4 and 4 and 24 is 0, so only the included bindings at the end
        // run.
        val modelChanged: Long = flags and 24L
        var showFavouriteButton = false
        var showPlayButton = false
        var showExampleSentence = false
        var showExpressionTranslation = false
        var translatedExpression: String? = null
        var expressionValue: String? = null
        // With a null model every show flag stays false and every text stays null.
        if (modelChanged != 0L) {
            var expression: Expression? = null
            if (model != null) {
                expression = model.expression
                showFavouriteButton = model.showFavouriteButton
                showPlayButton = model.showPlayButton
                showExampleSentence = model.showExampleSentence
                showExpressionTranslation = model.showExpressionTranslation
            }
            if (expression != null) {
                translatedExampleSentence = expression.translatedExampleSentence
                translatedExpression = expression.translatedExpression
                expressionValue = expression.expression
            }
        }

        if (modelChanged != 0L) {
            audioPlayerView.root.setVisibleIf(showPlayButton)
            // The spacer gets the first visibility value only when both the favourite and the play
            // button are requested, so a change to either flag can change it.
            playSpace.setVisibility(if (showFavouriteButton && showPlayButton) 0 else 8)
            val exampleSentenceView: TextView = exampleSentenceText
            val exampleSentence: String? = model?.expression?.exampleSentence
            // exampleSentence is non-null only if model.expression was non-null when it was read
            // here, and the !! in the loop below depends on that.
            if (model != null && exampleSentence != null) {
                val spannableString = SpannableString(exampleSentence)
                // Every referenced expression found in the sentence becomes a clickable span.
                for (reference: ExpressionReference in model.expression!!.expressionReferences) {
                    // Only the first occurrence is spanned, because start comes from indexOf; the
                    // contains check keeps indexOf from returning -1. Example: in "a cat and a
                    // cat" the reference "cat" spans 2 to 5.
                    if (exampleSentence.contains(reference.expression)) {
                        val expressionClickableSpan = ExpressionClickableSpan(model, reference, exampleSentenceView)
                        val start: Int = exampleSentence.indexOf(reference.expression)
                        spannableString.setSpan(
                            expressionClickableSpan,
                            start,
                            reference.expression.length + start,
                            33
                        )
                    }
                }

                exampleSentenceView.setText(spannableString)
                exampleSentenceView.setHighlightColor(0)
                // LinkMovementMethod is what lets the clickable spans receive taps on the text
                // view.
                exampleSentenceView.setMovementMethod(LinkMovementMethod.getInstance())
                exampleSentenceView.setVisibility(0)
            } else {
                exampleSentenceView.setVisibility(8)
            }

            exampleSentenceLayout.setVisibleIf(showExampleSentence)
            TextBindingAdapters.setText(translatedExampleText, translatedExampleSentence)
            // The translated example is hidden when it is null, regardless of showExampleSentence,
            // which controls only the surrounding layout.
            translatedExampleText.setVisibleIfNotNull(translatedExampleSentence)
            TextBindingAdapters.setText(expressionText, expressionValue)
            TextBindingAdapters.setText(translatedExpressionText, translatedExpression)
            translatedExpressionText.setVisibleIf(showExpressionTranslation)
            favouriteView.root.setVisibleIf(showFavouriteButton)
        }

        // The included bindings run on every pass, even when the model mask is clear, so their own
        // changes (bits 1, 2 and 4) are applied here.
        avatarView.executePendingBindings()
        favouriteView.executePendingBindings()
        audioPlayerView.executePendingBindings()
    }

    /**
     * The same lifecycle owner is passed to each included binding so they observe with it too.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        avatarView.setLifecycleOwner(lifecycleOwner)
        favouriteView.setLifecycleOwner(lifecycleOwner)
        audioPlayerView.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Bits 1 and 2 only mark an included binding as changed. executeBindings never tests them
     * itself and relies on that binding's executePendingBindings.
     */
    fun onChangeAudioPlayerView(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }

        return false
    }

    fun onChangeFavouriteView(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
                return true
            }
        }

        return false
    }

    companion object {
        /**
         * The slot count of 11 must match the mapBindings call and the indexes 0 to 10 used in the
         * constructor. The root (slot 0) contains slot 8, and the expression layout in slot 3
         * contains slots 9 and 10, matching the avatar, favourite and audio casts.
         */
        private val includes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(11)
        private val viewsWithIds: SparseIntArray?

        init {
            includes.setIncludes(0, arrayOf("image_with_shimmer"), intArrayOf(8), intArrayOf(2131558567))
            includes.setIncludes(
                3,
                arrayOf("expression_favourite_view", "audio_player_view"),
                intArrayOf(9, 10),
                intArrayOf(2131558479, 2131558444)
            )
            // No views are bound by ID alone.
            viewsWithIds = null
        }
    }
}
