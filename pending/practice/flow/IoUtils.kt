/*
 * Stateless static helpers that close a resource without losing an earlier exception, raise a
 * ParserException when a check fails, take the last element, prune a list by index range and
 * filter, and map primitive classes to their boxed classes. They share no state and can be called
 * in any order.
 */
package practice.flow

import androidx.media3.common.ParserException
import c1.H_2
import com.google.common.base.Predicate
import java.io.Closeable

public object IoUtils : H_2 {
    @JvmStatic
    public fun Closeable?.closeFinally(cause: Throwable?) {
        when {
            this == null -> {
            }

            // With no earlier failure, an exception from close propagates. Otherwise it is
            // attached to cause as suppressed, so the caller sees the original failure.
            cause == null -> close()
            else ->
                try {
                    close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
        }
    }

    @JvmStatic
    @Throws(ParserException::class)
    public fun checkArgument(errorMessage: String?, expression: Boolean) {
        if (!expression) throw ParserException.createForMalformedContainer(errorMessage, null)
    }

    @JvmStatic
    public fun <T> Iterable<T>.last(): T {
        if (this is List<T>) {
            return if (isEmpty()) throw NoSuchElementException() else get(lastIndex)
        } else {
            // An empty iterable that is not a list throws NoSuchElementException from
            // iterator.next(), the same as the list branch.
            val iterator = iterator()
            var lastElement = iterator.next()
            while (iterator.hasNext()) {
                lastElement = iterator.next()
            }
            return lastElement
        }
    }

    @JvmStatic
    public fun <T> MutableList<T>.removeIfInRange(
        filter: Predicate<T>,
        fromIndex: Int,
        toIndex: Int
    ) {
        // Both loops walk downward, so a removal never shifts an index that is still to be
        // visited. Past toIndex only filtered elements go, every element from fromIndex to toIndex
        // - 1 goes, and toIndex itself stays. Example: [a,b,c,d,e] with from 1 and to 3 checks
        // only e, then removes c and b, leaving [a,d] plus e if the filter rejected it.
        for (i in lastIndex downTo toIndex + 1) {
            if (filter.apply(get(i))) {
                removeAt(i)
            }
        }
        for (i in toIndex - 1 downTo fromIndex) {
            removeAt(i)
        }
    }

    @JvmStatic
    public fun wrapPrimitive(clazz: Class<*>): Class<*> {
        // For example, int maps to Integer and void to Void; reference classes are returned
        // unchanged.
        if (clazz == Int::class.javaPrimitiveType) {
            return Int::class.javaObjectType
        } else if (clazz == Float::class.javaPrimitiveType) {
            return Float::class.javaObjectType
        } else if (clazz == Byte::class.javaPrimitiveType) {
            return Byte::class.javaObjectType
        } else if (clazz == Double::class.javaPrimitiveType) {
            return Double::class.javaObjectType
        } else if (clazz == Long::class.javaPrimitiveType) {
            return Long::class.javaObjectType
        } else if (clazz == Char::class.javaPrimitiveType) {
            return Char::class.javaObjectType
        } else if (clazz == Boolean::class.javaPrimitiveType) {
            return Boolean::class.javaObjectType
        } else if (clazz == Short::class.javaPrimitiveType) {
            return Short::class.javaObjectType
        } else if (clazz == Void.TYPE) {
            return Void::class.java
        }
        return clazz
    }
}
