/*
 * Adapts many single-method callback interfaces onto one object holding a target and an int type,
 * so each callback forwards to that target cast to the class its interface needs. Most methods
 * ignore type and cast directly, and a target of the wrong class fails with ClassCastException on
 * the first call. Only seek and newInstance branch on type, choosing between two targets each. The
 * second constructor always stores type 8, so newInstance takes the component path, and its Type
 * argument is not kept.
 */
package app.callbacks;

import playback.ContentBinding;

import media.ByteReader;
import media.Numbers;

import core.RecordingBreadcrumbHandler;
import core.TaskSupplier;

import items.ChatbotAccordionEntry;

import readers.ByteStreamConsumer;

import sort.SharedClassroomViewModel;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.credentials.playservices.HiddenActivity;
import androidx.fragment.app.FragmentResultListener;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbRegistrar;

import seekmap.SeekTable;
import seekmap.StreamInfo;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.belriria.student.feature.dashboard.profile.ProfileFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

import kotlin.jvm.functions.Function2;

import collect.FrozenCollection;
import collect.FrozenList;

import components.AppComponentImpl;

import construct.TaskCallback;

import functions.ResultCallback;

import handlers.ByteStreamHandler;

import reflection.ReflectionUtils;

public final class DispatchingCallback implements BreadcrumbRegistrar, Continuation, ChatbotAccordionEntry.TypingItem, Toolbar.OnMenuItemClickListener,
        SharedClassroomViewModel.CandidateGroup.Factory, FragmentResultListener, OnSuccessListener, SeekTable.TimeIndex, TaskCallback {

    /**
     * Receiver of every forwarded call; its expected class depends on which interface method is
     * invoked.
     */
    public final Object target;
    /**
     * Selects the branch inside seek (2) and newInstance (8); other methods do not read it.
     */
    public final int type;

    public DispatchingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void seek(long timeUs, ByteReader reader) {
        // Type 2 treats the target as a ByteStreamConsumer, and every other value as a
        // ByteStreamHandler.
        switch (type) {
            case 2:
                ByteStreamConsumer.dispatch((ByteStreamConsumer) target, timeUs, reader);
                return;
            default:
                ByteStreamHandler.dispatch((ByteStreamHandler) target, timeUs, reader);
                return;
        }
    }

    @Override
    public final long indexForTime(long timeUs) {
        StreamInfo streamInfo = (StreamInfo) target;
        long sampleRate = streamInfo.sampleRate;
        // The result is passed to Numbers.constrain with the bounds 0 and totalSamples - 1.
        return Numbers.constrain((timeUs * sampleRate) / 1000000, 0L, streamInfo.totalSamples - 1L);
    }

    @Override
    public FrozenList createTrackGroups(int rendererIndex, ContentBinding group, int[] support) {
        SharedClassroomViewModel.Settings settings = (SharedClassroomViewModel.Settings) target;
        int initGuard = FrozenCollection.INIT_GUARD;
        FrozenCollection.Builder builder = new FrozenCollection.Builder<>();
        for (int index = 0; index < group.length; index++) {
            builder.add(new SharedClassroomViewModel.Candidate(rendererIndex, group, index, settings, support[index]));
        }
        return builder.build();
    }

    @Override
    public void registerHandler(BreadcrumbHandler breadcrumbHandler) {
        // Only a RecordingBreadcrumbHandler is accepted; any other BreadcrumbHandler fails the
        // cast.
        ClassroomClassListItem.onHandlerRegistered((ClassroomClassListItem) target, (RecordingBreadcrumbHandler) breadcrumbHandler);
    }

    @Override
    public boolean onMenuItemClick(android.view.MenuItem item) {
        ((ProfileFragment) target).getViewModel().onToolbarItemClick();
        // Returning true reports the click as handled to the Toolbar.
        return true;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        ((Function2) target).invoke(key, bundle);
    }

    @Override
    public Object then(Task task) {
        // The incoming task is ignored; the continuation's result is whatever Task the supplier
        // returns, and a non-Task result fails the cast.
        return (Task) ((TaskSupplier) target).call();
    }

    @Override
    public Object newInstance() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 8:
                return ((AppComponentImpl) target).get();
            default:
                Constructor constructor = (Constructor) target;
                try {
                    // A null varargs array means no arguments, so the constructor must take none.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor)
                            + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The wrapped exception is unwrapped so the cause the constructor itself threw
                    // becomes the RuntimeException's cause.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor)
                            + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    int initGuard = ReflectionUtils.INIT_GUARD;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
        }
    }

    @Override
    public void onSuccess(Object object) {
        ResultCallback callback = (ResultCallback) target;
        int initGuard = HiddenActivity.c;
        callback.invoke(object);
    }

    public DispatchingCallback(AppComponentImpl component, Type type) {
        this.type = 8;
        this.target = component;
    }
}
