/*
 * Zero-argument function that hands the captured module resolver to getPropertyDescriptors on
 * every invoke, with no caching.
 */
package resolution.descriptors;

import kotlin.jvm.functions.Function0;

public final class PropertyDescriptorsThunk implements Function0 {
    private final ModuleResolver moduleResolver;

    public PropertyDescriptorsThunk(ModuleResolver moduleResolver) {
        this.moduleResolver = moduleResolver;
    }

    @Override
    public final Object invoke() {
        return ModuleResolver.getPropertyDescriptors(moduleResolver);
    }
}
