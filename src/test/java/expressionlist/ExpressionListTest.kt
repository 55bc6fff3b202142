/*
 * Logs in a fresh guest, starts ExpressionListActivity with its args bundle set to the Active list
 * type, and checks that the title and the empty-state message are among the visible texts. It runs
 * against the backend started once for the class.
 */
package expressionlist

import android.content.Intent
import app.expressionlist.ExpressionListActivityArgs
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** A new learner's active vocabulary is empty, and the list says so. */
@RunWith(RobolectricTestRunner::class)
class ExpressionListTest {

    @Test
    fun aNewLearnersActiveVocabularyShowsItsEmptyState() {
        StartScreen.logInAsGuest()
        val intent = Intent(RuntimeEnvironment.getApplication(), ExpressionListActivity::class.java)
            .putExtras(ExpressionListActivityArgs(ExpressionListType.Active).toBundle())
        // The texts are read at once without awaiting, so both must already be shown when open
        // returns.
        val texts = StartScreen.visibleTexts(StartScreen.open(intent).window.decorView)

        assertTrue(texts.toString(), "Active vocabulary" in texts && "No words here yet. They appear as you learn." in texts)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
