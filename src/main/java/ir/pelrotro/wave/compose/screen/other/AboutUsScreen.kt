/*
 * Renders an about screen: a full-screen image with an information panel anchored to the bottom,
 * whose text and social-link icons appear one after another. InfoBox drives the reveal with a
 * saveable counter that a coroutine raises every 300 ms. Each element shows once the counter
 * passes its own threshold. SocialIcons animates a single round icon that opens a link when
 * tapped. ContactUs is a separate dropdown menu anchored to a floating action button; each menu
 * item starts an activity and then closes the menu.
 */
package ir.pelrotro.wave.compose.screen.other

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.R
import ir.pelrotro.wave.URLS
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.theme.iconBlue
import ir.pelrotro.wave.compose.theme.iconPurple
import ir.pelrotro.wave.compose.theme.vGradiant
import kotlinx.coroutines.delay

@Composable
fun AboutUsScreen(controller: NavHostController? = null) {

    // The box aligns its children bottom-center, so the panel sits at the bottom edge while the
    // image behind it fills the whole screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(android.graphics.Color.parseColor("#00BBC9"))),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The image is declared before InfoBox, so the panel is drawn on top of it.
        Image(
            painter = rememberAsyncImagePainter(R.drawable.madar),
            contentDescription = "Acme Studio",
            modifier = Modifier
                .fillMaxSize()
        )
        InfoBox()
    }
}

@Composable
private fun InfoBox() {
    // rememberSaveable keeps the counter across configuration changes. Once it has reached 10, a
    // rotation does not replay the reveal.
    var count by rememberSaveable {
        mutableIntStateOf(0)
    }
    // The effect is keyed on count, so each increment cancels the running block and relaunches it.
    // In practice each launch waits 300 ms and increments once, and the loop condition stops the
    // chain at 10.
    LaunchedEffect(key1 = count) {
        while (count < 10) {
            delay(300)
            count++
        }
    }
    Column(
        modifier = Modifier
            .background(brush = vGradiant(endColor = iconPurple))
            .padding(36.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The thresholds stagger the reveal in steps of about 300 ms. This text appears once count
        // is 1 (about 300 ms), the four icons appear at counts 3 to 6 (about 900 to 1800 ms), and
        // the closing text appears at count 7 (about 2100 ms).
        WaveAnimatedContent(
            show = count > 0
        ) {
            Text(
                text = stringResource(id = R.string.proj_info),
                modifier = Modifier,
                softWrap = true,
                style = MaterialTheme.typography.displayMedium,
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The context is read once here and captured by every icon's click lambda, which
            // starts an ACTION_VIEW intent for that icon's link.
            val context = LocalContext.current
            // The isSecondary flag alternates between true and false across the row, so
            // neighbouring circles get different background colors.
            SocialIcons(resIcon = R.drawable.ic_site_android, count > 2, false, onClick = {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://app-site.example/")
                    )
                )
            })
            SocialIcons(resIcon = R.drawable.telegram, count > 3, true, onClick = {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")
                    )
                )
            })
            SocialIcons(resIcon = R.drawable.instagram, count > 4, false, onClick = {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_page/")
                    )
                )
            })
            SocialIcons(resIcon = R.drawable.eitaa, count > 5, true, onClick = {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://eitaa.com/example_channel")
                    )
                )
            })
        }

        WaveAnimatedContent(show = count > 6) {
            Text(
                text = stringResource(id = R.string.add_info),
                modifier = Modifier,
                softWrap = true,
                style = MaterialTheme.typography.displayMedium,
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Tapping the anchor toggles expanded, and dismissing the menu sets it to false. The button is
 * tied to the menu through menuAnchor, so the menu opens beneath it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactUs(modifier: Modifier) {
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
        modifier = modifier
    ) {
        val context = LocalContext.current
        ExtendedFloatingActionButton(
            text = {},
            icon = {},
            onClick = {},
            modifier = Modifier.menuAnchor()
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            modifier = Modifier.widthIn(120.dp)
        ) {
            DropdownMenuItem(
                text = {},
                onClick = {
                    context.startActivity(
                        Intent(context, WebViewActivity::class.java).apply {
                            // The support address travels under the key "webadrs", so the
                            // receiving activity has to read exactly that key.
                            putExtra("webadrs", URLS.SUPPORT_URL)
                        }
                    )
                    expanded = false
                },

                )
            // An ACTION_VIEW intent with a tel: URI hands the number to a dialer rather than
            // placing the call directly.
            DropdownMenuItem(
                text = {},
                onClick = {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("tel:02100000000")
                        )
                    )
                    expanded = false
                },

                )
        }
    }
}

/**
 * The icon is composed only while the animated state is true. Modifier order matters here: the
 * background is applied before the 7 dp padding, so the circle includes that padding. Clickable
 * comes after the padding, so only the inner area responds to taps.
 */
@Composable
fun SocialIcons(resIcon: Int, show: Boolean, isSecondary: Boolean = false, onClick: () -> Unit) {
    WaveAnimatedContentScale(
        targetState = show,
    ) {
        if (it)
            Icon(
                painter = rememberAsyncImagePainter(resIcon),
                contentDescription = "Instagram",
                modifier = Modifier
                    .background(color = if (isSecondary) iconPurple else iconBlue, shape = CircleShape)
                    .padding(7.dp)
                    .clickable(onClick = onClick),
                tint = Color.White
            )
    }
}


//region Preview
@Preview
@Composable
fun preAbout() {
    // Called without a controller, which is fine because the default is null and the screen never
    // reads the controller.
    AboutUsScreen()
}
//endregion
