/*
 * One-argument function that forwards a descriptor to ClassMemberResolver.resolveNestedClasses
 * together with the captured member resolver.
 */
package resolution.descriptors;

import symbols.Descriptor;

import kotlin.jvm.functions.Function1;

public final class ResolveNestedClassesDelegate implements Function1 {
    private final DescriptorResolver.ClassMemberResolver classMemberResolver;

    public ResolveNestedClassesDelegate(DescriptorResolver.ClassMemberResolver classMemberResolver) {
        this.classMemberResolver = classMemberResolver;
    }

    @Override
    public final Object invoke(Object p) {
        // The raw Object argument is cast to Descriptor, so any other type throws
        // ClassCastException.
        return DescriptorResolver.ClassMemberResolver.resolveNestedClasses(classMemberResolver, (Descriptor) p);
    }
}
