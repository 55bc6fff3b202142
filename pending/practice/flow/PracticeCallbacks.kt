/*
 * One callback object stands in for several listener interfaces and casts target to whatever each
 * callback needs. It supplies practice tab titles, dismisses the sales toolbar, forwards media
 * player and analytics events chosen by kind, and passes failures to HiddenActivity. Each instance
 * only works through the interface that matches its target; calling any other interface fails at
 * the cast.
 */
package practice.flow

import androidx.appcompat.widget.Toolbar
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belriria.student.feature.billing.sales.SalesFragment
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import java.io.IOException

class PracticeCallbacks(
    val target: Any,
    val kind: Int
) : TabLayoutMediator.TabConfigurationStrategy, androidx.media3.common.util.ListenerSet.Event<Any?>, OnFailureListener, Toolbar.OnMenuItemClickListener {

    /**
     * Keeps only data, as kind 3, so invoke takes the analytics branch; the other arguments are
     * dropped.
     */
    constructor(
        source: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime,
        info: androidx.media3.exoplayer.source.LoadEventInfo,
        data: androidx.media3.exoplayer.source.MediaLoadData,
        error: IOException,
        canceled: Boolean
    ) : this(data, 3)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as PracticeFragment
        tab.text = (
            when (position) {
                // Positions 0 to 2 get fixed string resources and any other position throws, so
                // the pager must have exactly three pages.
                0 -> fragment.getString(2132017539)
                1 -> fragment.getString(2132017575)
                2 -> fragment.getString(2132017395)
                else -> throw IllegalArgumentException("Invalid practice pager tab position!")
            }
        )
    }

    override fun onMenuItemClick(item: android.view.MenuItem): Boolean {
        (target as SalesFragment).apply {
            viewModel.dismiss()
        }
        // Returning true marks the click as handled for every menu item.
        return true
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> {
                val data = target as androidx.media3.common.MediaMetadata
                (listener as androidx.media3.common.Player.Listener).onMediaMetadataChanged(data)
            }

            2 -> {
                val state = target as androidx.media3.exoplayer.PlaybackInfo
                (listener as androidx.media3.common.Player.Listener).G(state.m, state.l)
            }

            else -> {
                val data = target as androidx.media3.exoplayer.source.MediaLoadData
                (listener as androidx.media3.exoplayer.analytics.AnalyticsListener).d(data)
            }
        }
    }

    override fun onFailure(e: Exception) {
        HiddenActivity.a(target as HiddenActivity, e)
    }
}
