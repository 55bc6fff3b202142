package app.streak3

import androidx.recyclerview.widget.RecyclerView

/** Reports every fling as handled, so the list never flings. */
public class AlwaysFlingListener : RecyclerView.OnFlingListener() {
    /**
     * Returning true reports the fling as handled, so none starts.
     */
    override fun onFling(velocityX: Int, velocityY: Int): Boolean = true
}
