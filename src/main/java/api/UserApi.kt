/*
 * Retrofit interface for the user account endpoints: profile reads by scope, zero-password and
 * identity-provider sign-in, profile updates, streak history, timer sync and account deletion.
 * Each call is a suspend function that returns the decoded response body. Extra request headers
 * come either from the companion constants or from a header parameter.
 */
package api

import api.request.DktLoginRequest
import api.request.InitiateNeptunLoginRequest
import api.request.InitiatePublicAdministrationLoginRequest
import api.request.LoginRequest
import api.request.PollZeroPasswordLoginRequest
import api.request.SyncTimerRequest
import api.request.UpdateLanguagesRequest
import api.request.UpdateLevelRequest
import api.request.UpdateNameRequest
import api.request.UpdateUserRequest
import api.request.UserActionRequest
import app.dto.InitiateZeroPasswordLoginDto
import app.dto.ProfileDto
import app.dto.StreakDto
import app.dto.UserDto
import app.progress.CurrentLevelInfoDto
import app.progress.ProfileProgressDto
import zenreria.ZenreRiaStatisticsDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {

    /**
     * The scopes query in the path selects which parts of the profile the server returns, so these
     * reads share one path with different scope lists.
     */
    @GET("1/users/profile?scopes[]=user")
    suspend fun getProfileUser(): ProfileDto

    @GET("1/users/profile?scopes[]=language_progress")
    suspend fun getLanguageProgress(): ProfileProgressDto

    @GET("1/users/profile?scopes[]=user&scopes[]=my_results")
    suspend fun getProfileWithResults(): ProfileDto

    @GET("1/users/profile?scopes=current_island_info")
    suspend fun getCurrentIslandInfo(): CurrentLevelInfoDto

    @POST("1/users/poll_zero_password_authentication")
    suspend fun pollZeroPasswordAuthentication(@Body body: PollZeroPasswordLoginRequest): UserDto

    @POST("1/users/initiate_zero_password_authentication_neptun")
    suspend fun initiateZeroPasswordAuthenticationNeptun(@Body body: InitiateNeptunLoginRequest): InitiateZeroPasswordLoginDto

    /**
     * Adds the forced-language header to this request only.
     */
    @POST("1/users/initiate_zero_password_authentication")
    @Headers(FORCE_HUNGARIAN)
    suspend fun initiateZeroPasswordAuthentication(@Body body: InitiatePublicAdministrationLoginRequest): InitiateZeroPasswordLoginDto

    /**
     * Retrofit appends page as a query parameter, so page 2 requests
     * 2/users/streak_history?page=2.
     */
    @GET("2/users/streak_history")
    suspend fun getStreakHistory(@Query("page") page: Int): StreakDto

    @POST("1/users/profile")
    suspend fun putProfile(@Body body: UpdateNameRequest):
            ProfileDto

    @POST("1/users/user_action")
    suspend fun postUserAction(@Body body: UserActionRequest): UserDto

    /**
     * Both profile-field posts send the Prevent-Learned-Language-Difference-Error header;
     * postProfile below uses the same path without it.
     */
    @POST("1/users/profile/")
    @Headers(DONT_DELETE_LEARNED_LANGUAGE_HEADER)
    suspend fun postProfileSettings(@Body body: UpdateUserRequest):
            ProfileDto

    @POST("1/users/profile/")
    @Headers(DONT_DELETE_LEARNED_LANGUAGE_HEADER)
    suspend fun postProfileLanguage(@Body body: UpdateLanguagesRequest):
            ProfileDto

    @POST("1/users/profile/")
    suspend fun postProfile(@Body body: UpdateLevelRequest): ProfileDto

    @POST("1/users/destroy")
    suspend fun deleteUser(): Any

    @POST("1/users/sync_timer")
    suspend fun syncTimer(
        @Body body: SyncTimerRequest
    ): ZenreRiaStatisticsDto

    /**
     * Retrofit sends the Boolean as its text, so the Skip-Auth-Token header carries true or false.
     */
    @POST("1/users/login/")
    suspend fun login(@Body body: LoginRequest, @Header("Skip-Auth-Token") skipAuthToken: Boolean): UserDto

    @POST("1/users/idp_authentication")
    suspend fun authenticateIdp(@Body body: DktLoginRequest): UserDto

    companion object {
        const val FORCE_HUNGARIAN: String = "Forced-Accept-Languages: hu"
        const val DONT_DELETE_LEARNED_LANGUAGE_HEADER: String =
            "Prevent-Learned-Language-Difference-Error: true"
    }
}
