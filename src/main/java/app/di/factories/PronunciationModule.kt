/*
 * Empty class with no members, passed to PronunciationViewModelFactory as its module.
 */
package app.di.factories

class PronunciationModule {
}
