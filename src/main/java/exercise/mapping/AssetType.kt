package exercise.mapping

/** The kind of a lesson's asset (AssetDto "asset_type"). */
enum class AssetType {
    AUDIO,
    VIDEO,
    IMAGE,
}
