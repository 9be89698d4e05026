/*
 * Shows a one-time agreement sheet and reports acceptance to the caller. AgreementScreen reads a
 * stored flag through Setting, passing 3 to both the read and the write. If the flag is set, it
 * invokes the shared next callback at once; otherwise it hosts Content inside a BottomCard.
 * Content shows a heading, the agreement text from resources and a button whose click runs the
 * same next callback, so the flag is always saved before onAgree runs.
 */
package ir.pelrotro.wave.compose.screen.other

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Task
import androidx.compose.material.icons.rounded.ThumbUp
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BottomCard

@Composable
fun AgreementScreen(onAgree: () -> Unit) {

    val context = LocalContext.current
    // A new Setting is built from the current context on every recomposition, because nothing here
    // is remembered.
    val setting = Setting(context)

    // Saving the flag first means a later composition of this screen finds it set and skips the
    // sheet.
    val next: () -> Unit = {
        setting.setAgreement(true, 3)
        onAgree()
    }

    // When the flag is already set, next runs during composition, so onAgree fires without any UI
    // and the flag is written again.
    if (setting.getAgreement(3))
        next()
    else BottomCard(
        title = {
            Text(text = "خوش آمدید")
        }) {
        Content(next = next)
    }
}

@Composable
private fun Content(next: () -> Unit) {

    val context = LocalContext.current
    
    // The heading has two lines: the first in the default weight, the second in SemiBold.
    val agreementAnnotatedString = buildAnnotatedString {
        append("توافقنامه استفاده از\n")
        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
            append("حسابداری موج")
        }
    }

    Column(
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                imageVector = Icons.Rounded.Task,
                contentDescription = "توافقنامه"
            )
            Text(text = agreementAnnotatedString)
        }

        // The body text is read through the local context's getString rather than stringResource.
        Text(text = context.getString(R.string.agreement))


        ExtendedFloatingActionButton(
            text = {
                Text(text = "موافقم")
            },
            icon = {
                Icon(
                    imageVector = Icons.Rounded.ThumbUp,
                    contentDescription = "موافقم"
                )
            },
            onClick = next
        )
    }
}
