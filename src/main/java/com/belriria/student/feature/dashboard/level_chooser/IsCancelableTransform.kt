/*
 * Returns true only when isCancelable is false and the mode is not a ChangeLevel with
 * isSetDefaultLevelNeeded set.
 */
package com.belriria.student.feature.dashboard.level_chooser

class IsCancelableTransform : suspend (Boolean, RendaToMode) -> Boolean {

    override suspend fun invoke(
        isCancelable: Boolean,
        mode: RendaToMode,
    ) = !isCancelable && !(mode is RendaToMode.ChangeLevel && mode.isSetDefaultLevelNeeded)
}
