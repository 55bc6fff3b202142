package media.drm.tasks;

import P6.l_2;

import T3.k_2;
import T3.m_2;

import X.q_2;

import android.content.Context;

import androidx.appcompat.widget.e0_2;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;

import com.airbnb.lottie.C_2;
import com.appsflyer.internal.AFa1tSDK;
import com.appsflyer.internal.AFc1dSDK;
import com.appsflyer.internal.AFd1uSDK;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.skydoves.balloon.Balloon;

import java.util.Iterator;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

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
                l_2.k((l_2) this.target);
                return;
            case 2:
                S6.b_2 source = (S6.b_2) this.target;
                Iterator<S6.b_2.a_2> iterator = source.d().iterator();
                while (iterator.hasNext()) {
                    iterator.next().a();
                }
                return;
            case 3:
                ((m_2.b_2) this.target).onSuccess();
                return;
            case 4:
                androidx.appcompat.app.l_2.c((Context) this.target);
                return;
            case 5:
                ((e0_2) this.target).d(false);
                return;
            case 6:
                ((q_2) this.target).onResult(null);
                return;
            case 7:
                ((com.google.firebase.installations.a_2) this.target).d();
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

    public DispatchRunnable(m_2.b_2 callback, k_2 origin) {
        this.kind = 3;
        this.target = callback;
    }
}
