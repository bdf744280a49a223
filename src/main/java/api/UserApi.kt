/*
 * Declares the Retrofit HTTP calls for login, registration, logout, password changes, user
 * profiles, profile images, social links and contact messages, each as a suspend function whose
 * result is a BaseResponse wrapping that call's payload. Requests go out in three shapes:
 * form-encoded fields, multipart parts (needed wherever an image file can travel), or a single
 * request body object for adding socials.
 */
package api

import com.solvevio.leedo.data.model.AddSocialRequest
import com.solvevio.leedo.data.model.BaseResponse
import com.solvevio.leedo.data.model.SocialLink
import com.solvevio.leedo.data.model.UserResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

interface  UserApi {
    @FormUrlEncoded
    @POST ("user/auth/login")
    /**
     * The Firebase token is sent together with the email and password, so the caller must have it
     * before logging in.
     */
    suspend fun login(@Field("email") email:String,
                      @Field("password")password:String,
                      @Field("firebase_token")firebaseToken:String):BaseResponse<UserResponse>

    @FormUrlEncoded
    @POST ("contact-us/create")
    suspend fun createContact(@Field("name") name: String, @Field("email") email: String, @Field("phone") phone: String, @Field("message") message: String): BaseResponse<Any>

    /**
     * Every text field must already be wrapped in a RequestBody. A null image parameter is skipped
     * by Retrofit, so registering without a picture sends only the six text parts.
     */
    @Multipart
    @POST("user/auth/register")
    suspend fun register(
        @Part("name") name: RequestBody,
        @Part("slug") slug: RequestBody,
        @Part("email") email: RequestBody,
        @Part("password") password: RequestBody,
        @Part("password_confirmation") confirmPassword: RequestBody,
        @Part("firebase_token") token: RequestBody,
        @Part image: MultipartBody.Part?
    ): BaseResponse<UserResponse>

    @GET("user/get")
    suspend fun getUser(@Query("user_id") userId: Int): BaseResponse<UserResponse>

    @GET("user/get-by-slug")
    suspend fun getUserBySlug(@Query("slug") slug: String): BaseResponse<UserResponse>

    @GET("social-link")
    suspend fun getSocialLinks(@Query("user_id") userId: Int): BaseResponse<List<SocialLink>>

    @Multipart
    @POST("user/update")
    suspend fun updateUser(
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part?
    ): BaseResponse<UserResponse>

    /**
     * No parameter names the user whose image is removed.
     */
    @GET("user/remove-img")
    suspend fun removeImage(): BaseResponse<Any>

    @FormUrlEncoded
    @POST("user/auth/logout")
    suspend fun logout(@Field("firebase_token") firebaseToken: String):BaseResponse<String>

    @FormUrlEncoded
    @POST("user/auth/change-password")
    suspend fun changePassword(@Field("old_password") oldPassword: String, @Field("password") password: String, @Field("password_confirmation") confirmPassword: String):BaseResponse<Any>

    @POST("user/add-socials")
    suspend fun addSocials(@Body socialRequest: AddSocialRequest): BaseResponse<Boolean>

    /**
     * Retrofit repeats the field once per list element, so ids [3, 7] are sent as
     * socials[]=3&socials[]=7.
     */
    @FormUrlEncoded
    @POST("user/delete-social")
    suspend fun deleteSocials(@Field("socials[]") socialIds: ArrayList<Int>): BaseResponse<Boolean>

    @FormUrlEncoded
    @POST("user/auth/forgot-password")
    suspend fun forgotPassword(@Field("email") email: String): BaseResponse<Boolean>
}
