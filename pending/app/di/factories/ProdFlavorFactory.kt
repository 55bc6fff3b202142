package app.di.factories

import app.model.Environment

internal class ProdFlavorFactory(
  private val module: AppModule,
) : dagger.internal.Factory<Any> {
  override fun get(): Any =
      Environment.entries.firstOrNull { it.flavorName == "prod" }
          ?: throw IllegalArgumentException()
}
