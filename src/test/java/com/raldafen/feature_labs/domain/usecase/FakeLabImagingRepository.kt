package com.raldafen.feature_labs.domain.usecase

import com.raldafen.feature_labs.domain.models.LabAndImagingHistoryDomain
import com.raldafen.feature_labs.domain.models.SystemSettingsItemDomain
import com.raldafen.feature_labs.domain.repository.LabImagingRepository

/**
 * A LabImagingRepository for the tests: it answers the lists it is given, or, when [failure] is
 * set, answers every call through it, which returns a failed Result or throws.
 */
class FakeLabImagingRepository(
    private val history: List<LabAndImagingHistoryDomain> = emptyList(),
    private val settings: List<SystemSettingsItemDomain> = emptyList(),
    private val failure: (() -> Result<Nothing>)? = null
) : LabImagingRepository {
    var askedAppointmentId: Int? = null

    override suspend fun getLabAndImagingHistory(): Result<List<LabAndImagingHistoryDomain>> =
        failure?.invoke() ?: Result.success(history)

    override suspend fun getSystemSettings(): Result<List<SystemSettingsItemDomain>> =
        failure?.invoke() ?: Result.success(settings)

    override suspend fun cancelLabAppointmentOrder(appointmentId: Int): Result<String> {
        askedAppointmentId = appointmentId
        return failure?.invoke() ?: Result.success("CONF-$appointmentId")
    }
}
