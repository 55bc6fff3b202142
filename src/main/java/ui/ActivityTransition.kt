package ui

import android.app.Activity
import android.os.Build
import androidx.annotation.AnimRes

/** Plays [animenter] for the activity that comes in and [animexit] for the one that goes. */
fun Activity.overrideActivityTransition(@AnimRes animenter: Int, @AnimRes animexit: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, animenter, animexit)
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(animenter, animexit)
    }
}
