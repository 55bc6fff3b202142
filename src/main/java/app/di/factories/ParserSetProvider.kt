/*
 * Each get() takes the current set of deeplink handlers from the injected set factory and wraps it
 * in a new DeeplinkParserSet.
 */
package app.di.factories

import app.deeplink.DeeplinkParserSet
import app.di.internal.Factory
import app.di.internal.Provider
import app.di.internal.SetFactory
import deeplink.DeeplinkHandler

class ParserSetProvider(
    private val module: AppModule,
    parsersProvider: SetFactory<DeeplinkHandler>,
) : Factory<DeeplinkParserSet> {
    private val parsersProvider: Provider<Set<DeeplinkHandler>> = parsersProvider

    override fun get(): DeeplinkParserSet {
        val parsers = parsersProvider.get()
        return DeeplinkParserSet(parsers)
    }
}
