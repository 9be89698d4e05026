/*
 * Starts collecting notes from the repository on the IO dispatcher when the view model is created.
 * It logs the size of each list it receives and sets inited when a list arrives. The screen reads
 * inited to know when to go back.
 */
package ir.pelrotro.wave.compose.screen.other

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.pelrotro.wave.compose.roomRepository.NoteRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MigrateToRoomVM @Inject constructor(private val repository: NoteRepository) : ViewModel() {
    private val _inited = MutableStateFlow(false)
    val inited = _inited.asStateFlow()
    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Every emitted list sets inited to true again. A StateFlow ignores a value equal to
            // its current one, so collectors are notified only on the first list.
            repository.getAllNotes(false,"",null).collect {
                Log.d("roomOpend",it.size.toString()+" run note found")
                _inited.value=true
            }
        }
    }

}
