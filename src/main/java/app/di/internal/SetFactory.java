/*
 * Builds an unmodifiable set from individual providers, each giving one element, and collection
 * providers, each giving many, and rejects null elements. Builder gathers individual providers
 * only, so its collection provider list is always the empty list. In get, all collections are
 * fetched first to learn the total size; the HashSet is then sized and filled, and duplicates
 * collapse into one element.
 */
package app.di.internal;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class SetFactory<T> implements Factory<Set<T>> {
  private static final Factory<Set<Object>> EMPTY_FACTORY = InstanceFactory.of(Collections.EMPTY_SET);

  public static final class Builder<T> {
    private final List<Provider<T>> individualProviders;
    private final List<Provider<Collection<T>>> collectionProviders = Collections.EMPTY_LIST;

    public Builder() {
      individualProviders = new ArrayList(9);
    }

    public final void addProvider(Provider provider) {
      individualProviders.add(provider);
    }

    public final SetFactory<T> build() {
      return new SetFactory<>(individualProviders, collectionProviders);
    }
  }

  public SetFactory(
      List<Provider<T>> individualProviders,
      List<Provider<Collection<T>>> collectionProviders) {
    this.individualProviders = individualProviders;
    this.collectionProviders = collectionProviders;
  }

  @Override
  public Set<T> get() {
    // The count starts at one per individual provider, and the loop below adds each collection's
    // size.
    int size = individualProviders.size();
    List<Collection<T>> providedCollections = new ArrayList(collectionProviders.size());
    int collectionProvidersSize = collectionProviders.size();
    for (int i = 0; i < collectionProvidersSize; i++) {
      Collection<T> providedCollection = collectionProviders.get(i).get();
      size += providedCollection.size();
      providedCollections.add(providedCollection);
    }

    // Initial HashSet capacity large enough to hold all elements without rehashing.
    int capacity = size < 3 ? size + 1 :
    size < 1073741824 ? (int) (size / 0.75F + 1.0F) : Integer.MAX_VALUE;
    // For example, 12 elements give 12 / 0.75 + 1 = 17, 2 elements give 3, and sizes of 2^30 or
    // more use Integer.MAX_VALUE.
    Set<T> result = new HashSet<>(capacity);
    int individualProvidersSize = individualProviders.size();
    for (int i = 0; i < individualProvidersSize; i++) {
      // A null from any provider or collection makes the whole call fail with
      // NullPointerException.
      result.add(Objects.requireNonNull(individualProviders.get(i).get()));
    }
    int providedCollectionsSize = providedCollections.size();
    for (int i = 0; i < providedCollectionsSize; i++) {
      for (T contributedElement : providedCollections.get(i)) {
        result.add(Objects.requireNonNull(contributedElement));
      }
    }
    // Callers get a read-only view, so add or remove on it throws UnsupportedOperationException.
    return (Set) Collections.unmodifiableSet(result);
  }

  public static final int DEFAULT_SIZE = 0;

  private final List<Provider<T>> individualProviders;
  private final List<Provider<Collection<T>>> collectionProviders;
}
