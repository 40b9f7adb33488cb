/*
 * Declares the suspending lab operations, each of which wraps its outcome in a Result.
 */
package com.raldafen.feature_labs.domain.repository

import com.raldafen.feature_labs.domain.models.LabAndImagingHistoryDomain
import com.raldafen.feature_labs.domain.models.SystemSettingsItemDomain

interface LabImagingRepository {
    suspend fun getLabAndImagingHistory(): Result<List<LabAndImagingHistoryDomain>>
    suspend fun getSystemSettings(): Result<List<SystemSettingsItemDomain>>
    /**
     * The String this returns on success is what the cancel use case emits as a confirmation.
     */
    suspend fun cancelLabAppointmentOrder(appointmentId: Int): Result<String>
}
