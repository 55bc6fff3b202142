package app.di.factories

/** The application module the app-wide factories belong to. */
class AppModule
