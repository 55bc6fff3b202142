/*
 * Empty class held, and passed on as instance, by StudyPlanViewModelFactory and
 * StudyPlanSessionViewModelFactory.
 */
package app.di.factories

class StudyPlanModule
