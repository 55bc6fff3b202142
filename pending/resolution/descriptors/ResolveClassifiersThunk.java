/*
 * Deferred call that resolves classifiers through the static
 * ClassMemberResolver.resolveClassifiers, with both resolvers bound at construction.
 */
package resolution.descriptors;

import kotlin.jvm.functions.Function0;

public final class ResolveClassifiersThunk implements Function0 {
    private final DescriptorResolver.ClassMemberResolver classMemberResolver;
    private final DescriptorResolver descriptorResolver;

    public ResolveClassifiersThunk(DescriptorResolver.ClassMemberResolver classMemberResolver, DescriptorResolver descriptorResolver) {
        this.classMemberResolver = classMemberResolver;
        this.descriptorResolver = descriptorResolver;
    }

    @Override
    public final Object invoke() {
        // The member resolver goes first and the descriptor resolver second, which matches the
        // static method's parameters; the work runs on every invoke.
        return DescriptorResolver.ClassMemberResolver.resolveClassifiers(classMemberResolver, descriptorResolver);
    }
}
