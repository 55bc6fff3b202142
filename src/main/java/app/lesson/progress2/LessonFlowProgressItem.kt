package app.lesson.progress2

/**
 * An item that counts as one step of the lesson flow progress (an exercise, the lesson content, an expression
 * of the flash cards).
 */
interface LessonFlowProgressItem
