/*
 * Deferred call that fetches the module resolver's constructor descriptors anew each time invoke
 * is called, with no caching.
 */
package resolution.descriptors;

import kotlin.jvm.functions.Function0;

public final class ConstructorDescriptorsThunk implements Function0 {
    private final ModuleResolver moduleResolver;

    public ConstructorDescriptorsThunk(ModuleResolver moduleResolver) {
        this.moduleResolver = moduleResolver;
    }

    @Override
    public final Object invoke() {
        return ModuleResolver.getConstructorDescriptors(moduleResolver);
    }
}
