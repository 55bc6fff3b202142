/*
 * Rebuilds the screen's navigation arguments from a Bundle. It requires a non-null "chatbot" entry
 * and throws otherwise.
 */
package app.soltatix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import java.io.Serializable

data class SoltaTixFragmentArgs(val chatbot: Chatbot) : NavArgs {
  @Suppress("CanBeVal", "LocalVariableName")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SoltaTixFragmentArgs {
      // Sets the class loader before reading, so a stored Chatbot can be restored from the Bundle
      // using this class's loader.
      bundle.setClassLoader(SoltaTixFragmentArgs::class.java.classLoader)
      val _arg_chatbot : Chatbot?
      if (bundle.containsKey("chatbot")) {
        // A runtime check: Chatbot must be Parcelable or Serializable to be read from a Bundle,
        // otherwise UnsupportedOperationException is thrown.
        if (Parcelable::class.java.isAssignableFrom(Chatbot::class.java) ||
            Serializable::class.java.isAssignableFrom(Chatbot::class.java)) {
          _arg_chatbot = bundle.get("chatbot") as Chatbot?
        } else {
          throw UnsupportedOperationException(Chatbot::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key, because
        // chatbot is non-null.
        if (_arg_chatbot == null) {
          throw IllegalArgumentException("Argument \"chatbot\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"chatbot\" is missing and does not have an android:defaultValue")
      }
      return SoltaTixFragmentArgs(_arg_chatbot)
    }
  }
}
