/*
 * Empty class, a separate type from the ChatbotModule the database uses.
 */
package app.di.factories

class ChatbotModule2
