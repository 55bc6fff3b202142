/*
 * Robolectric tests that build workers by name through the app's configured WorkerFactory and call
 * their doWork directly, with a back end started once for the class. Purchase verification and
 * device registration run after a guest login. The streak widget worker runs after a lesson is
 * finished, and its saved widget state is then checked. Enabling and disabling widgets is checked
 * against the unique streak widget work.
 */
package worker

import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.streak.StreakWidgetPrefs
import com.belriria.student.BelririaApplication
import com.belriria.student.R
import com.belriria.student.widget.views.StreakWidget2x1
import com.belriria.student.widget.views.StreakWidget4x2
import com.belriria.student.worker.device_register.DeviceRegisterWorker
import com.belriria.student.worker.verify_pending_purchase.VerifyPendingPurchaseWorker
import java.util.UUID
import java.util.concurrent.Executors
import lesson.LessonExercises
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import start.StartScreen

/** The background work the app schedules is created by the app's worker factory and runs to success. */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {

    @Test
    fun thePendingPurchaseVerificationRuns() {
        StartScreen.logInAsGuest()

        assertEquals(ListenableWorker.Result.success(), run(VerifyPendingPurchaseWorker::class.java.name, Data.EMPTY))
    }

    @Test
    fun aRetriedDeviceRegistrationRuns() {
        StartScreen.logInAsGuest()

        // The push token goes in as input data under new_push_token.
        assertEquals(ListenableWorker.Result.success(), run(DeviceRegisterWorker::class.java.name, workDataOf("new_push_token" to "push-token-1")))
    }

    @Test
    fun afterALessonTheStreakWidgetsShowTheServersStreak() {
        val activity = LessonExercises.openLesson(201L)
        // the lesson to its end: past the flash card, the answer, its check, then on from the feedback
        listOf("Continue", "coffee", "Continue", "Continue").forEach { StartScreen.tap(activity.window.decorView, it) }

        // Run after the lesson ends, the worker must succeed, and the saved widget state must show
        // a streak of 1.
        assertEquals(ListenableWorker.Result.success(), run("com.belriria.student.worker.streak.widget.StreakWidgetWorker", Data.EMPTY))
        assertEquals(1, StreakWidgetPrefs(RuntimeEnvironment.getApplication()).getWidgetState()?.streakCount)
    }

    @Test
    fun removingTheLastSmallStreakWidgetKeepsTheLargeOneRefreshing() {
        val app = RuntimeEnvironment.getApplication()
        // A 4x2 widget exists; then both sizes are enabled and the 2x1 is disabled, as when the
        // last small widget is removed.
        Shadows.shadowOf(AppWidgetManager.getInstance(app)).createWidget(StreakWidget4x2::class.java, R.layout.streak_widget_4x2_layout)
        StreakWidget4x2().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        StreakWidget2x1().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        StreakWidget2x1().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))

        // get() blocks on the future. The unique work must exist, and none of it may be CANCELLED.
        val refresh = WorkManager.getInstance(app).getWorkInfosForUniqueWork("STREAK_WIDGET_WORKER").get()
        assertTrue(refresh.toString(), refresh.isNotEmpty() && refresh.none { it.state == WorkInfo.State.CANCELLED })
    }

    /** Creates the worker [name] as WorkManager does, through the app's configured factory, and runs it. */
    private fun run(name: String, input: Data): ListenableWorker.Result {
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        val factory = app.workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        // Both updaters get an already completed future, so the worker's progress and foreground
        // requests return at once.
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        // A run attempt count of 1 makes the worker see one earlier attempt. Generation is 0,
        // there are no tags, and one single-thread executor serves both background and task work.
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, executor,
            WorkManagerTaskExecutor(executor), factory, { _, _, _ -> done() }, { _, _, _ -> done() },
        )
        // createWorkerWithDefaultFallback uses the configured factory and, when that returns null,
        // creates the class by name itself. The cast fails for a worker that is not a
        // CoroutineWorker.
        val worker = factory.createWorkerWithDefaultFallback(app, name, params) as CoroutineWorker
        return StartScreen.runWithMainLooper { worker.doWork() }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
