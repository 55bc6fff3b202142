/*
 * Zero-argument function that returns ResolverHolder.getSupplier for the captured holder,
 * evaluated again each time it is invoked.
 */
package resolution.descriptors;

import kotlin.jvm.functions.Function0;

public final class ResolverHolderSupplier implements Function0 {
    private final ModuleResolver.ResolverHolder resolverHolder;

    public ResolverHolderSupplier(ModuleResolver.ResolverHolder resolverHolder) {
        this.resolverHolder = resolverHolder;
    }

    @Override
    public final Object invoke() {
        return ModuleResolver.ResolverHolder.getSupplier(resolverHolder);
    }
}
