/*
 * Provides a device name built from Build.MANUFACTURER and Build.MODEL, prefixing the manufacturer
 * only when the model does not already start with it.
 */
package app.di.factories

import android.os.Build
import app.di.internal.Factory
import dagger.internal.Preconditions

class DeviceNameProvider(private val module: AppModule) : Factory<String> {
    override fun get(): String {
        var model: String = android.os.Build.MODEL
        val manufacturer: String = android.os.Build.MANUFACTURER
        // Prefix the manufacturer unless the model name already starts with it
        if (!model.startsWith(manufacturer)) {
            // For example, manufacturer "Maker" and model "X1" gives "Maker X1". The startsWith
            // check is case-sensitive.
            model = manufacturer + " " + model
        }

        Preconditions.checkNotNullFromProvides(model)
        return model
    }
}
