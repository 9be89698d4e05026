/*
 * Reports the signed-in user and their usage to a remote service, exposing the results as cold
 * flows that run on the IO dispatcher. Each call goes through RetrofitBuilder.safeApiCall, and
 * only its non-null data is passed on. A stored token read from TinyDB identifies the user for
 * both the login call and the usage report. Flows from the first two methods do nothing until
 * collected, while setUserInfo collects its own flow.
 */
package ir.pelrotro.wave.compose.repository

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParser
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.api.builder.RetrofitBuilder
import ir.pelrotro.wave.compose.api.model.LoginDataRequest
import ir.pelrotro.wave.compose.api.model.LoginOnlineUserRequest
import ir.pelrotro.wave.compose.api.model.LoginOnlineUserResponse
import ir.pelrotro.wave.compose.api.model.User
import ir.pelrotro.wave.compose.api.model.UserInfoRequest
import ir.pelrotro.wave.compose.api.service.UserService
import ir.pelrotro.wave.compose.storage.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

@Module
@InstallIn(ViewModelComponent::class)
class UserRepository @Inject constructor(private val userService: UserService) {

    /**
     * The flow emits up to two users: first the locally stored one, if present, then the one
     * returned by the login call. Collectors should expect the value to be replaced.
     */
    suspend fun getCurrentUserData(context: Context): Flow<User> {
        return flow {
            val userStorage = UserStorage(context)
            val localUser = userStorage.getLocalUser()
            if (localUser != null)
                emit(localUser)

            // When the call yields no data, nothing more is emitted, so a collector may see only
            // the cached user or nothing at all.
            RetrofitBuilder
                    .safeApiCall() {
                        val userHash = TinyDB(context).getString("twk23n")
                        val appPackage = context.packageName
                        userService.loginUser(
                                LoginDataRequest(userHash, appPackage)
                        )
                    }.data?.let {
                        // The response's user is serialized and stored before its null check, so a
                        // missing user is written as JSON null.
                        TinyDB(context as Activity).putString("jUser", Gson().toJson(it.user))
                        it.user?.let {
                            emit(it)
                        }
                    }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits at most one response; when the call yields no data the flow completes without
     * emitting.
     */
    suspend fun getUserOnlineLogin(username : String, password : String):Flow<LoginOnlineUserResponse>{
        return flow{
            RetrofitBuilder.safeApiCall() {
                userService.loginOnlineUser(LoginOnlineUserRequest(username,password))
            }.data?.let {
                emit(it)
            }
        }.flowOn(Dispatchers.IO)
    }


    /**
     * The flow is collected inside this function, so the caller suspends until the report request
     * finishes. The only output is a debug log line.
     */
    suspend fun setUserInfo(context : Context){
        flow {
            val userHash = TinyDB(context).getString("twk23n")
            // without a stored login token there is nothing to report
            if (userHash.isNullOrBlank())
                return@flow
            val setting = Setting(context)
            val adapter = DBAdapter(context)

            // The three counts are read while the adapter is open, and it is closed before the
            // network call.
            adapter.open()
            val iCount = adapter.countAllInvoice()
            val cCount = adapter.countAllCustomer()
            val tCount = adapter.countAllTransactions()

            val adjAttr = setting.metrixAttribution
            // Attribution is kept as JSON text. Each ad field below is treated as absent when it
            // is missing or explicitly null; for example, {"campaign":null} gives campaign = null.
            val adjAttribution  = if (adjAttr != null)
                JsonParser().parse(adjAttr).asJsonObject else null;

            adapter.close()

            val etConfig = UserInfoRequest(
                    market = context.resources.getString(R.string.market),
                    versionName = "22.4.0",
                    osInfo =  "Android " + Build.VERSION.SDK_INT,
                    deviceName = Build.BRAND + " " + Build.MODEL,
                    packageName = "ir.pelrotro.waveacc",
                    metrixUserID = setting.metrixUserId ?: "",
                    invoiceCount = iCount.toString(),
                    peopleCount = cCount.toString(),
                    transactionCount = tCount.toString(),
                    adsName = adjAttribution?.get("adsName")?.takeIf{!it.isJsonNull}?.asString,
                    adsGroup = adjAttribution?.get("adsGroup")?.takeIf{!it.isJsonNull}?.asString,
                    campaign = adjAttribution?.get("campaign")?.takeIf{!it.isJsonNull}?.asString,
                    adsNetwork = adjAttribution?.get("adsNetwork")?.takeIf{!it.isJsonNull}?.asString,
                    adsSubGroup = adjAttribution?.get("adsSubGroup")?.takeIf{!it.isJsonNull}?.asString
            )
            // This call uses a plain let rather than ?.let, so a call with no data still emits,
            // and the log shows a null status.
            RetrofitBuilder
                    .safeApiCall() {
                        userService.userInfo(
                                etConfig,
                                userHash
                        )
                    }.data.let {
                        emit(it?.status)
                    }
        }.flowOn(Dispatchers.IO).collect {
            Log.d("setuserinfo", ">> $it")
        }
    }

}
