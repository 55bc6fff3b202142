/*
 * Installs a scroll listener on a NestedScrollView and removes it when the given lifecycle owner
 * is destroyed.
 */
package app.ui.view

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner

fun NestedScrollView.bindOnScrollChange(
    lifecycleOwner: LifecycleOwner,
    onScrollChange: (
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) -> Unit
) {
    setOnScrollChangeListener(
        NestedScrollView.OnScrollChangeListener(
            onScrollChange
        )
    )

    // The typed null picks the listener overload of setOnScrollChangeListener.
    lifecycleOwner.runOnDestroy { setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?) }
}
