package errors

import retrofit2.HttpException

object ErrorParser {

    /**
     * The body of the error answer behind an HttpException, or null for any other failure.
     */
    fun getErrorBody(throwable: Throwable): String? =
        (throwable as? HttpException)?.response()?.errorBody()?.string()
}
