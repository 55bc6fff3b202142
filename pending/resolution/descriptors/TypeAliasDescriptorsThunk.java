/*
 * Zero-argument function that fetches the type alias descriptors of the captured module resolver
 * on each invoke.
 */
package resolution.descriptors;

import kotlin.jvm.functions.Function0;

public final class TypeAliasDescriptorsThunk implements Function0 {
    private final ModuleResolver moduleResolver;

    public TypeAliasDescriptorsThunk(ModuleResolver moduleResolver) {
        this.moduleResolver = moduleResolver;
    }

    @Override
    public final Object invoke() {
        return ModuleResolver.getTypeAliasDescriptors(moduleResolver);
    }
}
