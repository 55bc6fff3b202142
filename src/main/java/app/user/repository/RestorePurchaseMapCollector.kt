package app.user.repository

import com.belriria.student.model.user.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that maps [User] to [Boolean] indicating whether a user is present and is not
 * pro.
 */
internal class RestorePurchaseMapCollector<T>(private val downstream: FlowCollector<Boolean>) :
  FlowCollector<User?> {
  override suspend fun emit(value: User?) {
    // A null user gives null == false, which is false. Only a non-pro user yields true.
    downstream.emit(value?.isPro == false)
  }
}
