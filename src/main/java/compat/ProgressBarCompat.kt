package compat

import android.os.Build
import android.widget.ProgressBar
import androidx.annotation.RequiresApi

/** Progress bar calls of newer API levels. */
object ProgressBarCompat {

    /** Sets [progress], animating the bar to it. */
    @RequiresApi(Build.VERSION_CODES.N)
    fun setProgress(progressBar: ProgressBar, progress: Int) {
        progressBar.setProgress(progress, true)
    }
}
