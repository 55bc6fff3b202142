/*
 * Declares an interface with no members, so implementing it only tags a type.
 */
package app.lesson.progress2

interface LessonMarker
