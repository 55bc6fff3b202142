package app.environment

import app.model.Environment

/** The environment this build of the app talks to: the production flavor (as app.di.factories.ProdFlavorFactory provides). */
object AppEnvironment {

    private val environment = Environment.PROD

    fun isProduction(): Boolean = environment == Environment.PROD
}
