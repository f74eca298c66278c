/*
 * Declares the backend's JSON endpoints as a Retrofit interface whose calls return RxJava 2
 * Observables, so each caller picks its threads with subscribeOn and observeOn. The paged
 * endpoints take a page number and a count per page, and the category listing also takes the
 * category id. getInfo returns the raw JsonObject rather than a model class.
 */
package com.zalleren.footscore.client

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiApp {

    @GET("api/get_recent_posts/")
    fun getPostByPage(@Query("page") page: Int, @Query("count") count: Int): Observable<ListPostModel>

    @GET("api/get_category_index/")
    fun getAllCategories(): Observable<CategoriesModel>

    @GET("api/get_category_posts/")
    fun getCategoryDetailsByPage(@Query("id") id: Int, @Query("page") page: Int, @Query("count") count: Int): Observable<CategoryDetailsModel>

    @GET("api/info/")
    fun getInfo(): Observable<JsonObject>

    companion object Factory {
        /**
         * The backend names its fields in snake_case, e.g. title_plain for Posts.titlePlain.
         */
        fun create(baseUrl: String): ApiApp {
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            // Each call builds a new Retrofit instance and proxy.
            // RxJava2CallAdapterFactory.create() makes each request run synchronously on the
            // scheduler that subscribes, which is why callers pass Schedulers.io() to subscribeOn.
            return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(ApiApp::class.java)
        }
    }
}
