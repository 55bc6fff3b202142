package app.di.factories

import app.model.Environment

internal class ProdFlavorFactory(
  private val module: AppModule,
) : Rb.b_2<Any> {
  override fun get(): Any =
      Environment.entries.firstOrNull { it.flavorName == "prod" }
          ?: throw IllegalArgumentException()
}
