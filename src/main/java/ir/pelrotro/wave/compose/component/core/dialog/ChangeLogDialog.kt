/*
 * Shows a dialog listing app version entries read from a bundled XML changelog. parse reads the
 * raw resource with a pull parser, groups the trimmed text nodes under each changelogversion tag's
 * versionName and changeDate, and returns the groups in document order. ChangeLogDialog renders
 * each group as a heading, a divider and its bulleted changes, right-aligned inside a
 * right-to-left layout. Both dismissing and the single button call onCloseClick, so hiding the
 * dialog is left to the caller.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Update
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import ir.pelrotro.wave.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

@Composable
fun ChangeLogDialog(
    context: Context,
    title: String = "تغییرات برنامه",
    icon: ImageVector = Icons.Rounded.Update,
    onCloseClick: () -> Unit,
) {
    // The resource is parsed in the composable body, and each parsed version becomes one item of
    // the lazy list below.
    val changeLog = parse(context)

    AlertDialog(
        onDismissRequest = {
            onCloseClick()
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = {
                onCloseClick()
            }) {
                Text(text = "باشه")
            }
        },
        icon = {
            Icon(imageVector = icon, contentDescription = title)
        },
        title = {
            Text(text = title, style = MaterialTheme.typography.titleSmall)
        },
        text = {
            CompositionLocalProvider(LocalLayoutDirection.provides(LayoutDirection.Rtl)) {
                LazyColumn() {
                    items(changeLog) {
                        Text(
                            text = "${it.versionName} (${it.changeDate})",
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Right
                        )
                        Divider()

                        // Changes are separated by blank lines, with a newline before and after
                        // the block; for example ["a", "b"] becomes "\na\n\nb\n".
                        Text(
                            text = "\n" + it.changes.joinToString(separator = "\n\n") + "\n",
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Right
                        )
                    }
                }
            }
        }
    )
}

fun parse(c: Context): List<VersionLog> {
    val factory = XmlPullParserFactory.newInstance()
    factory.isNamespaceAware = true
    val xpp = factory.newPullParser()

    xpp.setInput(c.resources.openRawResource(R.raw.changelog), null)
    var eventType = xpp.eventType
    val list = mutableListOf<VersionLog>()
    // Collects the text seen since the last version tag and is emptied into the version being
    // built when the next tag starts.
    val changes = mutableListOf<String>()
    var version = VersionLog("", "", mutableListOf<String>())
    while (eventType != XmlPullParser.END_DOCUMENT) {
        if (eventType == XmlPullParser.START_TAG) {
            // Each version tag closes the version being built with the pending changes and starts
            // a new one from the tag's attributes.
            if (xpp.name == "changelogversion") {
                version.changes.addAll(changes)
                changes.clear()

                list.add(version)

                val changeDate = xpp.getAttributeValue(null, "changeDate")
                val versionName = xpp.getAttributeValue(null, "versionName")

                version = VersionLog(versionName, changeDate, mutableListOf<String>())
            }
        } else if (eventType == XmlPullParser.TEXT) {
            // Whitespace-only text between tags is skipped, and any other text is trimmed and
            // given a fixed marker prefix.
            if (!xpp.text.isNullOrBlank())
                changes.add("\uD83D\uDD39 " + xpp.text.trim())
        }
        eventType = xpp.next()
    }
    // The first entry is the empty placeholder created before the first version tag
    return list.subList(1, list.size)
}
