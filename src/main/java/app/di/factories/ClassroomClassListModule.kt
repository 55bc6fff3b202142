/*
 * An empty type: no fields, methods or bindings are declared.
 */
package app.di.factories

class ClassroomClassListModule
