/*
 * Deferred call that resolves type aliases through the static
 * ClassMemberResolver.resolveTypeAliases, with both resolvers bound at construction.
 */
package resolution.descriptors;

import kotlin.jvm.functions.Function0;

public final class ResolveTypeAliasesThunk implements Function0 {
    private final DescriptorResolver.ClassMemberResolver classMemberResolver;
    private final DescriptorResolver descriptorResolver;

    public ResolveTypeAliasesThunk(DescriptorResolver.ClassMemberResolver classMemberResolver, DescriptorResolver descriptorResolver) {
        this.classMemberResolver = classMemberResolver;
        this.descriptorResolver = descriptorResolver;
    }

    @Override
    public final Object invoke() {
        // The argument order is member resolver first, then descriptor resolver; nothing is
        // cached, so each invoke repeats the resolution.
        return DescriptorResolver.ClassMemberResolver.resolveTypeAliases(classMemberResolver, descriptorResolver);
    }
}
