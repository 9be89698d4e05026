package ir.pelrotro.wave.compose.database

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ir.pelrotro.wave.compose.di.AppModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** The app's database "tb_app", built the way Hilt gets it from AppModule, on a fresh install. */
val context: Context get() = ApplicationProvider.getApplicationContext()

fun freshDb(): RoomDatabase {
    context.deleteDatabase("tb_app")
    return AppModule.provideAppDatabase(context)
}

/** Room refuses the main (test) thread, so each test body runs on the IO dispatcher. */
fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }
