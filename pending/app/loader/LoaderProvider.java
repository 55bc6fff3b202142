/*
 * Declares the callbacks a client supplies to create a loader and receive its data and reset, plus
 * a factory that binds a LoaderManagerImpl to a lifecycle owner's view model store.
 */
package app.loader;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

import app.content.Loader;

public abstract class LoaderProvider {
    public static interface LoaderCallbacks<D> {
        @NonNull
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(@NonNull Loader<D> loader, D data);

        void onLoaderReset(@NonNull Loader<D> loader);
    }

    @NonNull
    public abstract Loader createLoader(@NonNull LoaderCallbacks callbacks);

    @NonNull
    public static LoaderManagerImpl create(@NonNull LifecycleOwner owner) {
        // The owner must also implement ViewModelStoreOwner, or this cast throws
        // ClassCastException.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) owner;
        return new LoaderManagerImpl(owner, viewModelStoreOwner.getViewModelStore());
    }
}
