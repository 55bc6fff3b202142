/*
 * Zero-argument function that hands the captured module resolver to
 * ModuleResolver.getClassifierDescriptors each time it is invoked.
 */
package resolution.descriptors;

import kotlin.jvm.functions.Function0;

public final class ClassifierDescriptorsThunk implements Function0 {
    private final ModuleResolver moduleResolver;

    public ClassifierDescriptorsThunk(ModuleResolver moduleResolver) {
        this.moduleResolver = moduleResolver;
    }

    @Override
    public final Object invoke() {
        return ModuleResolver.getClassifierDescriptors(moduleResolver);
    }
}
