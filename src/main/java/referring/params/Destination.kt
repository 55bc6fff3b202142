package referring.params

/** The screen that handles a promotion deep link: the home screen once onboarded, else the welcome screen. */
enum class Destination {
    HOME,
    WELCOME,
}
