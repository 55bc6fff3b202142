/*
 * Lets one class serve as several unrelated single-method listeners: the constructor stores a
 * payload and an int kind, and each interface method casts the payload to the type it needs and
 * forwards the call. Only invoke reads kind; every other method assumes the payload matches its
 * own interface. A payload of the wrong type fails with ClassCastException when that method is
 * called, not when the object is built.
 */
package classroom.nav

import analytics.AnalyticsListener
import player.ListenerTarget
import player.Player
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.credentials.playservices.HiddenActivity
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import callbacks.Dispatcher
import callbacks.Message
import com.google.android.gms.tasks.OnFailureListener
import com.belriria.student.feature.classroom.parent.ClassroomActivity
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import listeners.ListenerSet
import listeners.ValueConsumer
import playback.PlaybackInfo
import sqlite.OpenHelper
import sqliteimpl.DatabaseOpenHelper
import util.Consumer

/**
 * Shared callback object; [payload] is the captured value and [kind] selects
 * which listener event [invoke] dispatches.
 */
class DelegatingCallback(
    val payload: Any,
    val kind: Int
) :
    Toolbar.OnMenuItemClickListener,
    FragmentResultListener,
    ListenerSet.Event,
    MediaCodecUtil.e_2,
    OnFailureListener,
    Consumer,
    OpenHelper.Factory,
    ValueConsumer {

    /**
     * The kind picks the branch: 2 forwards a PlaybackInfo value and 3 forwards a ListenerTarget
     * to a Player.Listener. Any other kind, including the 4 set by the secondary constructor, is
     * treated as an error event and needs a PlaybackException payload.
     */
    override fun invoke(obj: Any) {
        when (this.kind) {
            2 -> {
                val info = this.payload as PlaybackInfo
                (obj as Player.Listener).onValueChanged(info.value)
                return
            }
            3 -> {
                val target = this.payload as ListenerTarget
                (obj as Player.Listener).onTargetChanged(target)
                return
            }
            else -> {
                val error = this.payload as PlaybackException
                (obj as AnalyticsListener).onPlayerError(error)
                return
            }
        }
    }

    /**
     * The eventContext argument is not kept; only the error is stored, with kind 4 so that invoke
     * routes it to onPlayerError.
     */
    constructor(eventContext: AnalyticsListener.EventContext, error: PlaybackException) : this(error, 4)

    /**
     * Returns 1 when codecInfo.b equals format.o or MediaCodecUtil.b(format) and both
     * codecInfo.c(format, false) and codecInfo.d(format) are true, otherwise 0. If neither
     * equality holds, c and d are not called.
     */
    override fun a(obj: Any): Int {
        val format = this.payload as androidx.media3.common.Format
        val codecInfo = obj as androidx.media3.exoplayer.mediacodec.MediaCodecInfo
        val b = codecInfo.b
        val canDecode: Boolean = if (b == format.o || b == MediaCodecUtil.b(format)) {
            (codecInfo.c(format, false) && codecInfo.d(format))
        } else {
            false
        }
        return if (canDecode) {
            1
        } else {
            0
        }
    }

    override fun accept(obj: Any) {
        Dispatcher.dispatch(
            this.payload as Dispatcher,
            obj as Message
        )
    }

    /**
     * Only name and callback are copied from the incoming configuration, and the no-backup and
     * data-loss-on-recovery flags are always switched on.
     */
    override fun create(configuration: OpenHelper.Configuration): OpenHelper {
        val context = this.payload as Context
        val builder = OpenHelper.Configuration.Builder(context)
        builder.name(configuration.name)
        builder.callback(configuration.callback)
        builder.useNoBackupDirectory()
        builder.allowDataLossOnRecovery()
        val built = builder.build()
        return DatabaseOpenHelper(
            built.context,
            built.name,
            built.callback,
            built.useNoBackupDirectory,
            built.allowDataLossOnRecovery
        )
    }

    /**
     * Returns true for every menu item, so the click always counts as handled.
     */
    override fun onMenuItemClick(menuItem: android.view.MenuItem): Boolean {
        val classroomActivity = this.payload as ClassroomActivity
        val i = ClassroomActivity.DEFAULT_TAB
        classroomActivity.viewModel.showMenu()
        return true
    }

    /**
     * The key argument is ignored. If the bundle lacks the entry, getLong yields 0, which is still
     * passed on.
     */
    override fun onFragmentResult(key: String, bundle: Bundle) {
        val lessonItemContainerFragment = this.payload as LessonItemContainerFragment
        val currentItem =
            bundle.getLong("FLASH_CARDS_PAGER_CURRENT_ITEM")
        lessonItemContainerFragment.viewModel.onFlashCardsPagerItemChanged(currentItem)
    }

    override fun onFailure(exception: Exception) {
        HiddenActivity.b(this.payload as HiddenActivity, exception)
    }
}
