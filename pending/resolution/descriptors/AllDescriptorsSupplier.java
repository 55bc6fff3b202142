/*
 * Deferred call that asks the captured resolver holder for its descriptors each time it is
 * invoked.
 */
package resolution.descriptors;

import scopes.DescriptorKindFilter;
import scopes.NameFilters;
import lookup.LookupReason;

import kotlin.jvm.functions.Function0;

public final class AllDescriptorsSupplier implements Function0 {
    private final ModuleResolver.ResolverHolder resolverHolder;

    public AllDescriptorsSupplier(ModuleResolver.ResolverHolder resolverHolder) {
        this.resolverHolder = resolverHolder;
    }

    @Override
    public final Object invoke() {
        // Places no restriction on descriptor kind or name, and tags the request with the
        // all-descriptors lookup reason.
        return resolverHolder.getDescriptors(
                DescriptorKindFilter.ALL,
                NameFilters.Companion.all(),
                LookupReason.WHEN_GET_ALL_DESCRIPTORS
        );
    }
}
