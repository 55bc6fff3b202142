package classroom.join

/** How the join screen is set up: a code typed by the user, or a class given by a deep link. */
enum class SetupMode {
    DEFAULT,
    PREFILLED_WITH_DEEPLINK,
}
