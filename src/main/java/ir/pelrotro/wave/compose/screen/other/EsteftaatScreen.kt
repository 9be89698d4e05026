/*
 * Shows a dismissible bottom card with a heading and a row of three topic buttons, each of which
 * navigates to a route under "esteftaat/". EsteftaatScreen wraps Content in
 * BottomCardForNavController, and dismissing the card pops the back stack. Content lays out the
 * heading and calls ItemBtn once per topic. ItemBtn builds the route string and navigates. The
 * same NavController is passed down through all three functions.
 */
package ir.pelrotro.wave.compose.screen.other

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.compose.component.core.BottomCardForNavController

@Composable
fun EsteftaatScreen(navController: NavController) {
    BottomCardForNavController(title = { Text(text = "استفتاءات") }, onDismiss = {
        navController.popBackStack()
    }) {
        Content(navController = navController)
    }
}

@Composable
fun Content(navController: NavController) {
    // The column has a fixed height of 180dp, and its heading and button row are centered both
    // vertically and horizontally inside it.
    Column(
        Modifier
            .fillMaxWidth()
            .height(180.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        Text(
            text = AnnotatedString("سوالات شرعی متداول کسب و کار"), modifier = Modifier
                .padding(10.dp))
        // SpaceAround gives each button equal space on both sides, so the three buttons spread
        // evenly across the full width.
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The second argument is the route suffix and the third is the visible label. For
            // example, "ploan" leads to "esteftaat/ploan", which must exist in the NavController's
            // graph for navigate to succeed.
            ItemBtn(navController,"ploan","قرض", Icons.Rounded.Person)
            ItemBtn(navController,"loan","وام", Icons.Rounded.AccountBalance)
            ItemBtn(navController,"check","چک", Icons.Rounded.Note)
        }
    }

}


@Composable
fun ItemBtn(navController: NavController,routeName: String,name: String, icon: ImageVector) {
    val shape = RoundedCornerShape(12.dp)
    Button(onClick = {
        navController.navigate("esteftaat/${routeName}")
    }, shape = shape) {
        Column(verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // The label also serves as the icon's contentDescription, so accessibility services
            // announce the same text that is shown beneath the icon.
            Icon(
                imageVector = icon,
                contentDescription = name,
                Modifier
                    .width(48.dp)
                    .height(48.dp)
            )
            Text(text = name, textAlign = TextAlign.Center)
        }
    }
}
