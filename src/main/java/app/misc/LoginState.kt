package app.misc

/** Why the user's reward state could not be had: the user is not signed in. */
enum class LoginState { NOT_LOGGED_IN }
