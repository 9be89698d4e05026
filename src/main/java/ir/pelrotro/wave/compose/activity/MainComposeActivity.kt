/*
 * MainComposeActivity is the Compose entry point for many screens. Companion helpers start it with
 * a route string in the "Route" extra, and some also pass "chkPin" false. onCreate picks the
 * target route in this order: a launcher shortcut type, then "Route", then "Home". It hands that
 * route to Navigate, which builds a NavHost that always starts at Home, pushes the requested route
 * once, runs the PIN check if asked, and finishes the activity when the user gets back to Home.
 * onCreate also forwards SMS parse exception extras to the view model, calls the settings and
 * alarm helpers, and logs the advertising ID on a background thread.
 */
package ir.pelrotro.wave.compose.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import dagger.hilt.android.AndroidEntryPoint
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.navigation.indexRoutes
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM
import ir.pelrotro.wave.compose.screen.common.chkStartPin
import ir.pelrotro.wave.compose.theme.WaveAndroidTheme
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Hilt annotation names AppCompatActivity explicitly, so the class extends the generated
 * Hilt_MainComposeActivity instead of AppCompatActivity directly.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainComposeActivity : Hilt_MainComposeActivity() {
    /**
     * This ViewModel is created lazily by viewModels() and scoped to this activity. It is first
     * used in sendSmsException during onCreate.
     */
    private val bankSmsScreenVM: BankSmsScreenVM by viewModels()
    /**
     * Each helper builds an explicit intent to this activity with a route string. Navigate passes
     * that string to navController.navigate, so it must match a route that indexRoutes registers.
     * Helpers that put "chkPin" false skip the PIN check; the rest leave the extra unset, so the
     * default true applies.
     */
    companion object {

        // This is the only helper that adds FLAG_ACTIVITY_NEW_TASK, so it can be called with a
        // context that is not an Activity. The other helpers need a context that can start an
        // activity without that flag.
        fun addTransSheet(c: Context) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "AddTransSheet")
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            c.startActivity(it)
        }
        fun allBudget(c: Context) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "AllBudget")
            c.startActivity(it)
        }
        // A null cid is written as the text "null", so null gives "AllNote/null" and 5 gives
        // "AllNote/5". The destination decides how that argument is parsed.
        fun allNote(c: Context, cid: Long?) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "AllNote/$cid")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }
        fun addNote(c: Context) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "AddNote")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }
        fun editNote(c: Context, id: Long) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "EditNote/$id")
            c.startActivity(it)
        }
        // With the default null id this opens the add screen; id 12 gives "EditTransaction/12". No
        // chkPin extra is set, so the PIN check runs.
        fun addEditPTrans(c: Context, id: Long?=null) {
            val it = Intent(c, MainComposeActivity::class.java)
            if (id == null)
                it.putExtra("Route", "AddTransaction")
            else it.putExtra("Route", "EditTransaction/$id")
            c.startActivity(it)
        }
        fun addEditLoan(c: Context, id: Long?) {
            val it = Intent(c, MainComposeActivity::class.java)
            if (id == null)
                it.putExtra("Route", "AddLoan")
            else
                it.putExtra("Route", "EditLoan/${id}")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }
        // Both ids may be null, so cid 3 with cardId null gives "AllLoan/3/null".
        fun allLoan(c: Context, cid: Long?, cardId: Long?) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "AllLoan/${cid}/${cardId}")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }

        fun editInstallment(c: Context, id: Long) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "EditInstallment/${id}")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }

        fun allPLoan(c: Context, cid: Long?) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "AllPLoan/${cid}")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }

        // The id goes into a query argument, so cid null gives "MoeenReport?customer=null".
        fun reportMoeen(c: Context, cid: Long?) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "MoeenReport?customer=${cid}")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }

        fun allPInstallment(c: Context, pid: Long?) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "AllPLoan/${pid}")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }

        fun addEditPLoan(c: Context, id: Long?) {
            val it = Intent(c, MainComposeActivity::class.java)
            if (id == null)
                it.putExtra("Route", "AddPLoan")
            else
                it.putExtra("Route", "EditPLoan/${id}")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }

        // pLoanId is used only when adding; when editing, only pId goes into the route.
        fun addEditPInstallment(c: Context, pId: Long?, pLoanId: Long) {
            val it = Intent(c, MainComposeActivity::class.java)
            if (pId == null)
                it.putExtra("Route", "AddPInstallment/$pLoanId")
            else
                it.putExtra("Route", "EditPInstallment/${pId}")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }

        fun migrationToRoom(c: Context) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "MigrationToRoom")
            c.startActivity(it)
        }

        fun allRecives(c: Context) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "AllReceive")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }

        // @JvmStatic lets Java callers write MainComposeActivity.bankSmsScreen(c) without going
        // through Companion.
        @JvmStatic
        fun bankSmsScreen(c: Context) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "BankSmsScreen")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }

        // catId 7 gives the route "AllTransaction?catID=7".
        @JvmStatic
        fun transactions(c: Context, catId: Int) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "AllTransaction?catID=$catId")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }

        fun addEditReceive(c: Context, id: Long?) {
            val it = Intent(c, MainComposeActivity::class.java)
            if (id == null)
                // When id is null, the route carries the literal path argument "true".
                it.putExtra("Route", "AddEditReceive/true")
            else
                it.putExtra("Route", "todo")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }

        @JvmStatic
        fun PrintSetting(c: Context) {
            val it = Intent(c, MainComposeActivity::class.java)
            it.putExtra("Route", "PrintSettings")
            it.putExtra("chkPin", false)
            c.startActivity(it)
        }
    }
    /**
     * sendSmsException runs before the UI is set. The settings and alarm calls come after
     * setContent, so they run on every creation of this activity, not only the first launch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendSmsException()
        setContent {
            // A launcher shortcut extra takes priority over "Route". "addTrans" maps to the
            // add-transaction sheet, and every other non-null value, including unknown ones, maps
            // to "AboutUs". When the extra is absent, shortcut is null.
            val shortcut = intent.getStringExtra("shortcut.type")?.let {
                when(it){
                    "addTrans" -> "AddTransSheet"
                    "calendar" -> "AboutUs"
                    "aboutus" -> "AboutUs"
                    else -> "AboutUs"
                }
            }
            // With no shortcut and Route "AllBudget" the result is "AllBudget"; with neither extra
            // it is "Home", and then Navigate adds no extra navigation.
            val route = shortcut ?: (intent.getStringExtra("Route") ?: "Home")

            // The default is true, so the PIN check runs unless the caller explicitly passed
            // false.
            val chkPin = intent.getBooleanExtra("chkPin", true)

            WaveAndroidTheme {
                // This forces a right-to-left layout for the whole screen tree, whatever the
                // device locale.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                    // A surface container using the 'background' color from the theme
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Navigate(dest = route, chkPin = chkPin)
                    }
                }
            }
        }
        val st=Setting(this)
        st.setFirstOpenAppDate()
        // setAlarm is called twice, once for each numeric argument.
        ir.pelrotro.wave.AccountingPart.activity.SettingActivity.setAlarm( 9822, this);
        ir.pelrotro.wave.AccountingPart.activity.SettingActivity.setAlarm( 65432, this);

        logAdId()
    }

    /**
     * getAdvertisingIdInfo blocks and must not be called on the main thread, so the work is
     * launched on the IO dispatcher.
     */
    private fun logAdId() {
        CoroutineScope(Dispatchers.IO).launch {
            var adInfo: AdvertisingIdClient.Info? = null
            // Each of the three Play Services failures is printed and leaves adInfo null.
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)

            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            var advertId: String? = null
            // When adInfo is null, the !! throws a NullPointerException that is caught here.
            // advertId then stays null and the log line prints "null".
            try {
                advertId = adInfo!!.id
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            Log.d("metrix", "onCreate:AD ID " + advertId)
        }
    }

    /**
     * This does anything only when the bank-name extra is present. Missing SMS or number extras
     * become empty strings through the getString default.
     */
    private fun sendSmsException() {
        if(intent.hasExtra("exception_sms_parse_bank_name")) {
            kotlin.run {
                // hasExtra returned true, so the extras bundle exists and the !! calls do not
                // throw here.
                val bankNameSms = intent.extras!!.getString("exception_sms_parse_bank_name","")
                val smsStr = intent.extras!!.getString("exception_sms_parse_bank_sms","")
                val bankNumberSms = intent.extras!!.getString("exception_sms_parse_bank_number","")
                Log.e("intent.hasExtra>>", "$bankNameSms")
                bankSmsScreenVM.sendExceptionSmsParse(
                    this@MainComposeActivity,
                    bankNumberSms,
                    bankNameSms,
                    smsStr
                )
            }
        }
    }

    /**
     * Navigate hosts the navigation graph and, on first composition, moves from Home to dest. When
     * dest is not Home, it also closes the activity once navigation returns to Home.
     */
    @OptIn(ExperimentalMaterialNavigationApi::class)
    @Composable
    fun Navigate(dest:String,chkPin: Boolean){
        // Passing the bottom sheet navigator to the NavController lets the graph hold bottom-sheet
        // destinations, which ModalBottomSheetLayout below displays.
        val bottomSheetNavigator = rememberBottomSheetNavigator()

        val navController = rememberNavController(bottomSheetNavigator)
        val context= LocalContext.current
        ModalBottomSheetLayout(
                bottomSheetNavigator,
                sheetShape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp),
                sheetBackgroundColor = MaterialTheme.colorScheme.background,
        ) {
                // The start destination is always "Home", whatever dest is. The requested route is
                // pushed on top later, so the back stack becomes Home then dest.
                NavHost(navController, startDestination = "Home") {
                    indexRoutes(navController)
                }
        }

            // rememberSaveable keeps this flag across configuration changes. After a rotation the
            // effect runs again but skips the initial navigate and PIN check.
            val inited = rememberSaveable { mutableStateOf(false) }

            // The Unit key makes this effect run once each time Navigate enters composition.
            LaunchedEffect(Unit, block = {
               if (!inited.value) {
                   inited.value = true
                   Log.d(">>>", "dest:" + dest)
                   if (dest != "Home")
                       navController.navigate(
                           dest
                       )
                   // The PIN check gets the same controller and runs after the navigate call, and
                   // only on the first run.
                   if (chkPin) {
  chkStartPin(context = context, navController = navController)
                   }
               }

                if (dest != "Home") {
                    // This listener is added on every run of the effect, outside the inited guard,
                    // whenever dest is not Home. NavController calls a new listener at once with
                    // the current destination. On the first run navigate(dest) has already
                    // happened, so that first call sees dest, not Home.
                    navController.addOnDestinationChangedListener(
                        object : NavController.OnDestinationChangedListener {
                            override fun onDestinationChanged(
                                controller: NavController,
                                destination: NavDestination,
                                arguments: Bundle?
                            ) {
                                Log.d(">>>", "destr:" + destination.route)
                                // Reaching "Home", for example by going back from dest, finishes
                                // the activity. A screen opened through a helper therefore closes
                                // instead of showing Home.
                                if (destination.route == "Home")
                                    this@MainComposeActivity.finish()
                            }
                        }
                    )
                }

            })

    }

}
