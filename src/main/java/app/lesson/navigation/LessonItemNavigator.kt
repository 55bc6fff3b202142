/*
 * Turns one lesson item into a NavAction holding a destination id, transition options and an
 * argument bundle. The constructor builds two NavOptions once, and toNavDirection picks one by
 * whether the item is first. It then branches on the item's runtime type. Exercises look up their
 * destination by type in a shared table and carry only the lesson and exercise ids, while flash
 * cards and lesson content carry the item itself through their destinations' Args classes.
 */
package app.lesson.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavAction
import androidx.navigation.NavOptions
import app.lesson.progress2.LessonMarker
import app.model.ExerciseType
import com.belriria.student.model.learning.exercise.Exercise
import com.belriria.student.model.learning.lesson.FlashCards
import com.belriria.student.model.learning.lesson.LessonContent
import dashboard.lesson.content.LessonContentFragmentArgs
import flashcard.FlashCardsPagerFragmentArgs
import com.belriria.student.R

class LessonItemNavigator : LessonItemNavigation {

    /**
     * Held in the companion so the type-to-action table is built once and shared by all
     * navigators; it must hold every exercise type that toNavDirection receives.
     */
    companion object {

        // Several exercise types share the same destination screen
        private val NAV_ACTION_BY_EXERCISE_TYPE = mapOf(
            ExerciseType.MATCH_THE_PAIRS to R.id.nav_default_to_matchThePairs,
            ExerciseType.ODD_ONE_OUT to R.id.nav_default_to_oddOneOut,
            ExerciseType.DRAG_AND_DROP to R.id.nav_default_to_dragAndDrop,
            ExerciseType.FILL_THE_GAP to R.id.nav_default_to_dalsaLix,
            ExerciseType.WORD_PUZZLE to R.id.nav_default_to_zalroVo,
            ExerciseType.YOUTUBE_CHOOSER to R.id.nav_default_to_youtubeChooser,
            ExerciseType.TRUE_OR_FALSE_PICTURE to R.id.nav_default_to_trueOrFalsePicture,
            ExerciseType.TRUE_OR_FALSE to R.id.nav_default_to_trueOrFalse,
            ExerciseType.PICTURE_FINDER to R.id.nav_default_to_pictureFinder,
            ExerciseType.MEMORY_IMAGE to R.id.nav_default_to_memoryImage,
            ExerciseType.YOUTUBE_FILL_THE_GAP to R.id.nav_default_to_dalsaLix,
            ExerciseType.WHAT_IS_ON_THE_PICTURE to R.id.nav_default_to_whatIsOnPicture,
            ExerciseType.MEMORY_TRANSLATE to R.id.nav_default_to_memoryImage,
            ExerciseType.WHAT_IS_ON_THE_PICTURE_TRANSLATE to R.id.nav_default_to_whatIsOnPicture,
            ExerciseType.PRONUNCIATION to R.id.nav_default_to_pronunciation,
            ExerciseType.FILL_THE_GAP_SHARED_READING to R.id.nav_default_to_dalsaLix,
            ExerciseType.MULTIPLE_CHOICE_READING to R.id.nav_default_to_trueOrFalse,
            ExerciseType.MULTIPLE_CHOICE_LISTENING to R.id.nav_default_to_trueOrFalse,
            ExerciseType.FILL_THE_GAP_SHARED_GRAMMAR to R.id.nav_default_to_dalsaLix,
            ExerciseType.FILL_THE_GAP_UNIQUE_GRAMMAR to R.id.nav_default_to_dalsaLix,
            ExerciseType.BLANKS_READING to R.id.nav_default_to_blanks,
            ExerciseType.BLANKS_LISTENING to R.id.nav_default_to_blanks,
            ExerciseType.BLANKS_GRAMMAR to R.id.nav_default_to_blanks
        )
    }

    /**
     * Transition used for every item after the first.
     */
    private val navOptions: NavOptions
    /**
     * Transition used for the opening item, with the set3 animations.
     */
    private val navOptionsForFirstItem: NavOptions

    constructor(){
        val builder = NavOptions.Builder()
        builder.setEnterAnim(R.anim.enter_animation);
        builder.setExitAnim(R.anim.exit_animation);
        // Inclusive pop without saved state, so fragCont_activityLesson and everything above it
        // leave the back stack before the next screen is shown.
        builder.setPopUpTo(R.id.fragCont_activityLesson, true, false)
        this.navOptions = builder.build()

        val builder2 = NavOptions.Builder()
        builder2.setEnterAnim(R.anim.enter_animation_set3);
        builder2.setExitAnim(R.anim.exit_animation_set3);
        // Same pop rule as the default options, so only the animations differ between the two.
        builder2.setPopUpTo(R.id.fragCont_activityLesson, true, false)
        this.navOptionsForFirstItem = builder2.build()
    }

    override fun toNavDirection(lessonId: Long, lessonItem: LessonMarker, isFirstItem: Boolean): NavAction {

        // For example, isFirstItem true gives the set3 enter and exit animations; false gives the
        // default ones.
        val navOptions: NavOptions = if (isFirstItem) {
            navOptionsForFirstItem
        } else {
            this.navOptions
        }

        return when (lessonItem) {
            is Exercise -> {
                // An exercise type missing from the table makes the !! throw a
                // NullPointerException here.
                val actionId = NAV_ACTION_BY_EXERCISE_TYPE[lessonItem.type]!!
                // Plain string keys, which the destination screen must read under the same names.
                val args = bundleOf(
                    "lesson_id" to lessonId,
                    "exercise_id" to lessonItem.id
                )
                NavAction(actionId, navOptions, args)
            }
            is FlashCards -> {
                val actionId = R.id.nav_default_to_flashCards
                // Passes the whole FlashCards object rather than ids.
                val args = FlashCardsPagerFragmentArgs(lessonItem).toBundle()
                NavAction(actionId, navOptions, args)
            }
            is LessonContent -> {
                val actionId = R.id.nav_default_to_lessonContentFragment
                val args = LessonContentFragmentArgs(lessonItem).toBundle()
                NavAction(actionId, navOptions, args)
            }
            else -> { throw IllegalArgumentException("Invalid lesson item: $lessonItem") }
        }
    }
}
