/*
 * Empty class declaring no provider methods and holding no state.
 */
package app.di.factories

class LessonTranscriptModule
