/*
 * Deferred call that fetches the package descriptors of the captured module resolver each time
 * invoke runs.
 */
package resolution.descriptors;

import kotlin.jvm.functions.Function0;

public final class PackageDescriptorsThunk implements Function0 {
    private final ModuleResolver moduleResolver;

    public PackageDescriptorsThunk(ModuleResolver moduleResolver) {
        this.moduleResolver = moduleResolver;
    }

    @Override
    public final Object invoke() {
        return ModuleResolver.getPackageDescriptors(moduleResolver);
    }
}
