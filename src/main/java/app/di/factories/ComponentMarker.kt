/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package app.di.factories

public class ComponentMarker
