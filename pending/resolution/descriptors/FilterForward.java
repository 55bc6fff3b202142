/*
 * Adapts the static FilterHelper.filter to a one-argument function, binding the helper and the
 * module resolver at construction.
 */
package resolution.descriptors;

import symbols.Descriptor;

import kotlin.jvm.functions.Function1;

public final class FilterForward implements Function1 {
    private final ModuleResolver.FilterHelper filterHelper;
    private final ModuleResolver moduleResolver;

    public FilterForward(ModuleResolver.FilterHelper filterHelper, ModuleResolver moduleResolver) {
        this.filterHelper = filterHelper;
        this.moduleResolver = moduleResolver;
    }

    @Override
    public final Object invoke(Object p) {
        // The argument must be a Descriptor; anything else fails with ClassCastException before
        // filtering.
        return ModuleResolver.FilterHelper.filter(filterHelper, moduleResolver, (Descriptor) p);
    }
}
