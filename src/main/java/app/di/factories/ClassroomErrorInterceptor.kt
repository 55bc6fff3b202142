/*
 * OkHttp interceptor that lets status-200 responses through and converts any other response into a
 * thrown ClassroomApiError. The error body is read from a buffered copy as UTF-8 and mapped by
 * Gson onto ClassroomApiErrorDto. Its message, status, code and type are then copied into the
 * exception. A body that Gson fails to parse is rethrown as a plain IOException.
 */
package app.di.factories

import com.google.gson.Gson
import com.belriria.student.network.error.ClassroomApiError
import com.belriria.student.network.error.ClassroomApiError.ClassroomApiErrorType
import com.belriria.student.network.error.ClassroomApiErrorDto
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

class ClassroomErrorInterceptor(val gson: Gson) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)

        // Only exactly 200 is let through; every other code, including other 2xx, is handled as an
        // error response.
        if (response.code == 200) return response

        val responseBody: ResponseBody? = response.body
        var responseBodyString: String? = null
        if (responseBody != null) {
            val source: BufferedSource = responseBody.source()
            // Loads the full body into the source buffer; reading from a clone of it leaves the
            // response body itself unconsumed.
            source.request(Long.MAX_VALUE)
            // Read from a copy so the body itself stays unread
            val buffer: Buffer = source.buffer.clone()
            responseBodyString = buffer.readString(Charset.forName("UTF-8"))
        }

        val classroomApiErrorDto: ClassroomApiErrorDto
        try {
            classroomApiErrorDto = gson.fromJson(responseBodyString, ClassroomApiErrorDto::class.java)
        } catch (e: Exception) {
            // The parse exception is dropped, so callers see only a bare IOException.
            throw IOException()
        }
        val errorMessage: String = classroomApiErrorDto.message
        val errorCode: Int = classroomApiErrorDto.code
        val errorStatus: String = classroomApiErrorDto.status
        val type = classroomApiErrorDto.type

        // Matches the type string against enum constant names exactly and case-sensitively; for
        // example, a null type or any unlisted string resolves to UNKNOWN.
        val errorType: ClassroomApiErrorType = ClassroomApiErrorType.values().firstOrNull { it.name == type } ?: ClassroomApiErrorType.UNKNOWN
        throw ClassroomApiError(errorMessage, errorStatus, errorCode, errorType)
    }
}
