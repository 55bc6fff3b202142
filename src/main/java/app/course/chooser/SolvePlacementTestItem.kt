/*
 * Fixed Resource<Int> row with the placement-test title and icon, also tagged as a Marker; only
 * state varies.
 */
package app.course.chooser

import app.model.Marker
import com.belriria.student.R

data class SolvePlacementTestItem(
    override val state: ItemState
) : Resource<Int>(
    state = state,
    title = R.string.placement_test_chooser,
    iconRes = R.drawable.icon_chooser_placement_test,
    isLoading = false,
    showEdit = false
), Marker
