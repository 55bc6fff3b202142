/*
 * Provides a clock that reports the system wall-clock time, plus static helpers for type handling.
 * The main helper walks a type to the type it stands for. It unwraps an inline-class type to its
 * underlying type, and a type parameter to its representative upper bound, recursing until it
 * reaches an ordinary type. Nullability is carried over at each step. One caller-supplied set of
 * visited type constructors is shared across the whole recursion to stop cycles. The second helper
 * builds TypeAttributes for a given usage.
 */
package classroom.nav

import attributes.TypeAttributes
import bounds.UpperBounds
import checker.TypeRules
import checker.TypeSystemContext
import clock.Clock
import descriptors.TypeParameterDescriptor
import inlineclasses.InlineClassUtils
import javatypes.JavaTypeParameter
import system.TimeProvider
import timing.TimeSource
import types.KotlinType
import types.SimpleType
import types.TypeConstructor
import types.TypeUsage
import typesystem.SimpleTypeMarker
import typesystem.TypeMarker

class TypeUtils : Clock, TimeSource, TimeProvider {
    /**
     * Reads the system clock on each call, so results can jump backward if the device clock is
     * changed.
     */
    override fun currentTimeMillis(): Long = System.currentTimeMillis()
    
    companion object {
        /**
         * Expands inline-class and type-parameter types to the type they stand for;
         * returns null when a type constructor is met a second time.
         */
        @JvmStatic
        fun expandSuperType(type: TypeMarker, hashSet: HashSet<TypeConstructor>): TypeMarker? {
            val context = TypeSystemContext.INSTANCE
            val constructor = TypeSystemContext.INSTANCE.typeConstructor(type)
            // The set is mutated and shared by every recursive call, so reusing one set across
            // unrelated calls makes any constructor seen before yield null.
            if (!hashSet.add(constructor)) {
                return null
            }
            // A null classifier means the constructor is not a type parameter, so only the
            // inline-class check applies.
            val typeParameter = TypeRules.Defaults.typeParameterClassifier(constructor)
            if (typeParameter == null) {
                if (TypeRules.Defaults.isInlineClass(constructor)) {
                    if (type !is KotlinType) {
                        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}".toString())
                    }
                    val underlyingType: SimpleType? = InlineClassUtils.underlyingType(type)
                    if (underlyingType == null) {
                        return null
                    }
                    val expandSuperType = expandSuperType(underlyingType, hashSet)
                    if (expandSuperType == null) {
                        return null
                    }
                    // For a nullable wrapper over Int, the expansion is primitive, so the wrapper
                    // type itself is returned. For a nullable wrapper over a non-null String, the
                    // result is String made nullable.
                    return if (TypeRules.Defaults.isNullable(type)) {
                        if (TypeRules.Defaults.isNullable(expandSuperType) || ((expandSuperType is SimpleTypeMarker) && TypeRules.Defaults.isPrimitive(expandSuperType))) {
                            type
                        } else {
                            context.makeNullable(expandSuperType)
                        }
                    } else {
                        expandSuperType
                    }
                }
                // Ordinary class types are their own expansion.
                return type
            }
            if (typeParameter !is TypeParameterDescriptor) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $typeParameter, ${typeParameter::class}".toString())
            }
            val upperBound = UpperBounds.representativeUpperBound(typeParameter)
            val expandSuperType2 = expandSuperType(upperBound, hashSet)
            if (expandSuperType2 != null) {
                // When a nullable type parameter's bound is an inline class or primitive and
                // expands to a primitive, the nullable bound is returned rather than a nullable
                // primitive.
                val upperBoundInlineOrPrimitive = TypeRules.Defaults.isInlineClass(context.typeConstructor(upperBound)) || ((upperBound is SimpleTypeMarker) && TypeRules.Defaults.isPrimitive(upperBound))
                if ((expandSuperType2 is SimpleTypeMarker) && TypeRules.Defaults.isPrimitive(expandSuperType2) && TypeRules.Defaults.isNullable(type) && upperBoundInlineOrPrimitive) {
                    return context.makeNullable(upperBound)
                }
                // Only an explicit nullable mark on the parameter forces the result nullable here,
                // while the check above uses the broader nullability test.
                return if (TypeRules.Defaults.isNullable(expandSuperType2) || !TypeRules.Defaults.isMarkedNullable(type)) {
                    expandSuperType2
                } else {
                    context.makeNullable(expandSuperType2)
                }
            }
            // Reached when the bound chain revisits a constructor or an inline class has no
            // underlying type.
            return null
        }

        // With the defaults, both flags are false and the parameter set is null. A given
        // upperBoundOf becomes a one-element set.
        @JvmStatic
        fun createContext(
            usage: TypeUsage,
            isForAnnotation: Boolean = false,
            isRaw: Boolean = false,
            upperBoundOf: JavaTypeParameter? = null
        ): TypeAttributes = TypeAttributes(usage, isRaw, isForAnnotation, if (upperBoundOf != null) setOf(upperBoundOf) else null, 34)
    }
}
