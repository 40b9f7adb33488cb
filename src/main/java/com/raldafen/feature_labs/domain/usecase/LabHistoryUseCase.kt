package com.raldafen.feature_labs.domain.usecase

import com.raldafen.core_models.entity.FetchDataStatus
import com.raldafen.feature_labs.domain.models.LabAndImagingHistoryDomain
import com.raldafen.feature_labs.domain.repository.LabImagingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LabHistoryUseCase(private val repository: LabImagingRepository) {
    /**
     * Each collection calls the repository again, emitting IsLoading, then one Success or Error.
     */
    suspend operator fun invoke(): Flow<FetchDataStatus<List<LabAndImagingHistoryDomain>>> = flow {
        emit(FetchDataStatus.IsLoading())
        val apiResponse =
            try {
                repository.getLabAndImagingHistory()
            } catch (exception: Exception) {
                // Only the exception's cause is passed on; when it has none, the exception itself.
                // Only the repository call is caught, so what a collector throws passes through.
                Result.failure(exception.cause ?: exception)
            }
        // An empty list still counts as Success.
        apiResponse.getOrNull()?.let { labHistoryList ->
            emit(FetchDataStatus.Success(labHistoryList))
        } ?: apiResponse.exceptionOrNull()?.let {
            emit(FetchDataStatus.Error(it))
        } ?: emit(FetchDataStatus.Error(Throwable("unknown error")))
    }
}
