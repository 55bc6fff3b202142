package action

import androidx.lifecycle.ViewModel

/** Creates the [EventChannel]s of view models. */
object EventChannelFactory {

    /** A channel for the actions of [viewModel], closed when the view model is cleared. */
    @JvmStatic
    fun <T> create(viewModel: ViewModel): EventChannel<T> = EventChannel(viewModel)

    /** Same as [create]. */
    @JvmStatic
    fun <T> createEventChannel(viewModel: ViewModel): EventChannel<T> = create(viewModel)
}

/** A channel for the actions of [viewModel]; same as [EventChannelFactory.create]. */
@JvmName("actionChannelOf")
fun <T> actionChannel(viewModel: ViewModel): EventChannel<T> = EventChannelFactory.create(viewModel)

/** A channel for the actions of this view model; same as [EventChannelFactory.create]. */
fun <T> ViewModel.actionChannel(): EventChannel<T> = EventChannelFactory.create(this)

/** A channel for the actions of [viewModel]; same as [EventChannelFactory.create]. */
@JvmName("eventChannelOf")
fun <T> eventChannel(viewModel: ViewModel): EventChannel<T> = EventChannelFactory.create(viewModel)

/** A channel for the actions of this view model; same as [EventChannelFactory.create]. */
fun <T> ViewModel.eventChannel(): EventChannel<T> = EventChannelFactory.create(this)

/** A channel for the actions of [viewModel]; same as [EventChannelFactory.create]. */
fun <T> createActionChannel(viewModel: ViewModel): EventChannel<T> = EventChannelFactory.create(viewModel)

/** A channel for the actions of this view model; same as [EventChannelFactory.create]. */
fun <T> ViewModel.createEventChannel(): EventChannel<T> = EventChannelFactory.create(this)

/** A channel for the actions of this view model; same as [EventChannelFactory.create]. */
fun <T> ViewModel.mainEventChannel(): EventChannel<T> = EventChannelFactory.create(this)
