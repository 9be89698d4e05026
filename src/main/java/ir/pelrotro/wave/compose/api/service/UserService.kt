/*
 * A Retrofit interface that RetrofitBuilder creates and injects. Both login calls answer with the
 * same LoginOnlineUserResponse shape and differ only in the request body.
 */
package ir.pelrotro.wave.compose.api.service

import ir.pelrotro.wave.compose.api.model.LoginDataRequest
import ir.pelrotro.wave.compose.api.model.LoginOnlineUserRequest
import ir.pelrotro.wave.compose.api.model.LoginOnlineUserResponse
import ir.pelrotro.wave.compose.api.model.UserInfoRequest
import ir.pelrotro.wave.compose.api.model.UserInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Sign-in with the stored token or with mobile and password, and the usage report.
 */
interface UserService {
    @POST("api/login")
    suspend fun loginUser(@Body request: LoginDataRequest): Response<LoginOnlineUserResponse>

    @POST("api/login_online")
    suspend fun loginOnlineUser(@Body request: LoginOnlineUserRequest): Response<LoginOnlineUserResponse>

    /**
     * The token goes in a header named "token"; the body carries only the UserInfoRequest.
     */
    @POST("api/user_info")
    suspend fun userInfo(@Body request: UserInfoRequest, @Header("token") token: String): Response<UserInfoResponse>
}
