package start

import java.io.File
import kotlin.system.exitProcess
import org.junit.BeforeClass
import org.junit.Test
import org.junit.internal.TextListener
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in its host, Robolectric: the back-end stand-in, the Application from the manifest, the launcher
 * activity; runs the main looper until the first screen is up, then prints its visible texts and saves a PNG of it.
 * Run: `mvn -q test-compile exec:java` (main below; not named *Test, so `mvn test` leaves it out).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRunner {

    @Test
    fun start() {
        val activity = StartScreen.launch()
        val screen = StartScreen.awaitFirstScreen(activity)
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name} > ${screen.javaClass.name}")
        StartScreen.visibleTexts(root).forEach { println("  $it") }
        // The system property start.screenshot overrides the path. The default is relative to the
        // working directory.
        val file = StartScreen.screenshot(root, File(System.getProperty("start.screenshot", "target/start-screen.png")))
        println("Screenshot: ${file.absolutePath}")
    }

    companion object {
        /**
         * Runs before the app is started, so that the system properties it sets are in place when
         * the app reads them.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().apply { addListener(TextListener(System.out)) }.run(StartRunner::class.java)
            // Flushes the report before exitProcess ends the JVM.
            System.out.flush()
            exitProcess(if (result.wasSuccessful()) 0 else 1) // the server's and the app's worker threads stay alive
        }
    }
}
