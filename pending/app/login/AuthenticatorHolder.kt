package app.login

class AuthenticatorHolder(val authenticator: AuthenticatorImpl)
