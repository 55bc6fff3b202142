/*
 * Describes one encoded field as a name plus a map from annotation class to value. Equality and
 * hashing use both, so two descriptors with the same name but different tags are not equal.
 * FieldDescriptorBuilder collects tags in a mutable map and build freezes a copy of it, while of
 * gives a descriptor with no properties.
 */
package app.encoding2;

import androidx.annotation.NonNull;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents one of the fields of an object being encoded by an {@link ObjectEncoder}.
 *
 * @see ObjectEncoder
 */
public final class FieldDescriptor {

    public static @NonNull
    FieldDescriptor of(@NonNull String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public final @NonNull
    String getName() {
        return name;
    }

    public final Annotation getAnnotation() {
        // Returns null when no TagAnnotation was added, as with any descriptor made by of.
        return (Annotation) properties.get(app.fieldtags.TagAnnotation.class);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;
        FieldDescriptor other = (FieldDescriptor) o;
        return name.equals(other.name) && properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        // Combines the name and map hashes just as equals compares them, so equal descriptors hash
        // alike.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public final @NonNull
    String toString() {
        return "FieldDescriptor{"
            + "name="
            + name
            + ", properties="
            + properties.values()
            + "}";
    }

    private final String name;
    private final Map<Class<?>, Object> properties;

    public FieldDescriptor(final String name, final Map<Class<?>, Object> properties) {

        this.name = name;
        this.properties = properties;
    }

    public static final class FieldDescriptorBuilder {

        private Map<Class<?>, Object> properties = null;
        private final String name;

        public FieldDescriptorBuilder(String name) {
            this.name = name;
        }

        public final @NonNull
        FieldDescriptor build() {
            // The map is copied before wrapping, so annotations added after build do not change
            // descriptors already built; with none added, the shared empty map is used.
            return new FieldDescriptor(
                name,
                properties == null
                    ? Collections.emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(properties)));
        }

        public final @NonNull
        void addAnnotation(@NonNull app.fieldtags.TagAnnotations.Impl annotation) {
            // The map is created on the first annotation; a later call replaces the earlier one,
            // since the key is always the TagAnnotation class.
            if (properties == null) properties = new HashMap<>();
            properties.put(app.fieldtags.TagAnnotation.class, annotation);
        }
    }
}
