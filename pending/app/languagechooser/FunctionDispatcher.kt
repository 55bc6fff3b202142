/*
 * Packs several small one-argument transforms into one Function1 object, and the constructor's
 * kind picks which branch runs on every call. The argument is cast to the type that branch
 * expects, so a mismatched argument throws ClassCastException.
 */
package app.languagechooser

import analytics.AnalyticsEvent
import android.content.Context
import android.content.ContextWrapper
import app.chatbot.emptystate.LearnLoadingItems
import app.chatbot.emptystate.LevelItem
import app.course.chooser.Language
import dashboard.lesson.content.LessonContentItem
import app.placeholder.PlaceholderItem
import app.settings.AnalyticsProperties

/**
 * Shared one-argument function behind several small lambdas; [kind] selects the one that runs.
 */
class FunctionDispatcher(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as Language).code
        1 -> LearnLoadingItems.levelItemViewType(p1 as LevelItem)
        // A Context that is not a ContextWrapper gives null instead of a base context.
        2 -> (p1 as Context as? ContextWrapper)?.baseContext
        // Copies the properties, keeping isFirstOpen and passing true as the second constructor
        // argument.
        3 -> (p1 as AnalyticsProperties).let { it.copy(it.isFirstOpen, true) }
        4 -> (p1 as AnalyticsEvent.PendingEventUpdate).copy(error = null)
        // The cast only checks the type, and the result is always null.
        5 -> { p1 as PlaceholderItem; null }
        6 -> (p1 as AnalyticsProperties).copy(isFirstOpen = false)
        else -> (p1 as LessonContentItem).exercises
    }
}
