/*
 * No members: this empty class declares no provider methods.
 */
package app.di.factories

class SearchLessonsModule
