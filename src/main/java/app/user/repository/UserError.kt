package app.user.repository

/** The errors of the user's logins that [UserRepositoryImpl] emits as a [NetResult.Failure], with their [cause]. */
sealed class UserError(cause: Throwable?) : Exception(cause) {

    /** A login (DKT, Neptun, Google, Facebook, trial...) failed, or the server's answer had no session in it. */
    class AuthenticationFailed(cause: Throwable? = null) : UserError(cause)

    /** The public administrations could not be loaded. */
    class PublicAdministrationServerError(cause: Throwable? = null) : UserError(cause)

    /** Polling the result of the public administration login failed, or the login was not accepted. */
    class PollFailed(cause: Throwable? = null) : UserError(cause)
}
