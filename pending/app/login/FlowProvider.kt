package app.login

import kotlinx.coroutines.flow.Flow

interface FlowProvider {
    fun provideFlow(): Flow<DeviceResponse?>
}
