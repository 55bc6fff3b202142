/*
 * Adapts a typed callback to the fragment-result listener signature, reading a parcelable from a
 * bundle entry chosen by kind.
 */
package billing.info

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.choice_dialog.Choice

/** Passes an [InfoType] (kind 0) or a [Choice] (any other kind) from a result bundle to the listener. */
class ResultBundleReader<T : Any>(private val listener: (T) -> Unit, private val kind: Int) :
    (String, Bundle) -> Unit {

    /**
     * The cast to T is unchecked, so callers must pair kind 0 with an InfoType listener and any
     * other kind with a Choice listener.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(key: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                // API 33 and later use the typed getParcelable; older versions use the deprecated
                // form with a safe cast, so a wrong type gives null.
                val info: InfoType? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable("INFO", InfoType::class.java)
                    else bundle.getParcelable<Parcelable>("INFO") as? InfoType
                // A missing or mistyped entry is dropped, and the listener is not called.
                if (info != null) listener(info as T)
            }
            else -> {
                val choice: Choice? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable("CHOICE", Choice::class.java)
                    else bundle.getParcelable<Parcelable>("CHOICE") as? Choice
                if (choice != null) listener(choice as T)
            }
        }
    }

}
