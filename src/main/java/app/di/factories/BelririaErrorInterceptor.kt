/*
 * OkHttp interceptor that passes status-200 responses through untouched and turns every other
 * response into a thrown exception. It reads a copy of the error body as UTF-8 text and parses it
 * with Gson. From the nested "error" object it takes the code and message and throws
 * BelririaApiError with them. A body that cannot be parsed or cast into that shape becomes a plain
 * IOException instead.
 */
package app.di.factories

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.belriria.student.network.error.BelririaApiError
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

class BelririaErrorInterceptor(val gson: Gson) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)

        // Only exactly 200 passes, so other 2xx codes such as 201 or 204 still go through error
        // parsing below.
        if (response.code == 200) return response

        val responseBody: ResponseBody? = response.body
        var responseBodyString: String? = null
        if (responseBody != null) {
            val source: BufferedSource = responseBody.source()
            // Pulls the entire body into the source buffer so that the clone below holds all of
            // it.
            source.request(Long.MAX_VALUE)
            // Read from a copy so the body itself stays unread
            val buffer: Buffer = source.buffer.clone()
            responseBodyString = buffer.readString(Charset.forName("UTF-8"))
        }

        var errorJsonObject: JsonObject
        try {
            errorJsonObject = gson.fromJson(responseBodyString, JsonObject::class.java)
            // A parse failure, or an "error" member that is missing or not an object, fails here
            // and is rethrown as IOException by the catch.
            errorJsonObject = errorJsonObject.get("error") as JsonObject
        } catch (e: Exception) {
            throw IOException()
        }

        // These reads sit outside the try, so a missing "code" or "message" member fails as an
        // unchecked exception rather than IOException.
        val errorCode: Int = errorJsonObject.get("code").asInt
        val errorMessage: String = errorJsonObject.get("message").asString
        throw BelririaApiError(errorCode, errorMessage)
    }
}
