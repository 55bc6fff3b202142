/*
 * Forwards navigation destination changes to the static LessonActivity.handleDestinationChanged,
 * passing the activity it was built with along with the controller and the new destination; the
 * arguments Bundle is not forwarded.
 */
package app.lesson.action;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import android.os.Bundle;

import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity;

public final class LessonActivityListener implements NavController.OnDestinationChangedListener {
    public final LessonActivity lessonActivity;

    public LessonActivityListener(LessonActivity lessonActivity) {
        this.lessonActivity = lessonActivity;
    }

    @Override // navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        LessonActivity.handleDestinationChanged(this.lessonActivity, navController, navDestination);
    }
}
