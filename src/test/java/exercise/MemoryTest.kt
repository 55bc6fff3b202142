package exercise

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.model.ExerciseType
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import lesson.LessonExercises
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreen

/** The memory exercise deals its cards; a wrong pair is turned back, and once every pair is found, the exercise is evaluated. */
@RunWith(RobolectricTestRunner::class)
class MemoryTest {

    @Test
    fun findingEveryPairAfterAWrongOneEvaluatesTheExercise() {
        val activity = LessonExercises.openExercise(103L, ExerciseType.MEMORY_TRANSLATE)
        val root = activity.window.decorView
        // Waits for all four cards before any is tapped.
        val cards = StartScreen.awaitTexts(root, listOf("thank you", "hello", "szia", "köszönöm"))

        val memory = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<MemoryExerciseFragment>().single()
        assertTrue(cards.toString(), cards.containsAll(listOf("thank you", "hello", "szia", "köszönöm")))
        // a wrong pair shakes and turns back; a found pair flips
        listOf("hello", "köszönöm").forEach { StartScreen.tap(root, it) }
        StartScreen.idle()
        // After the shake, both cards of the wrong pair are still on the table.
        assertTrue(StartScreen.visibleTexts(root).containsAll(listOf("hello", "köszönöm")))
        // the shake has ended: the wrong pair's animations are done with
        assertTrue(memory.dataSource().observePages().value.toString(), memory.dataSource().observePages().value.isEmpty())
        // Then the two real pairs: hello with szia, and thank you with köszönöm.
        listOf("hello", "szia", "thank you", "köszönöm").forEach { StartScreen.tap(root, it) }
        val praise = activity.resources.getStringArray(R.array.feedback_correct_messages).toList()
        // Continue appears only once every pair is found. The feedback shown then must be one of
        // the correct-feedback messages.
        StartScreen.awaitTexts(root, listOf("Continue"))
        val texts = StartScreen.visibleTexts(root)
        assertTrue(texts.toString(), texts.any { it in praise })
        // the cards animate away and the pairs are listed in their place
        val solutions = memory.binding().solutionsRecyclerView
        // Gives the cards a second to animate away before the solutions list is checked.
        StartScreen.idle(1000)
        assertTrue(solutions.isVisible && !memory.binding().recyclerView.isVisible)
        // The list has one row per pair, so two rows.
        assertEquals(2, solutions.adapter!!.itemCount)
    }

    @Test
    fun aPictureMemoryTakesItsPairsAfterAWrongOneAndListsThemInAGridOfTheirPictures() {
        val activity = LessonExercises.openExercise(103L, ExerciseType.MEMORY_IMAGE)
        val root = activity.window.decorView
        StartScreen.awaitTexts(root, listOf("coffee", "train"))
        // the cards come as coffee, train, the train's picture, the coffee's picture
        val memory = LessonExercises.shown(activity.supportFragmentManager).filterIsInstance<MemoryExerciseFragment>().single()
        val cards = memory.binding().recyclerView
        // the four cards fit the screen; a wrong pair first (coffee and the train's picture), then the two pairs
        listOf(0, 2, 0, 3, 1, 2).forEach {
            val card = cards.findViewHolderForAdapterPosition(it)!!.itemView
            // Every card lies within the grid's height, so all four are reachable without
            // scrolling.
            assertTrue(card.bottom <= cards.height)
            card.performClick()
            StartScreen.idle()
        }
        StartScreen.awaitTexts(root, listOf("Continue"))
        val solutions = memory.binding().solutionsRecyclerView
        StartScreen.idle(1000)
        // Pairs of pictures are listed in a grid.
        assertTrue(solutions.isVisible && solutions.layoutManager is GridLayoutManager)
        assertEquals(2, solutions.adapter!!.itemCount)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
