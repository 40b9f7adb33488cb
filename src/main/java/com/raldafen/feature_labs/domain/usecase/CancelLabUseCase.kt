/*
 * Cancelling runs as a cold flow: each collection emits a loading status, calls the repository
 * once, then emits a Success or an Error status. An exception thrown by the repository becomes a
 * failed Result before it reaches a collector.
 */
package com.raldafen.feature_labs.domain.usecase

import com.raldafen.core_models.entity.FetchDataStatus
import com.raldafen.feature_labs.domain.repository.LabImagingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CancelLabUseCase(private val repository: LabImagingRepository) {
    suspend operator fun invoke(appointmentId: Int): Flow<FetchDataStatus<String>> = flow {
        emit(FetchDataStatus.IsLoading())
        val apiResponse =
            try {
                repository.cancelLabAppointmentOrder(appointmentId)
            } catch (exception: Exception) {
                // Reports the exception's cause, not the exception; with no cause, the exception.
                Result.failure(exception.cause ?: exception)
            }
        // A non-null value is emitted as Success; otherwise the failure's throwable is emitted as
        // Error.
        apiResponse.getOrNull()?.let { confirmationNumber ->
            emit(FetchDataStatus.Success(confirmationNumber))
        } ?: apiResponse.exceptionOrNull()?.let {
            emit(FetchDataStatus.Error(it))
        } ?: emit(FetchDataStatus.Error(Throwable("unknown error")))
    }
}
