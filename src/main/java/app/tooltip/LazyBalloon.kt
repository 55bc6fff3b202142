/*
 * Creates a tooltip Balloon on the first read of value and caches it for later reads. The factory
 * is instantiated by reflection through its no-argument constructor, and the config lambda runs
 * only at that first read.
 */
package app.tooltip

import androidx.fragment.app.Fragment
import com.skydoves.balloon.Balloon
import com.belriria.student.architecture.base.BaseFragment
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * A [Lazy] implementation for Balloon.
 */
internal class LazyBalloon<out C : TooltipConfig, out F : TooltipFactory<C>>(
    fragment: BaseFragment, private val factory: KClass<out F>, private val tooltipConfig: () -> C
) : Lazy<Balloon>, Serializable {

    /**
     * hold the fragment for using its context and lifecycle owner.
     */
    private val fragment: Fragment = fragment

    /**
     * preserve cached balloon.
     */
    private var cached: Balloon? = null

    override val value: Balloon
        get() {
            return cached ?: run {
                // Throws IllegalArgumentException when the fragment is not attached to a context.
                require(fragment.context != null) { "Balloon cannot be initialized. The passed fragment's context is null." }
                @Suppress("UNCHECKED_CAST") val f = factory.java.getDeclaredConstructor().newInstance() as F

                // Prefers the view lifecycle when a view exists, and otherwise uses the fragment's
                // own lifecycle.
                val lifecycleOwner = if (fragment.view != null) {
                    fragment.viewLifecycleOwner
                } else {
                    fragment
                }

                val balloon = f.create(fragment.requireActivity(), lifecycleOwner, tooltipConfig())
                cached = balloon
                balloon
            }
        }

    override fun isInitialized(): Boolean = cached != null

    /**
     * Never forces creation of the balloon.
     */
    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
