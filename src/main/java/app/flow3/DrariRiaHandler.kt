/*
 * One object serves as several unrelated callbacks, each casting the shared owner to the type it
 * expects, so the owner must match the interface the handler is used through or a
 * ClassCastException follows. Work blocks flush an exercise view model or throw, menu clicks route
 * feedback to the lesson view model, and dialog completion returns its bundle to the host
 * activity.
 */
package app.flow3

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.callbacks.TaskCallback
import app.media.MediaHandler
import app.messaging.FirebaseMessagingHolder
import app.messaging.HolderSource
import app.session.ClassroomClassListItem
import app.work.WorkRunner
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.google.gson.JsonIOException
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity

class DrariRiaHandler(val owner: Any?): WorkRunner.Block, HolderSource.Listener, MediaHandler.Callback, com.facebook.internal.WebDialog.OnCompleteListener, Toolbar.OnMenuItemClickListener, TaskCallback {
    override fun call(): Any? {
        ExerciseViewModel.flush(owner as ExerciseViewModel)
        return null
    }

    override fun throwError(): Any? {
        // The owner doubles as the exception message.
        throw JsonIOException(owner as String)
    }

    override fun onResult(holder: FirebaseMessagingHolder) { ClassroomClassListItem.bind(owner as ClassroomClassListItem, holder) }
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val lessonActivity = owner as LessonActivity
        val flags = LessonActivity.staticFlags
        // Returning false for other items leaves them to other menu handling.
        if (item.itemId == R.id.action_feedback) {
            lessonActivity.lessonViewModel().onFeedbackSelected()
            return true
        }
        return false
    }

   override fun onComplete(bundle: Bundle?, e: FacebookException?) {
        // A detached fragment has no activity, so nothing is delivered.
        val activity = (owner as FacebookDialogFragment).activity ?: return
        // -1 equals Activity.RESULT_OK, and a null bundle becomes empty extras.
        activity.setResult(-1, Intent().apply { putExtras(bundle ?: Bundle()) })
        activity.finish()
    }
}
