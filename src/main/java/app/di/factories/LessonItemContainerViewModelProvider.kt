/*
 * Gives a LessonItemContainerFragment its DropDownNotificationViewModel. get() takes the fragment
 * from its instance factory and looks up DropDownNotificationViewModelImpl in the fragment's
 * ViewModelStore, with DropDownNotificationViewModelImplFactory wrapped in ViewModelFactoryWrapper
 * as the creator.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import dagger.internal.Factory
import app.di.internal.InstanceFactory
import dagger.internal.Preconditions
import dropdown.DropDownNotificationViewModel
import dropdown.DropDownNotificationViewModelImpl
import notification.DropDownNotificationViewModelImplFactory
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment

class LessonItemContainerViewModelProvider(
    private val module: LessonItemContainerModule,
    private val fragmentProvider: InstanceFactory<LessonItemContainerFragment>,
    private val providerProvider: DropDownNotificationViewModelImplFactory
): Factory<DropDownNotificationViewModel> {
    override fun get(): DropDownNotificationViewModel {
        val fragment = fragmentProvider.get()
        // The fragment's store keeps the first instance, so later calls return it instead of
        // invoking the wrapped factory again.
        return Preconditions.checkNotNullFromProvides<DropDownNotificationViewModelImpl>(ViewModelProvider(fragment, ViewModelFactoryWrapper(providerProvider)).get<DropDownNotificationViewModelImpl>())
    }
}
