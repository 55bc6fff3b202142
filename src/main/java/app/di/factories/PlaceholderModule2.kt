package app.di.factories

/**
 * Declares an empty class with no members or behaviour.
 */
class PlaceholderModule2 {

}
