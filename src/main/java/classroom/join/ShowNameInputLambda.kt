/*
 * Reports whether the user still needs the screen for changing the name.
 */
package classroom.join

import com.belriria.student.model.user.User

internal class ShowNameInputLambda : suspend (User) -> Boolean {

    override suspend fun invoke(user: User): Boolean {
        return user.isNeedToShowChangeNameScreen
    }
}
