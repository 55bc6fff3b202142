/*
 * Wraps a LevelResource as a Resource<Int> item; construction throws IllegalStateException if the
 * level lacks iconRes or titleRes.
 */
package app.course.chooser

data class CefrLevelItem(
    override val state: ItemState,
    val level: LevelResource
) : Resource<Int>(
    state = state,
    iconRes = level.iconRes ?: error("Missing iconRes for level: $level"),
    title = level.titleRes ?: error("Missing titleRes for level: $level"),
    subTitle = level.subtitleRes,
    isLoading = false,
    showEdit = false
)
