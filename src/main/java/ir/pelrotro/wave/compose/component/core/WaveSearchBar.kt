/*
 * Draws a rounded, single-line search field whose text belongs to the caller: it only shows
 * `value` and sends every edit, clear and voice result through `onValueChange`. The trailing icon
 * depends on whether the text is empty. Non-empty text gets a clear action, and empty text gets a
 * microphone that starts a speech-recognition activity. That activity's result comes back through
 * the same callback. The keyboard's Search action calls `onDone`, and `searchColors` supplies the
 * default palette.
 */
package ir.pelrotro.wave.compose.component.core

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.KeyboardVoice
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.compose.util.voiceIntent

/**
 * The default `onValueChange` does nothing, so unless the caller stores the new text and passes it
 * back as `value`, typing, clearing and voice input leave the shown text unchanged.
 */
@Composable
fun WaveSearchBar(
    modifier: Modifier = Modifier,
    value: String,
    searchIcon: @Composable (() -> Unit)? = null,
    onDone: (KeyboardActionScope.() -> Unit)? = null,
    colors: TextFieldColors = searchColors(),
    onValueChange: (String) -> Unit = {}
) {
    // رجیستر کردن یک لانچر اکتیویتی برای بازیابی نتیجهٔ پیدا کردن صدا
    val voiceToText = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        // بررسی اینکه آیا درخواست ما موفقیت آمیز است یا خیر
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // A result code other than RESULT_OK, such as when the user cancels, is ignored and
            // the text stays as it was.
            val data = activityResult.data
            // With no result intent, nothing is reported.
            if (data != null) {
                // ذخیرهٔ نتایج حاصل از پردازش صدا در یک لیست از جملات
                val resultList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // The first recognized entry replaces the whole text instead of being appended to
                // it.
                onValueChange(resultList?.get(0).toString())
            }
        }
    }
    // `scale(0.95f)` only changes drawing, so the field still takes the full width and the 7dp top
    // and 4dp bottom padding in layout while it appears at 95% size.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .scale(0.95f)
            .fillMaxWidth()
            .padding(top = 7.dp, bottom = 4.dp),
        trailingIcon = {
            WaveAnimatedContent(value.isNotEmpty()) {
                // `it` is the flag passed in above, true when `value` is non-empty.
                if (it) Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = "حذف متن",
                    modifier = Modifier.clickable {
                        // Clearing goes through the caller's callback. Once the caller sets
                        // `value` to empty, the flag turns false and the microphone icon replaces
                        // this one.
                        onValueChange("")
                    }
                )
                else Icon(
                    imageVector = Icons.Rounded.KeyboardVoice,
                    contentDescription = "ثبت با صدا",
                    modifier = Modifier.clickable {
                        // اجرای لانچر
                        voiceToText.launch(voiceIntent())
                    }
                )
            }
        },
        leadingIcon = searchIcon ?: {
            // Because the tint is `Color.Unspecified`, this default icon keeps its own colors and
            // ignores the leading-icon colors from `searchColors`.
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "جستجو",
                tint = Color.Unspecified
            )
        },
        shape = RoundedCornerShape(48.dp),
        placeholder = { },
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = onDone),
        singleLine = true,
        maxLines = 1,
        colors = colors
    )
}

/**
 * Focused text, icons and labels use `contentColor` at full strength, and unfocused ones at 70%
 * alpha. All indicator colors are transparent, so the field shows no underline.
 */
@Composable
fun searchColors(
    containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    contentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
): TextFieldColors {
    // The container stays the same color whether or not the field is focused.
    return TextFieldDefaults.colors(
        focusedTextColor = contentColor,
        unfocusedTextColor = contentColor.copy(alpha = .7f),
        focusedContainerColor = containerColor,
        unfocusedContainerColor = containerColor,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        focusedLeadingIconColor = contentColor,
        unfocusedLeadingIconColor = contentColor.copy(alpha = .7f),
        focusedTrailingIconColor = contentColor,
        unfocusedTrailingIconColor = contentColor.copy(alpha = .7f),
        focusedLabelColor = contentColor,
        unfocusedLabelColor = contentColor.copy(alpha = .7f),
        focusedPlaceholderColor = contentColor.copy(alpha = .5f),
        unfocusedPlaceholderColor = contentColor.copy(alpha = .3f)
    )

}
