/*
 * Unlike routes that use OldScreenRoute, these use ActivityRoute, so no result comes back and
 * nothing is handed to the previous screen.
 */
package ir.pelrotro.wave.compose.navigation

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.NotifPart.activity.AddNoteActivity
import ir.pelrotro.wave.NotifPart.activity.NotesActivity

/**
 * Notes are shown by the View-based NotesActivity and AddNoteActivity: each route starts one of
 * them and leaves the back stack as it was.
 */
fun NavGraphBuilder.noteRoutes(navController: NavHostController) {
    // A cid that is absent or not a number becomes -1, and then no customerID extra is sent.
    composable("AllNote/{cid}") { entry ->
        val cid = entry.arguments?.getString("cid")?.toIntOrNull() ?: -1
        ActivityRoute(navController) { c ->
            Intent(c, NotesActivity::class.java).apply { if (cid != -1) putExtra("customerID", cid) }
        }
    }
    composable("AddNote") {
        // Adding and editing share AddNoteActivity; only the edit route passes "note_ID".
        ActivityRoute(navController) { c -> Intent(c, AddNoteActivity::class.java) }
    }
    composable("EditNote/{id}") { entry ->
        val id = entry.arguments?.getString("id")?.toIntOrNull() ?: -1
        // An unparsable id still sends note_ID as -1 rather than leaving the extra out.
        ActivityRoute(navController) { c -> Intent(c, AddNoteActivity::class.java).putExtra("note_ID", id) }
    }
}

