/*
 * Deferred resolution that, when invoked, has the module's lazy resolver resolve everything in its
 * package scope for the captured lookup location.
 */
package resolution.descriptors;

import location.LookupLocation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DescriptorListSupplier implements Function0 {
    private final ModuleResolver moduleResolver;
    private final LookupLocation lookupLocation;

    public DescriptorListSupplier(ModuleResolver moduleResolver, LookupLocation lookupLocation) {
        this.moduleResolver = moduleResolver;
        this.lookupLocation = lookupLocation;
    }

    @Override
    public final Object invoke() {
        // The component chain and the package scope are read again on every invoke. The resolved
        // result is then passed through CollectionsKt.h0.
        return CollectionsKt.h0(moduleResolver.getComponents().getDeclarations().getLazyResolver()
                .resolveAll(moduleResolver.getPackageScope(), lookupLocation));
    }
}
