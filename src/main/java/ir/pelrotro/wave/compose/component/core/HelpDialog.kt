package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/*---------
   HELP
---------*/

private val helpDialogLambda1 = @Composable {
}

// Label of the dialog's confirm text button
private val helpDialogLambda2: @Composable RowScope.() -> Unit = {
    Text("خواندم")
}
