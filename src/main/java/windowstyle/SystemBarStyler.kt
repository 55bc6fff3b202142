package windowstyle

import android.graphics.Color
import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

/**
 * Styles the system bars of a dialog window (e.g. a modal bottom sheet) so that its
 * navigation bar blends with the sheet instead of getting a contrast scrim.
 */
object SystemBarStyler {

    @RequiresApi(Build.VERSION_CODES.Q)
    fun style(window: Window) {
        window.navigationBarColor = Color.TRANSPARENT
        window.isNavigationBarContrastEnforced = false
    }
}
