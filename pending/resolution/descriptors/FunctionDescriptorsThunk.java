/*
 * Zero-argument function that returns ModuleResolver.getFunctionDescriptors for the captured
 * resolver, computing it again on each invoke.
 */
package resolution.descriptors;

import kotlin.jvm.functions.Function0;

public final class FunctionDescriptorsThunk implements Function0 {
    private final ModuleResolver moduleResolver;

    public FunctionDescriptorsThunk(ModuleResolver moduleResolver) {
        this.moduleResolver = moduleResolver;
    }

    @Override
    public final Object invoke() {
        return ModuleResolver.getFunctionDescriptors(moduleResolver);
    }
}
