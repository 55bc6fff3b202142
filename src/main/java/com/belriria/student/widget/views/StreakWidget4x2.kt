/*
 * Acts as the app widget provider for the 4x2 streak widget, with the same lifecycle as the 2x1
 * provider but logging the LARGE size and using its own layout. The first enable enqueues the
 * shared refresh work and announces the pin. The last disable cancels that work and clears the
 * last-refresh day, but only if the pin helper finds no widget still pinned. onUpdate reads the
 * saved streak state and renders it for every instance.
 */
package com.belriria.student.widget.views

import analytics.DataStore
import analytics.AnalyticsEvent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import androidx.work.Data
import di.AppModule
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.streak.StreakWidgetPrefs
import widgetstate.StreakWidgetStatus
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import remoteviews.StreakWidgetViewFactory
import widget.pinning.WidgetPinHelper
import work.WorkScheduler

class StreakWidget4x2 : AppWidgetProvider() {

    /**
     * These fields stay unset until AppModule.inject runs. Only onEnabled and onDisabled inject,
     * and onUpdate does not depend on them.
     */
    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var coroutineScope: CoroutineScope
    @Inject
    lateinit var analytics: DataStore
    @Inject
    lateinit var widgetPinHelper: WidgetPinHelper

    override fun onEnabled(context: Context) {
        AppModule.inject(this, context)
        analytics.insert(AnalyticsEvent.WidgetEnabled(AnalyticsEvent.WidgetSize.LARGE))

        // Because of ExistingWorkPolicy.KEEP, enabling this size while the unique work is already
        // enqueued keeps that work rather than replacing it.
        WorkScheduler(WorkManager.getInstance(context))
            .enqueueUnique(Data.EMPTY, ExistingWorkPolicy.KEEP)

        // Launched on the injected scope, so the event may be emitted after onEnabled has
        // returned.
        coroutineScope.launch { eventBus.emit(ClassroomEvent.StreakWidgetPinned) }
    }

    override fun onDisabled(context: Context) {
        AppModule.inject(this, context)
        analytics.insert(AnalyticsEvent.WidgetDisabled(AnalyticsEvent.WidgetSize.LARGE))
        // The widgets still placed, of the other size, share the refresh work
        if (widgetPinHelper.hasPinnedWidget()) return

        // Reached only when hasPinnedWidget is false. The refresh work is cancelled first, then
        // the stored day is removed, so a later enable starts with no last-refresh day.
        WorkScheduler(WorkManager.getInstance(context)).cancel()

        StreakWidgetPrefs(context).removeWidgetLastRefreshDay()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // If getWidgetState returns null, or typeId does not index an entry of StreakWidgetStatus,
        // the status falls back to INACTIVE_STREAK. A missing streakCount becomes 0.
        val views = StreakWidgetPrefs(context).getWidgetState()?.let {
            StreakWidgetViewFactory.create(
                context = context,
                status = StreakWidgetStatus.entries.getOrNull(it.typeId) ?: StreakWidgetStatus.INACTIVE_STREAK,
                count = it.streakCount ?: 0,
                layoutId = com.belriria.student.R.layout.streak_widget_4x2_layout
            )
        } ?: StreakWidgetViewFactory.create(
            context = context,
            status = StreakWidgetStatus.INACTIVE_STREAK,
            count = 0,
            layoutId = com.belriria.student.R.layout.streak_widget_4x2_layout
        )
        // The same views go to all ids given, so each 4x2 instance shows identical content.
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }
}
