/*
 * Runs one deferred action, chosen by an integer code, against a single stored target object, so
 * that many unrelated actions can share one Runnable class. The two-argument generic constructor
 * stores the code and target, and run() switches on the code, casts the target to the type that
 * branch expects and makes one call. The second constructor is the only way to attach fetched
 * settings, and it always selects code 3, whose callback receives them.
 */
package media.drm.tasks;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import androidx.credentials.CredentialManagerCallback;

import android.content.Context;

import androidx.appcompat.widget.TooltipCompatHandler;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;

import com.airbnb.lottie.C_2;
import com.appsflyer.internal.AFa1tSDK;
import com.appsflyer.internal.AFc1dSDK;
import com.appsflyer.internal.AFd1uSDK;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.skydoves.balloon.Balloon;

import java.util.Iterator;

public final class DispatchRunnable implements Runnable {
    /**
     * Codes 0 to 11 each have their own branch; any other value, including negatives, falls
     * through to the Balloon branch.
     */
    public final int kind;
    /**
     * Cast inside run() to the type the kind requires; a target of the wrong type throws
     * ClassCastException only when run() executes, not at construction.
     */
    public final Object target;
    /**
     * Set only by the callback constructor, so a kind-3 runnable built with the generic
     * constructor passes null to onSuccess.
     */
    private FetchedAppSettings settings;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultDrmSessionManager.d_2.b((DefaultDrmSessionManager.d_2) this.target);
                return;
            case 1:
                YouTubePlayerBridge.k((YouTubePlayerBridge) this.target);
                return;
            case 2:
                // Calls a() on every listener returned by d(), in that collection's iteration
                // order.
                com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver source = (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver) this.target;
                Iterator<com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.NetworkObserver.Listener> iterator = source.d().iterator();
                while (iterator.hasNext()) {
                    iterator.next().a();
                }
                return;
            case 3:
                ((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.target).onSuccess(this.settings);
                return;
            case 4:
                androidx.appcompat.app.AppCompatDelegate.c((Context) this.target);
                return;
            case 5:
                ((TooltipCompatHandler) this.target).d(false);
                return;
            case 6:
                ((CredentialManagerCallback) this.target).onResult(null);
                return;
            case 7:
                ((com.google.firebase.installations.FirebaseInstallations) this.target).d();
                return;
            case 8:
                C_2.b((C_2) this.target);
                return;
            case 9:
                AFa1tSDK.g((AFc1dSDK) this.target);
                return;
            case 10:
                AFd1uSDK.c((AFd1uSDK) this.target);
                return;
            case 11:
                MaterialTimePicker.e((MaterialTimePicker) this.target);
                return;
            default:
                Balloon.i((Balloon) this.target);
                return;
        }
    }

    /**
     * Fixes kind to 3 so run() delivers origin to the callback's onSuccess.
     */
    public DispatchRunnable(FetchedAppSettingsManager.FetchedAppSettingsCallback callback, FetchedAppSettings origin) {
        this.kind = 3;
        this.target = callback;
        this.settings = origin;
    }
}
