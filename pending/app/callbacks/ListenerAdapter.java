/*
 * Adapts several listener interfaces onto one object holding a target and an int type, and each
 * callback forwards its arguments to the target after casting it to the class that callback
 * expects. Only onSuccess reads type, choosing between a credential-provider handler for 4 and a
 * Firebase messaging path for any other value. The other callbacks cast target directly, so
 * pairing a listener with the wrong target fails with ClassCastException when it fires.
 */
package app.callbacks;

import playback.CurrentLanguageCodeFactory;

import compat.BundleReader;

import events.CreateListener;

import geometry.EdgeInsets;

import insets.InsetsListener;
import insets.WindowInsetsState;

import listeners.EventHub;

import media.ModelHelper;

import splash.SplashController;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl$e;
import androidx.credentials.playservices.HiddenActivity;
import androidx.fragment.app.FragmentResultListener;

import com.appsflyer.internal.AFa1tSDK;
import com.appsflyer.internal.AFf1mSDK;
import com.appsflyer.internal.AFf1nSDK;
import com.facebook.login.LoginClient;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessagingAnalytics;
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerFragment;
import com.belriria.student.feature.onboarding.OnboardingActivity;
import com.belriria.student.model.learning.expression.Expression;

import providers.FirebaseMessagingHolder;

import app.cues.CueGroup;

import transport.FirebaseMessagingTopic;

public final class ListenerAdapter implements CreateListener, InsetsListener, EventHub.Subscriber, ModelHelper.ListenerCallback, OnSuccessListener, OnFailureListener, AFf1mSDK, LoginClient.d_2, FragmentResultListener, SplashController.KeepCondition {

    public final Object target;
    public final int type;

    public ListenerAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean isEnabled() {
        OnboardingActivity onboardingActivity = (OnboardingActivity) target;
        int initGuard = OnboardingActivity.INIT_GUARD;
        // Unboxes the splash-visible value, so a null value throws NullPointerException instead of
        // returning false.
        return (Boolean) onboardingActivity.getViewModel().getSplashVisible().getValue();
    }

    @Override
    public WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
        View source = (View) target;
        // Top and bottom padding come from the insets of the queried type, while left and right
        // are copied from the target view, so horizontal padding set in layout is kept.
        EdgeInsets edges = insets.getInsets(519);
        view.setPadding(source.getPaddingLeft(), edges.top, source.getPaddingRight(), edges.bottom);
        // The insets are returned as received, so later listeners and children still see them.
        return insets;
    }

    @Override
    public void onCreate(Bundle bundle) {
        ClassroomClassListItem.handleCreate((ClassroomClassListItem) target, bundle);
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        FlashCardsPagerFragment flashCardsPagerFragment = (FlashCardsPagerFragment) target;
        Parcelable parcelable;
        // API 33 and newer read through BundleReader; older versions use the untyped getParcelable
        // and keep the value only if it is an Expression, so a missing or mismatched entry becomes
        // null.
        if (Build.VERSION.SDK_INT >= 33) {
            parcelable = (Parcelable) BundleReader.read(bundle);
        } else {
            Parcelable stored = bundle.getParcelable("expression");
            parcelable = stored instanceof Expression ? stored : null;
        }

        Expression expression = (Expression) parcelable;
        // A missing expression leaves the view model untouched.
        if (expression != null) {
            flashCardsPagerFragment.getViewModel().onExpressionPicked(expression);
        }
    }

    @Override
    public void invoke(Object listener) {
        // The target is the cue group being published; each listener receives the same instance.
        CueGroup cueGroup = (CueGroup) this.target;
        ((CurrentLanguageCodeFactory.Listener) listener).onCueGroup(cueGroup);
    }

    @Override
    public void onFailure(Exception exception) {
        HiddenActivity.c((HiddenActivity) this.target, exception);
    }

    @Override
    public void onRemoteConfigUpdateFinished(AFf1nSDK update) {
        AFa1tSDK.c((AFa1tSDK) this.target, update);
    }

    @Override
    public void onSuccess(Object result) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 4:
                // Type 4 forwards the result to the credential provider handler unchanged.
                CredentialProviderPlayServicesImpl.$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8((CredentialProviderPlayServicesImpl$e) target, result);
                return;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                CloudMessage cloudMessage = (CloudMessage) result;
                FirebaseMessagingHolder<FirebaseMessagingTopic> holder = FirebaseMessaging.a;
                // Calling getClass on the target throws NullPointerException early if it is null.
                firebaseMessaging.getClass();
                // A null message skips both the received-notification log and the follow-up call.
                if (cloudMessage != null) {
                    MessagingAnalytics.logNotificationReceived(cloudMessage.getIntent());
                    firebaseMessaging.q();
                }
        }
    }
}
