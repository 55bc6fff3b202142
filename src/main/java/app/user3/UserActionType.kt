package app.user3

enum class UserActionType(val actionType: Int) {
    APP_OPEN(2),
    IN_APP_TIME(3)
}
