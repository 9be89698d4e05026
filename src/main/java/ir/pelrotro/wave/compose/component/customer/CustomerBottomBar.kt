/*
 * Defines two Compose bottom app bars for customer lists. The first bar's floating button opens
 * customer creation. Its three action icons appear one after another, driven by a saved counter
 * and a coroutine effect, and their clicks go to the screen's view model. The second bar is for
 * multi-selection: it shows how many customers are selected, and on confirm it hands their ids
 * back to the previous back-stack entry before popping.
 */
package ir.pelrotro.wave.compose.component.customer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.navigation.Route
import ir.pelrotro.wave.compose.screen.business.AllCustomersScreenVM

import kotlinx.coroutines.delay

@Composable
fun CustomerBottomBar(
	navController: NavController,
	vm: AllCustomersScreenVM = hiltViewModel(),
) {
	val context = LocalContext.current
	// The counter is saveable, so it survives recreation and the staggered reveal does not replay.
	// Starting at zero hides all three icons.
	val numberOfItemsVisible = rememberSaveable { mutableIntStateOf(0) }
	// reveal the action buttons one after another
	LaunchedEffect(key1 = numberOfItemsVisible.intValue) {
		// The effect is keyed on the counter, so each increment cancels and relaunches it. Each
		// launch waits 300 ms and increments once, so icons appear at about 300, 600 and 900 ms,
		// and counting stops at 10.
		while (numberOfItemsVisible.intValue < 10) {
			delay(300)
			numberOfItemsVisible.intValue++
		}
	}
	BottomAppBar(
		floatingActionButton = {
			FloatingActionButton(
				onClick = {
					navController.navigate(Route.CREATE_CUSTOMER) {
						// If creation is already on top of the stack, it is reused rather than
						// stacked again, for example on a double tap.
						launchSingleTop = true
					}
				},
			) {
				Icon(
					imageVector = Icons.Default.PersonAdd,
					contentDescription = "Add customer"
				)
			}
		},
		actions = {
			// filter button
			WaveAnimatedContentScale(numberOfItemsVisible.intValue > 0, Modifier, true) {
				// The lambda receives the visibility state, and the button exists only while it is
				// true.
				if (it)
					IconButton(
						onClick = { customerBottomBarAction1(vm) },
					) {
						Icon(
							painter = painterResource(id = R.drawable.round_filter_tilt_shift),
							contentDescription = "GPS"
						)
					}
			}
			// history button
			WaveAnimatedContentScale(numberOfItemsVisible.intValue > 1, Modifier, true) {
				if (it)
					IconButton(
						onClick = { customerBottomBarAction2(vm) },
					) {
						Icon(
							painter = painterResource(id = R.drawable.round_history_24),
							contentDescription = "History"
						)
					}
			}
			// sort toggle
			WaveAnimatedContentScale(numberOfItemsVisible.intValue > 2, Modifier, true) {
				if (it)
					IconButton(
						onClick = { customerBottomBarAction3(vm, context) },
					) {
						// The numeric icon shows while sorting by CODE, and the alphabetic icon
						// shows for any other sort value.
						WaveAnimatedContent(targetState = vm.sortListCustomer.value == AllCustomersScreenVM.Companion.SortBy.CODE) { it ->
							if (it)
								Icon(
									painter = painterResource(id = R.drawable.round_onetwothree_24),
									contentDescription = "Sort"
								)
							else
								Icon(
									painter = painterResource(id = R.drawable.round_sort_by_alpha_24),
									contentDescription = "Sort"
								)
						}
					}
			}
		},
	)
}

@Composable
fun MultiSltcModeBottomBar(
	screenVM: AllCustomersScreenVM,
	navController: NavController
) {
	// Confirm stores the selected ids under "customersId" in the previous entry's saved state,
	// dropping null ids and narrowing Long to Int, then pops. The write must come first so the
	// returning screen can read it. With no previous entry the write is skipped, but the pop still
	// runs.
	BottomAppBar(
		actions = {
			WaveAnimatedContent(screenVM.selectedCustomers.size, Modifier, true) {
				// Displays the live selection count, animating when it changes.
				Text(text = it.toString())
			}
		},
		floatingActionButton = {
			ExtendedFloatingActionButton(
				text = {
					Text(text = "Confirm")
				},
				icon = {
					Icon(
						painter = painterResource(id = R.drawable.round_check_24),
						contentDescription = "submit"
					)
				},
				onClick = {
					navController.previousBackStackEntry
						?.savedStateHandle
						?.set("customersId",
							screenVM
								.selectedCustomers
								.filter { it.id != null }
								.map { (it.id ?: 0L).toInt() }
						)
					navController.popBackStack()
				},
			)
		}
	)
}
