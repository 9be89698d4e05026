/*
 * Holds the login form's username and password as Compose state. It runs the online login through
 * UserRepository on an IO coroutine in viewModelScope and reports each emitted result to the given
 * activity.
 */
package ir.pelrotro.wave.PayWebPart.activity

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeLoginViewModel @Inject constructor (
    private val userRepository: UserRepository,
): ViewModel() {

    val username  =  mutableStateOf("")
    val password = mutableStateOf("")


    fun loginOnline(activity: NativeLoginActivity) {
        viewModelScope.launch (Dispatchers.IO){
            var response = userRepository.getUserOnlineLogin(username.value,password.value)
            response.collect {
                // A null result or a null or false IsSuccess counts as failure. In that case a
                // fixed message is shown when msg is absent.
                if (it?.IsSuccess == true){
                    activity.setLoginToken(it.token , it.mobile);
                }else{
                    activity.showToast(it?.msg?: "خطایی رخ داده")

                }
            }
        }

    }
}
