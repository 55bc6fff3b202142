/*
 * Returns the first Environment entry whose flavorName is "prod", throwing
 * IllegalArgumentException when none matches.
 */
package app.di.factories

import app.model.Environment

internal class ProdFlavorFactory(
  private val module: AppModule,
) : app.di.internal.Factory<Environment> {
  override fun get(): Environment =
      Environment.entries.firstOrNull { it.flavorName == "prod" }
          ?: throw IllegalArgumentException()
}
