/*
 * Deferred lookup that returns the built-ins of the captured module resolver through ModuleUtils.
 * The lookup runs again on every invoke, with no caching here.
 */
package resolution.descriptors;

import modules.ModuleUtils;

import kotlin.jvm.functions.Function0;

public final class BuiltInsSupplier implements Function0 {
    private final ModuleResolver moduleResolver;

    public BuiltInsSupplier(ModuleResolver moduleResolver) {
        this.moduleResolver = moduleResolver;
    }

    @Override
    public final Object invoke() {
        return ModuleUtils.getBuiltIns(moduleResolver);
    }
}
