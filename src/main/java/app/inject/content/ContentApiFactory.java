/*
 * Factory whose every get call builds a new ContentRepositoryImpl, taking the ContentLessonApi
 * from the provider at that moment rather than at construction.
 */
package app.inject.content;

import api.ContentLessonApi;

import app.di.internal.Factory;
import app.di.internal.Provider;

public final class ContentApiFactory implements Factory {
    private final Provider<ContentLessonApi> contentApiProvider;

    public ContentApiFactory(Provider<ContentLessonApi> contentApiProvider) {
        this.contentApiProvider = contentApiProvider;
    }

    @Override
    public final Object get() {
        // A new repository is built per call, so callers share no instance unless the caller
        // caches it.
        return new ContentRepositoryImpl(this.contentApiProvider.get());
    }
}
