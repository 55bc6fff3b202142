/*
 * Declares DefaultHaptics as a HapticBase subtype that adds no members of its own.
 */
package haptics.base

interface DefaultHaptics : HapticBase
