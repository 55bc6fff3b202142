/*
 * Zero-argument function that, each time it is invoked, asks the captured package resolver for all
 * of its classifiers.
 */
package resolution.descriptors;

import kotlin.jvm.functions.Function0;

public final class AllClassifiersThunk implements Function0 {
    private final PackageResolver packageResolver;

    public AllClassifiersThunk(PackageResolver packageResolver) {
        this.packageResolver = packageResolver;
    }

    @Override
    public final Object invoke() {
        return PackageResolver.getAllClassifiers(packageResolver);
    }
}
