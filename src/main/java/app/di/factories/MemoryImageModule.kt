/*
 * No fields or methods; the class exists only as a type.
 */
package app.di.factories

class MemoryImageModule
