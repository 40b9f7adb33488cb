package com.raldafen.feature_labs.domain.usecase

import com.raldafen.core_models.entity.FetchDataStatus
import com.raldafen.feature_labs.domain.models.SystemSettingsItemDomain
import com.raldafen.feature_labs.domain.repository.LabImagingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SystemSettingsUseCase(private val repository: LabImagingRepository) {
    suspend operator fun invoke(key: String): Flow<FetchDataStatus<SystemSettingsItemDomain>> = flow{
        // Collectors see loading before the repository is called.
        emit(FetchDataStatus.IsLoading())

        val apiResponse =
            try {
                repository.getSystemSettings()
            } catch (e: Exception) {
                // Reports the exception's cause, not the exception itself; an exception with no
                // cause is reported itself. When the flow is cancelled, the emit below throws the
                // cancellation, so no Error is emitted.
                Result.failure(e.cause ?: e)
            }
        if (apiResponse.isSuccess) {
            val settings = apiResponse.getOrNull()
            // Keeps only the first setting named key. No match, or a null list, still emits
            // Success with null.
            val itemFound = settings?.firstOrNull { it.name == key }

            emit(FetchDataStatus.Success(itemFound))
        } else {
            val err = apiResponse.exceptionOrNull()
            if (err != null) {
                emit(FetchDataStatus.Error(err))
            } else {
                emit(FetchDataStatus.Error(Throwable("unknown error")))
            }
        }
    }
}
