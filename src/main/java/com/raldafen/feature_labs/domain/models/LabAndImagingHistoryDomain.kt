/*
 * Immutable holder for one lab or imaging history entry, using the enums in this package for
 * company and order kind, and keeping each appointment time both as a formatted string and as a
 * ZonedDateTime.
 */
package com.raldafen.feature_labs.domain.models

import java.time.ZonedDateTime

/**
 * Every property has a default, so callers pass only the fields they have; the Boolean flags
 * default to false but still accept null.
 */
data class LabAndImagingHistoryDomain(
    val id: Int? = null,
    val documentId: Int? = null,
    val orderingProviderName: String? = null,
    val uploadDate: ZonedDateTime? = null,
    val testName: String? = null,
    val labName: LabCompanyDomain? = null,
    val orderType: OrderType? = null,
    val custAppointmentId: Int? = null,
    val labAppointmentId: Int? = null,
    val lab: String? = null,
    val labAppointmentDateTimeFormatted: String? = null,
    val imagingAppointmentDateTimeFormatted: String? = null,
    val labAddress: String? = null,
    val labPhone: String? = null,
    val appointmentPracticeName: String? = null,
    val appointmentDate: String? = null,
    val appointmentLocation: String? = null,
    val hasLabAppointment: Boolean? = false,
    val hasImagingAppointment: Boolean? = false,
    val orderId: Int? = null,
    val labZonedTime: ZonedDateTime? = null,
    val imagingZonedTime: ZonedDateTime? = null,
    val completedOn: ZonedDateTime? = null,
    val documentUrl: String? = null,
    val documentMimeType: String? = null,
    val isFromAnnualWellness: Boolean? = false
)
