package app.misc

/** What the server said of the user: not known yet, Y a normal user, N restricted. */
enum class RiskState { UNKNOWN, Y, N }
