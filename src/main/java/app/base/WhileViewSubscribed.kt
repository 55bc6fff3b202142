package app.base

import kotlinx.coroutines.flow.SharingStarted

/** [BaseViewModelImpl.whileViewSubscribed] in the call form that some view models use. */
fun BaseViewModelImpl.getWhileViewSubscribed(): SharingStarted = whileViewSubscribed
