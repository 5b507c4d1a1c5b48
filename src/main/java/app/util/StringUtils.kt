package app.util

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred

object StringUtils {

    /**
     * Awaits the call and wraps its answer, or what it threw (an HttpException for an error
     * status), in a Result; cancellation is passed on to the caller.
     */
    suspend fun <T> safeApiCall(call: suspend () -> Deferred<T>): Result<T> =
        try {
            Result.success(call().await())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
}
