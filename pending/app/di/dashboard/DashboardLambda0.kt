/*
 * Returns a value picked by caseIndex: index 0 gives a fixed tooltip spec, and any other index
 * builds a view model factory.
 */
package app.di.dashboard

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.speech.MappingFunction
import storage.Storage
import app.tooltip.TooltipSpec

class DashboardLambda0(
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
            return when (caseIndex) {
                0 -> TooltipSpec.HomeUpdateSectionIndicators
                else -> {
                    // Each call builds a new factory with one initializer keyed by Storage.Entry.
                    return InitializerViewModelFactoryBuilder().apply {
                        addInitializer(
                            Storage.Entry::class,
                            MappingFunction(2)
                        )
                    }.build()
                }
            }
    }
}
