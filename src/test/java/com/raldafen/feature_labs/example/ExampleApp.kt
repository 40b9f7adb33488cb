/*
 * Runs the three use cases against an in-memory repository and prints each status as it arrives.
 * InMemoryLabImagingRepository returns fixed history and settings lists and builds a confirmation
 * string from the id it is given, and none of its calls fail. main calls the use cases one after
 * another inside one runBlocking, so the output of one use case never mixes with the next.
 */
package com.raldafen.feature_labs.example

import com.raldafen.core_models.entity.FetchDataStatus
import com.raldafen.feature_labs.domain.models.LabAndImagingHistoryDomain
import com.raldafen.feature_labs.domain.models.LabCompanyDomain
import com.raldafen.feature_labs.domain.models.OrderType
import com.raldafen.feature_labs.domain.models.SystemSettingsItemDomain
import com.raldafen.feature_labs.domain.repository.LabImagingRepository
import com.raldafen.feature_labs.domain.usecase.CancelLabUseCase
import com.raldafen.feature_labs.domain.usecase.LabHistoryUseCase
import com.raldafen.feature_labs.domain.usecase.SystemSettingsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import java.time.ZonedDateTime

/**
 * The example plays the app that uses the library: it hands in its own repository, here an
 * in-memory one, and prints every status the three use cases emit.
 */
class InMemoryLabImagingRepository : LabImagingRepository {
    /**
     * The three entries are a lab order with an appointment, an imaging result with a completion
     * time and the annual-wellness flag, and a lab result; fields that are not named take the
     * class defaults.
     */
    private val history = listOf(
        LabAndImagingHistoryDomain(
            id = 1, testName = "Lipid panel", labName = LabCompanyDomain.QUEST,
            orderType = OrderType.LAB_ORDER, labAppointmentId = 501, hasLabAppointment = true
        ),
        LabAndImagingHistoryDomain(
            id = 2, testName = "Chest X-ray", orderType = OrderType.IMAGING_RESULT,
            completedOn = ZonedDateTime.parse("2026-11-30T09:15:00Z"), isFromAnnualWellness = true
        ),
        LabAndImagingHistoryDomain(
            id = 3, testName = "CBC", labName = LabCompanyDomain.LAB_CORP, orderType = OrderType.LAB_RESULT
        )
    )
    /**
     * Each key appears only once, so each lookup in main matches at most one item.
     */
    private val settings = listOf(
        SystemSettingsItemDomain("labs.scheduling.enabled", "true"),
        SystemSettingsItemDomain("labs.support.phone", "555-0100")
    )

    override suspend fun getLabAndImagingHistory() = Result.success(history)
    override suspend fun getSystemSettings() = Result.success(settings)
    /**
     * The confirmation is built from the id, so the "cancel 501" run ends with Success CXL-501.
     */
    override suspend fun cancelLabAppointmentOrder(appointmentId: Int) = Result.success("CXL-$appointmentId")
}

/**
 * collect suspends until the flow completes, so every status of one use case is printed before the
 * caller moves on, and the when covers all three subclasses.
 */
private suspend fun <T> printStatuses(name: String, statuses: Flow<FetchDataStatus<T>>) = statuses.collect {
    when (it) {
        is FetchDataStatus.IsLoading -> println("$name: IsLoading")
        is FetchDataStatus.Success -> println("$name: Success ${it.data}")
        is FetchDataStatus.Error -> println("$name: Error ${it.throwable}")
    }
}

fun main() = runBlocking {
    val repository = InMemoryLabImagingRepository()
    printStatuses("history", LabHistoryUseCase(repository)())
    printStatuses("setting labs.support.phone", SystemSettingsUseCase(repository)("labs.support.phone"))
    // No setting has this key; the tests expect a missing key to end in Success with null data.
    printStatuses("setting labs.unknown", SystemSettingsUseCase(repository)("labs.unknown"))
    printStatuses("cancel 501", CancelLabUseCase(repository)(501))
}
