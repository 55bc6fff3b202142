/*
 * Empty class; the token cipher's settings are read by AppComponentImpl.
 */
package app.di.factories

class CryptoModule
