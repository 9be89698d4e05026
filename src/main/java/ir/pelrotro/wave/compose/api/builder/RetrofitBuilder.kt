/*
 * A Hilt module installed in SingletonComponent. It builds one Retrofit with a Gson converter on
 * URLS.SUPPORT_URL. Each service interface is created once from that Retrofit and injected
 * wherever it is requested. safeApiCall wraps any suspend service call into Result, so callers
 * read data or message instead of handling HTTP codes or exceptions.
 */
package ir.pelrotro.wave.compose.api.builder

import android.util.Log
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ir.pelrotro.wave.URLS
import ir.pelrotro.wave.compose.api.service.BankNumberService
import ir.pelrotro.wave.compose.api.service.UserService
import ir.pelrotro.wave.compose.api.service.UtilService
import javax.inject.Singleton
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit on the app's server (URLS.SUPPORT_URL) and its services.
 */
@InstallIn(SingletonComponent::class)
@Module
object RetrofitBuilder {

    /**
     * Retrofit resolves relative paths such as api/login against this base URL, which it requires
     * to end in a slash.
     */
    @Provides
    @Singleton
    fun getRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(URLS.SUPPORT_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Provides
    @Singleton
    fun provideBankNumberService(retrofit: Retrofit): BankNumberService = retrofit.create(BankNumberService::class.java)

    @Provides
    @Singleton
    fun provideLoginService(retrofit: Retrofit): UserService = retrofit.create(UserService::class.java)

    @Provides
    @Singleton
    fun provideUtilService(retrofit: Retrofit): UtilService = retrofit.create(UtilService::class.java)

    /**
     * The body of a successful answer in data; a failed answer or a network error gives null data
     * and the reason in message.
     */
    class Result<T>(val data: T?, val message: String? = null)

    /**
     * A 2xx answer gives Result(body), and body can itself be null. Any other code gives null data
     * with code and reason, for example "404 Not Found". Any thrown Exception is logged and its
     * toString becomes the message.
     */
    suspend fun <T> safeApiCall(call: suspend () -> Response<T>): Result<T> = try {
        val response = call()
        if (response.isSuccessful) Result(response.body()) else Result(null, "${response.code()} ${response.message()}")
    } catch (e: Exception) {
        Log.e("safeApiCall", e.toString())
        Result(null, e.toString())
    }
}
