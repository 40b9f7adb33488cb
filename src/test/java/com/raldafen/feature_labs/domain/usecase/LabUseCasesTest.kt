/*
 * Checks the three lab use cases against FakeLabImagingRepository, building the fake with just the
 * lists or failure each test needs and then collecting the use case's flow. The helpers chain:
 * outcome requires exactly IsLoading followed by one final status, successData narrows that status
 * to Success and reads its data, and errorsOfEach narrows it to Error and reads its throwable. For
 * failures, the tests expect a failed Result's exception as is, a thrown exception's cause when it
 * has one, and otherwise the thrown exception itself.
 */
package com.raldafen.feature_labs.domain.usecase

import com.raldafen.core_models.entity.FetchDataStatus
import com.raldafen.feature_labs.domain.models.LabAndImagingHistoryDomain
import com.raldafen.feature_labs.domain.models.LabCompanyDomain
import com.raldafen.feature_labs.domain.models.OrderType
import com.raldafen.feature_labs.domain.models.SystemSettingsItemDomain
import com.raldafen.feature_labs.domain.repository.LabImagingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class LabUseCasesTest {
    /**
     * Both items share the key "labs.enabled" with different values, so a lookup by key shows
     * which duplicate wins; the tests expect the first.
     */
    private val settings = listOf(
        SystemSettingsItemDomain("labs.enabled", "true"),
        SystemSettingsItemDomain("labs.enabled", "false")
    )

    /** Collects the use case's flow, checks that it emitted IsLoading and one status more, and returns that one. */
    private fun outcome(useCase: suspend () -> Flow<FetchDataStatus<*>>): FetchDataStatus<*> {
        // toList returns only after the flow completes, and runBlocking waits for it, so every
        // emission is in the list before the size is checked.
        val emitted = runBlocking { useCase().toList() }
        // A flow that emits nothing after IsLoading, or more than one status after it, fails here.
        assertEquals(2, emitted.size)
        assertInstanceOf(FetchDataStatus.IsLoading::class.java, emitted[0])
        return emitted[1]
    }

    /**
     * assertInstanceOf returns the status already cast to Success, so data is read straight off it
     * and may be null.
     */
    private fun successData(useCase: suspend () -> Flow<FetchDataStatus<*>>) =
        assertInstanceOf(FetchDataStatus.Success::class.java, outcome(useCase)).data

    /** The three use cases, each as a call that makes its flow on [repository]. */
    private fun eachUseCase(repository: LabImagingRepository) = listOf<suspend () -> Flow<FetchDataStatus<*>>>(
        { LabHistoryUseCase(repository)() },
        { SystemSettingsUseCase(repository)("labs.enabled") },
        { CancelLabUseCase(repository)(7) }
    )

    /** The throwable of the Error that each of the three use cases ends with on [repository]. */
    private fun errorsOfEach(repository: LabImagingRepository) =
        eachUseCase(repository).map { assertInstanceOf(FetchDataStatus.Error::class.java, outcome(it)).throwable }

    @Test
    fun `history is the repository's list`() {
        val history = listOf(
            LabAndImagingHistoryDomain(id = 1, labName = LabCompanyDomain.QUEST, orderType = OrderType.LAB_ORDER),
            LabAndImagingHistoryDomain(
                id = 2, labName = LabCompanyDomain.LAB_CORP, orderType = OrderType.IMAGING_RESULT,
                isFromAnnualWellness = true
            )
        )
        assertEquals(history, successData { LabHistoryUseCase(FakeLabImagingRepository(history = history))() })
    }

    @Test
    fun `a setting by key is the first of that name`() {
        val repository = FakeLabImagingRepository(settings = settings)
        // assertSame checks identity, so the use case must hand back the ("labs.enabled", "true")
        // item itself and not an equal copy.
        assertSame(settings[0], successData { SystemSettingsUseCase(repository)("labs.enabled") })
    }

    @Test
    fun `cancelling answers the confirmation number for the id asked`() {
        val repository = FakeLabImagingRepository()
        assertEquals("CONF-42", successData { CancelLabUseCase(repository)(42) })
        // The fake records the id it was given, which proves 42 reached the repository and was not
        // only echoed in "CONF-42".
        assertEquals(42, repository.askedAppointmentId)
    }

    @Test
    fun `failures become Error`() {
        val failed = IllegalStateException("server down")
        // The lambda becomes the fake's failure, so all three repository calls return this failed
        // Result.
        errorsOfEach(FakeLabImagingRepository { Result.failure(failed) }).forEach { assertSame(failed, it) }

        val cause = RuntimeException("timeout")
        // Here the repository call throws instead, and the expected throwable is the cause, not
        // the wrapping exception.
        errorsOfEach(FakeLabImagingRepository { throw IllegalStateException("wrapped", cause) })
            .forEach { assertSame(cause, it) }

        val noCause = IllegalStateException("no cause")
        // With no cause to unwrap, the thrown exception itself is expected.
        errorsOfEach(FakeLabImagingRepository { throw noCause }).forEach { assertSame(noCause, it) }
    }

    @Test
    fun `an exception the collector throws reaches it unchanged`() {
        // The collector throws on Success, and the same instance must come out of collect, so a
        // use case must not catch it and turn it into an Error.
        eachUseCase(FakeLabImagingRepository(settings = settings)).forEach { useCase ->
            val thrown = RuntimeException("collector failed")
            val caught = assertThrows(RuntimeException::class.java) {
                runBlocking { useCase().collect { if (it is FetchDataStatus.Success) throw thrown } }
            }
            assertSame(thrown, caught)
        }
    }

    @Test
    fun `a key that no setting has gives Success with null`() {
        val repository = FakeLabImagingRepository(settings = settings)
        // Neither setting has this key, and the expected result is Success with null data rather
        // than an Error.
        assertNull(successData { SystemSettingsUseCase(repository)("no.such.key") })
    }
}
