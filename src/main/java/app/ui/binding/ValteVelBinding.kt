/*
 * Binds a lesson intro screen: from a ValteVelArgs value it fills a title, a description and an
 * icon inside a ConstraintLayout root. setValteVelArgs stores the arguments, sets a dirty bit and
 * asks for a rebind. executeBindings takes and clears the dirty bits under a lock, then picks each
 * string by the intro-shown key that the arguments map to, and sometimes by the target language's
 * parent language. It picks the icon by lesson type. The mDirtyFlags field is shared between these
 * calls and is guarded by synchronized(this).
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.di.usersettings.UserSettingKey
import app.lesson.progress2.toIntroShownEvent
import com.google.android.material.imageview.ShapeableImageView
import com.belriria.student.custom_view.button.CustomButton
import com.belriria.student.model.core.LanguageRes
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.lesson.ValteVelArgs
import android.widget.TextView
import com.belriria.student.R

/**
 * The bindings array is indexed by slot: 1 is the icon, 2 the description, 3 the title and 6 the
 * continue button, matching the id map in the companion object.
 */
class ValteVelBinding(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ValteVelBaseBinding(
    bindingComponent,
    view,
    bindings[6] as CustomButton,
    bindings[3] as TextView,
    bindings[2] as TextView,
    bindings[1] as ShapeableImageView,
) {
    /**
     * Always returns false, so no variable id is accepted through this generic path; arguments
     * arrive only through setValteVelArgs.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return false
    }

    /**
     * The flag is ORed in under the lock so a bit set by invalidateAll is kept. Notifying before
     * requestRebind lets observers of property 28 react before the views are rebound.
     */
    override fun setValteVelArgs(arguments: ValteVelArgs) {
        mValteVelArgs = arguments
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    /**
     * Copies and zeroes the flags in one locked step, so a change that arrives during the rebind
     * sets fresh bits and gets its own pass.
     */
    override fun executeBindings() {
        var dirtyExpression = 0L
        synchronized(this) {
            dirtyExpression = mDirtyFlags
            mDirtyFlags = 0
        }

        var valteVelArgs = mValteVelArgs
        // Mask 3 covers bit 1 from setValteVelArgs and bit 2 from invalidateAll. For example,
        // flags of 0x2 give 0x2 and 3, which is 2, so every view is recomputed.
        if ((dirtyExpression and 3L) != 0L) {
            // The safe call gives null when there are no arguments, which falls to else. Any
            // unmatched key, including a language outside the five listed, also gives null, which
            // the elvis operator turns into an empty title.
            titleView.text = when (valteVelArgs?.toIntroShownEvent()) {
                UserSettingKey.GRAMMAR_LESSON_NO_CONTENT_INTRO_SHOWN -> {
                    titleView.context.getString(2132017689)
                }

                UserSettingKey.GRAMMAR_LESSON_INTRO_SHOWN -> {
                    titleView.context.getString(2132017691)
                }

                UserSettingKey.VIDEO_LESSON_INTRO_SHOWN -> {
                    // For video intros, only the title depends on the parent language. The
                    // description below uses one string for all languages.
                    when (valteVelArgs.targetLanguage.parentLanguageRes) {
                        LanguageRes.EN -> titleView.context.getString(2132017700)
                        LanguageRes.FR -> titleView.context.getString(2132017702)
                        LanguageRes.DE -> titleView.context.getString(2132017699)
                        LanguageRes.ES -> titleView.context.getString(2132017701)
                        LanguageRes.HU -> titleView.context.getString(2132017703)
                        else -> null
                    }
                }

                UserSettingKey.AUDIO_LESSON_INTRO_SHOWN -> {
                    when (valteVelArgs.targetLanguage.parentLanguageRes) {
                        LanguageRes.EN -> titleView.context.getString(2132017668)
                        LanguageRes.FR -> titleView.context.getString(2132017670)
                        LanguageRes.DE -> titleView.context.getString(2132017667)
                        LanguageRes.ES -> titleView.context.getString(2132017669)
                        LanguageRes.HU -> titleView.context.getString(2132017671)
                        else -> null
                    }
                }

                UserSettingKey.AI_CHATBOT_LESSON_INTRO_SHOWN -> titleView.context.getString(2132017665)

                UserSettingKey.CHECKPOINT_LESSON_INTRO_SHOWN -> titleView.context.getString(2132017677)

                UserSettingKey.WEEKLY_LESSON_INTRO_SHOWN -> titleView.context.getString(2132017705)

                UserSettingKey.BONUS_LESSON_INTRO_SHOWN -> titleView.context.getString(2132017673)

                UserSettingKey.PRONUNCATION_LESSON_INTRO_SHOWN -> titleView.context.getString(2132017695)

                UserSettingKey.CHATBOT_LESSON_INTRO_SHOWN -> titleView.context.getString(2132017697)

                UserSettingKey.PLACEMENT_TEST_INTRO_SHOWN -> titleView.context.getString(2132017693)

                UserSettingKey.EXPRESSION_LEARNER_INTRO_SHOWN -> {
                    when (valteVelArgs.targetLanguage.parentLanguageRes) {
                        LanguageRes.EN -> titleView.context.getString(2132017680)
                        LanguageRes.FR -> titleView.context.getString(2132017682)
                        LanguageRes.DE -> titleView.context.getString(2132017679)
                        LanguageRes.ES -> titleView.context.getString(2132017681)
                        LanguageRes.HU -> titleView.context.getString(2132017683)
                        else -> null
                    }
                }

                UserSettingKey.TEACHBOT_EXPRESSION_LEARNER_INTRO_SHOWN -> {
                    titleView.context.getString(2132017675)
                }

                else -> null
            } ?: ""

            // Uses the same key as the title, so a title and description always come from the same
            // case. Expression-learner intros are the only case where the description also varies
            // by parent language.
            descriptionView.text = when (valteVelArgs?.toIntroShownEvent()) {
                UserSettingKey.GRAMMAR_LESSON_NO_CONTENT_INTRO_SHOWN -> {
                    descriptionView.context.getString(2132017690)
                }

                UserSettingKey.GRAMMAR_LESSON_INTRO_SHOWN -> {
                    descriptionView.context.getString(2132017692)
                }

                UserSettingKey.VIDEO_LESSON_INTRO_SHOWN -> {
                    descriptionView.context.getString(2132017704)
                }

                UserSettingKey.AUDIO_LESSON_INTRO_SHOWN -> {
                    descriptionView.context.getString(2132017672)
                }

                UserSettingKey.AI_CHATBOT_LESSON_INTRO_SHOWN -> descriptionView.context.getString(2132017666)

                UserSettingKey.CHECKPOINT_LESSON_INTRO_SHOWN -> descriptionView.context.getString(2132017678)

                UserSettingKey.WEEKLY_LESSON_INTRO_SHOWN -> descriptionView.context.getString(2132017706)

                UserSettingKey.BONUS_LESSON_INTRO_SHOWN -> descriptionView.context.getString(2132017674)

                UserSettingKey.PRONUNCATION_LESSON_INTRO_SHOWN -> descriptionView.context.getString(2132017696)

                UserSettingKey.CHATBOT_LESSON_INTRO_SHOWN -> descriptionView.context.getString(2132017698)

                UserSettingKey.PLACEMENT_TEST_INTRO_SHOWN -> descriptionView.context.getString(2132017694)

                UserSettingKey.EXPRESSION_LEARNER_INTRO_SHOWN -> {
                    when (valteVelArgs.targetLanguage.parentLanguageRes) {
                        LanguageRes.EN -> descriptionView.context.getString(2132017685)
                        LanguageRes.FR -> descriptionView.context.getString(2132017687)
                        LanguageRes.DE -> descriptionView.context.getString(2132017684)
                        LanguageRes.ES -> descriptionView.context.getString(2132017686)
                        LanguageRes.HU -> descriptionView.context.getString(2132017688)
                        else -> null
                    }
                }

                UserSettingKey.TEACHBOT_EXPRESSION_LEARNER_INTRO_SHOWN -> {
                    descriptionView.context.getString(2132017676)
                }

                else -> null
            } ?: ""

            // Audio and video lessons share one type, and hasVideo picks between two icons. An
            // unlisted type yields null, and the elvis return leaves executeBindings without
            // touching the icon. Title and description are already set by then.
            iconView.setImageResource(
                when (valteVelArgs.lessonType) {
                    LessonType.CHECKPOINT -> 2131231682
                    LessonType.AUDIO_VIDEO_LESSON -> {
                        if (valteVelArgs.hasVideo) {
                            2131231686
                        } else {
                            2131231679
                        }
                    }

                    LessonType.GRAMMAR,
                    LessonType.GRAMMAR_PRACTICE -> 2131231683
                    LessonType.WEEKLY,
                    LessonType.BONUS_LESSON -> 2131231680
                    LessonType.EXPRESSION_LEARNER,
                    LessonType.VOCABULARY_PRACTICE,
                    LessonType.EXPRESSION_EXERCISE -> 2131231687
                    LessonType.AI_CHAT_BOT,
                    LessonType.CHAT_BOT -> 2131231681

                    LessonType.PRONUNCIATION -> 2131231685
                    LessonType.PLACEMENT_TEST -> 2131231684
                    else -> null
                } ?: return
            )
        }
    }

    /**
     * Reports pending work while any dirty bit is still set, meaning executeBindings has not yet
     * consumed it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigns 0x2 instead of ORing it in, which replaces any bits already present. That is
     * harmless here because mask 3 in executeBindings treats either bit as "rebind everything".
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        super.requestRebind()
    }

    /**
     * Returns false because no observable fields are registered, so field changes never mark this
     * binding dirty.
     */
    override fun onFieldChange(
        localFieldId: Int,
        other: Any?,
        fieldId: Int
    ): Boolean {
        return false
    }

    /**
     * Starts with every bit set. Property initializers run before the init block below, so
     * invalidateAll then overwrites the value with 0x2.
     */
    private var mDirtyFlags: Long = -1

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Gives id-bearing views their slots in the 7-slot bindings array: 4 and 5 are only
         * tracked, and 6 becomes the continue button.
         */
        private val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.legendary_image, 4)
            put(R.id.background, 5)
            put(R.id.continue_button, 6)
        }
    }

    /**
     * The root layout, taken from slot 0.
     */
    private val mboundView0: ConstraintLayout

    /**
     * Walks the view tree into a 7-entry array (slots 0 to 6) and hands it to the primary
     * constructor.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        view: View
    ) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the tags on the bound views and the root, then tags the root with this binding.
     * invalidateAll runs last so the first executeBindings pass fills every view.
     */
    init {
        this.titleView.setTag(null)
        this.descriptionView.setTag(null)
        this.iconView.setTag(null)
        this.mboundView0 = bindings[0] as ConstraintLayout
        this.mboundView0.setTag(null)
        setRootTag(view)
        invalidateAll()
    }
}
