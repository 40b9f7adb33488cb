package com.raldafen.core_models.entity

/**
 * The status of a fetch as a use case emits it: loading first, then the data or the error.
 */
sealed class FetchDataStatus<T> {
    class IsLoading<T> : FetchDataStatus<T>()

    /** [data] may be null, as when no setting has the key asked for. */
    class Success<T>(val data: T?) : FetchDataStatus<T>()

    class Error<T>(val throwable: Throwable) : FetchDataStatus<T>()
}
