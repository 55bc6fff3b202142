/*
 * Maps a module image name and an item state to a drawable resource id.
 */
package app.rendato

import androidx.annotation.DrawableRes
import app.course.chooser.ItemState

/**
 * Only the three names listed here, each with DEFAULT, SELECTED or DISABLED, match. For example,
 * "enpam_module1_img" with SELECTED returns that module's selected id, and any other name or state
 * throws IllegalArgumentException.
 */
@DrawableRes
internal fun String.getModuleDrawableRes(state: ItemState): Int = when {
    equals("enpam_module1_img") && state == ItemState.DEFAULT -> 2131231738
    equals("enpam_module1_img") && state == ItemState.SELECTED -> 2131231740
    equals("enpam_module1_img") && state == ItemState.DISABLED -> 2131231739
    equals("enpam_module2_img") && state == ItemState.DEFAULT -> 2131231741
    equals("enpam_module2_img") && state == ItemState.SELECTED -> 2131231743
    equals("enpam_module2_img") && state == ItemState.DISABLED -> 2131231742
    equals("enpam_module3_img") && state == ItemState.DEFAULT -> 2131231744
    equals("enpam_module3_img") && state == ItemState.SELECTED -> 2131231746
    equals("enpam_module3_img") && state == ItemState.DISABLED -> 2131231745
    else -> throw IllegalArgumentException("Can`t predicate drawable res for id: $this")
}
