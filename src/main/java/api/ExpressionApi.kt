/*
 * Retrofit calls over expressions: paged lists that are active, passive, filtered by tag or
 * favourite, plus the tag list, a single expression, and a POST that marks one expression as
 * favourite. Every list call takes a page number, getExpressionsByTag also takes a tag id, and all
 * of them decode into ExpressionListDto.
 */
package api

import app.dto.ExpressionDto
import practice.ExpressionListDto
import practice.ExpressionStatisticsDto
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ExpressionApi {
    @GET("2/contents/expressions/all/active")
    suspend fun getActiveExpressions(
        @Query("page") page: Int
    ): ExpressionListDto

    @GET("2/contents/expressions/all/passive")
    suspend fun getPassiveExpressions(
        @Query("page") page: Int
    ): ExpressionListDto

    @GET("2/contents/expression_tags")
    suspend fun getExpressionTags(): ExpressionStatisticsDto

    /**
     * The categoryId parameter is sent under the query name tag_id.
     */
    @GET("2/contents/expressions/all/any")
    suspend fun getExpressionsByTag(
        @Query("tag_id") categoryId: Long,
        @Query("page") page: Int
    ): ExpressionListDto

    @POST("1/contents/favourite_expression/{expression_id}")
    suspend fun favouriteExpression(
        @Path("expression_id") id: Long
    ): ExpressionDto

    @GET("2/contents/expressions/favourite/any")
    suspend fun getFavouriteExpressions(
        @Query("page") page: Int
    ): ExpressionListDto

    @GET("1/contents/expression/{expression_id}")
    suspend fun getExpression(
        @Path("expression_id") id: Long
    ): ExpressionDto
}
