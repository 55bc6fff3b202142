package app.ui.view

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.media3.exoplayer.audio.DefaultAudioSink
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.L_2
import com.google.firebase.messaging.o_2
import com.google.gson.JsonIOException
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import android.content.Intent
import android.os.Bundle
import android.util.Log
import java.io.IOException

class MultiListenerAdapter(val target: Any) : NestedScrollView.OnScrollChangeListener, FragmentResultListener,
    H0.l_2.a_2<M0.b_2>, androidx.media3.exoplayer.audio.a_2.d_2,
    com.facebook.internal.b_2.d_2, Continuation<Any, Any>,
    OnCompleteListener<Any>, u6.i_2<Any> {

    constructor(event: M0.b_2.a_2, target: E0.F_2) : this(target)

    override fun a(exception: N0.d_2) {
        val decoratedAudioSink = target as DefaultAudioSink
        decoratedAudioSink.T(exception)
    }

    override fun b(values: Bundle?, error: FacebookException?) {
        val dialogFragment = target as FacebookDialogFragment
        val activity: FragmentActivity = dialogFragment.getActivity() ?: return
        val intent: Intent = activity.getIntent()
        activity.setResult(if (error == null) -1 else 0, T3.t_2.g(intent, values, error))
        activity.finish()
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val onScrollChange = target as (NestedScrollView, Int, Int, Int, Int) -> Unit
        onScrollChange.invoke(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }

    override fun onFragmentResult(key: String, result: Bundle) {
        val fragment = target as PracticeFragment
        fragment.getViewModel().setCanShowOverlay(result.getBoolean("CAN_SHOW_OVERLAY_BUNDLE_KEY"))
    }

    override fun invoke(notification: M0.b_2) {
        val trainCardPractice = target as E0.F_2
        notification.a(trainCardPractice)
        trainCardPractice.a
    }

    override fun j(): Any {
        val companion = target as String
        throw JsonIOException(companion)
    }

    override fun onComplete(task: Task<Any>) {
        val callback = target as L_2.a_2
        callback.b()
    }

    override fun then(task: Task<Any>): Any? {
        val fetchResult = target as o_2
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        val registrationId = result.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        val unregistered = result.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error = result.getString("error")
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }
}
