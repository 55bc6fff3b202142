/*
 * Deferred call that returns the declared descriptors of the captured descriptor resolver,
 * computed again on every invoke.
 */
package resolution.descriptors;

import kotlin.jvm.functions.Function0;

public final class ResolverSupplier implements Function0 {
    private final DescriptorResolver descriptorResolver;

    public ResolverSupplier(DescriptorResolver descriptorResolver) {
        this.descriptorResolver = descriptorResolver;
    }

    @Override
    public final Object invoke() {
        return DescriptorResolver.getDeclaredDescriptors(descriptorResolver);
    }
}
