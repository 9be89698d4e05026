/*
 * Defines three fixed lists of onboarding steps, each pairing a title and body text with a
 * drawable name, and a dialog that pages through one such list one step at a time. The dialog
 * keeps a single saveable step index that selects the image, title and text shown, drives the dot
 * indicator and decides which of the Back and Next buttons appear. Two infinite rotation
 * animations make the image wiggle, and their direction depends on whether the step index is odd
 * or even. The only way to close the dialog is a dismiss request, which goes to the caller's
 * callback.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

/**
 * The list order is the page order, and each img must be the name of a drawable in the app
 * package, because WaveWizardDialog resolves it by name at runtime.
 */
public val shortcutPageWizards: List<WaveWizard> = listOf(
    WaveWizard(
        title = "امور شخصی",
        text = "اگه می خوای به حساب و کتاب های شخصیت برسی مثلا تراکنشهات رو ثبت کنی یا چکها و وام هات رو مدیریت کنی، یه سر به این بخش بزن.",
        img = "w_personal"
    ),
    WaveWizard(
        title = "امور تجاری",
        text = "اگه می خوای به حساب های محل کارت برسی مثلا فاکتورها،طرف حسابها یا محصولاتت رو مدیریت کنی،اینجا بزن",
        img = "w_bsns"
    ),
    WaveWizard(
        title = "سند جدید",
        text = "برای ثبت سند جدید (تراکنش، فاکتور، قرض، وام، چک، یادداشت و...) برروی (+) در پایین صفحه، کلیک کن.",
        img = "w_new_doc"
    ),
    WaveWizard(
        title = "تقویم کاری",
        text = "هرچی که تو موج ثبت میکنی به صورت یکجا در روز مربوط به خودش  تو تقویم کاری نشون داده میشه. چی از این بهتر؟ :)",
        img = "w_calendar"
    ),
    WaveWizard(
        title = "پیامک بانک",
        text = "اگه از بانک پیامکی بیاد، موج، داخل اعلانات گوشیتون درخواست ثبت اون تراکنش رو میده ولی اگه ثبتش نکنی بعدا میتونید از اینجا بهشون دسترسی داشته باشی.",
        img = "w_sms"
    ),
    WaveWizard(
        title = "عملیات سریع",
        text = "مواردی که بیشتر باهاش کار داری رو میتونی بیاری اینجا تا دم دستت باشه. مثلا اگه مغازه دارید، گزینه ثبت فاکتور رو بیار اینجا.",
        img = "w_shortcut"
    ),
    WaveWizard(
        title = "کاربر ویژه",
        text = "در آخر اگر از برنامه خوشت اومد می تونید با کلیک برروی علامت الماس بالای صفحه اول، اشتراک بگیرید و بدون محدودیت فاکتور ثبت کنید.",
        img = "w_vip"
    ),
    WaveWizard(
        title = "طرح رایگان",
        text = "البته اگر فقط از بخش امور شخصی می خواید استفاده کنید نیازی به تهیه اشتراک ندارید و همه مواردش رایگانه.",
        img = "bita_char_normal"
    ),
)


/**
 * Same shape as shortcutPageWizards: six pages, and each img is looked up as a drawable name when
 * its page is shown.
 */
public val businessPageWizards: List<WaveWizard> = listOf(
    WaveWizard(
        title = "فاکتورهای فروش",
        text = "برای ثبت یه فاکتور فروش جدید باید اینجا بزنی، ولی قبلش محصولات و مشتریانت رو باید تعریف کنی. چجوری؟ الان بهت میگم.",
        img = "w_sell_invoice"
    ),
    WaveWizard(
        title = "خدمات/کالا",
        text = "از اینجا، میتونی خدمات و محصولاتت رو تعریف و گروه بندی کنی و موجودیش رو مشاهده کنی.",
        img = "w_products"
    ),
    WaveWizard(
        title = "طرف حساب ها",
        text = "برای مشاهده طرف حساب هات و فاکتورها،چکها و... که برای اونها ثبت کردی باید به این بخش مراجعه کنی.",
        img = "w_customers"
    ),
    WaveWizard(
        title = "ورود و خروج کالا",
        text = "اگه خارج از فاکتور، محصولی از انبار کم و زیاد شد باید اینجا ثبتش کنی تا موجودی محصولات بهم نریزه.",
        img = "w_inout_prds"
    ),
    WaveWizard(
        title = "دریافتی/پرداختی",
        text = "هرچی چک و پول دریافت یا پرداخت میکنی یا داخل فاکتورها ثبتشون می کنید از اینجا قابل مشاهده ومدیریت هستن.",
        img = "w_recives"
    ),
    WaveWizard(
        title = "گزارش گیری",
        text = "در آخر هم از این بخش میتونید گزارش\u200cهای متنوعی رو از داده\u200cهاتون، خروجی بگیرید.",
        img = "w_bsns_rprts"
    )
)


/**
 * This list has a single page, so in the dialog step stays 0: neither button is shown, the
 * indicator draws one active dot, and the last-step check is true, so the image uses reverseAnim.
 */
public val personalPageWizards: List<WaveWizard> = listOf(
    WaveWizard(
        title = "نکته مهم",
        text = "قبل از هر چیز، برروی علامت چرخ دنده بالای صفحه کلیک کن و نحوه محاسبه چک ها را مشخص کن.",
        img = "w_prsonal"
    )
)

/**
 * Shows wizards[step] and moves step by one with the Back and Next buttons. The list must not be
 * empty, because wizards[0] is read on the first composition.
 */
@Composable
public fun WaveWizardDialog(
    wizards: List<WaveWizard>,
    onDismissClick: () -> Unit
) {
    // Used for the last-step test, for the Next button's visibility and as the number of indicator
    // dots.
    val stepCount = wizards.size

    // Index into wizards, kept between 0 and stepCount - 1 by the button guards. rememberSaveable
    // keeps it across configuration changes, so the dialog reopens on the same page.
    var step by rememberSaveable { mutableIntStateOf(0) }

    // Swings the image between 0 and 9 degrees over 3500 ms and then back. On even steps it starts
    // at 0 and on odd steps at 9, so the direction of the swing flips each time step changes.
    val rotateAnim by rememberInfiniteTransition(label = "wiggle").animateFloat(
        initialValue = if (step % 2 == 0) 0f else 9f,
        targetValue = if (step % 2 == 0) 9f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(3500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "tweenInfinite"
    )

    // Mirror of rotateAnim with initial and target swapped, so at any step it moves opposite to
    // it. It is used only on the last page; for example, with eight pages the last index is 7,
    // which is odd, so the image runs 0 to 9 there instead of rotateAnim's 9 to 0.
    val reverseAnim by rememberInfiniteTransition(label = "wiggle").animateFloat(
        initialValue = if (step % 2 == 0) 9f else 0f,
        targetValue = if (step % 2 == 0) 0f else 9f,
        animationSpec = infiniteRepeatable(
            animation = tween(3500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "tweenInfinite"
    )

    // A back press or a tap outside goes to onDismissClick. Neither button calls it, so the last
    // page has no explicit close control. Because the card's padding is applied after its 550 dp
    // height, the content area is 518 dp tall.
    Dialog(
        onDismissRequest = onDismissClick,
        content = {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(550.dp)
                    .padding(16.dp),
                shape = RoundedCornerShape(16.dp),
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 20.dp, vertical = 16.dp),
                        verticalArrangement = Arrangement.SpaceEvenly,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth(0.7f)
                                    .height(210.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                                content = {
                                    // wizard images are referenced by drawable name
                                    val context = LocalContext.current
                                    val imageId = context.resources.getIdentifier(
                                        wizards[step].img,
                                        "drawable",
                                        context.packageName
                                    )
                                    Image(
                                        painter = painterResource(imageId),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .rotate(if (step == stepCount - 1) reverseAnim else rotateAnim)
                                    )
                                }
                            )

                            Text(
                                text = wizards[step].title,
                                textAlign = TextAlign.Center,
                                fontSize = 20.sp,
                                modifier = Modifier.fillMaxWidth()
                            )

                            Text(
                                text = wizards[step].text,
                                textAlign = TextAlign.Justify,
                                fontSize = 12.sp,
                                modifier = Modifier.fillMaxWidth(),
                                minLines = 5
                            )

                            Box(Modifier.fillMaxWidth()) {
                                // The indicator and the button row share one Box and are both
                                // centred in it, so the buttons sit at the edges on top of the
                                // dots. The dots take 80 percent of the width.
                                Indicator(
                                    modifier = Modifier
                                        .fillMaxWidth(0.8f)
                                        .align(Alignment.Center),
                                    step = step,
                                    steps = stepCount
                                )

                                // The weighted spacer below, not SpaceBetween alone, keeps Next on
                                // the right edge when Back is absent.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                        .align(Alignment.Center),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                ) {
                                    // Back is hidden on the first page, so step can never go below
                                    // 0 through this button.
                                    if (step > 0) {
                                        // The guard inside onClick checks step > 0 again at the
                                        // time of the click, not at composition.
                                        OutlinedButton(
                                            modifier = Modifier.height(42.dp),
                                            onClick = { if (step > 0) step -= 1 },
                                            content = {
                                                Text(
                                                    text = "قبلی"
                                                )
                                            }
                                        )
                                    }

                                    // The spacer takes all spare width, which pushes any following
                                    // button to the end of the row.
                                    Spacer(Modifier.Companion.weight(1f))

                                    // With eight pages, Next shows for steps 0 to 6 and disappears
                                    // on step 7, so step never goes past the last index.
                                    if (step < stepCount - 1) {
                                        // A single increment. This condition keeps the new value
                                        // within range.
                                        Button(
                                            modifier = Modifier.height(42.dp),
                                            onClick = { step += 1 },
                                            content = {
                                                Text(
                                                    text = "بعدی"
                                                )
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    )
                }
            )
        }
    )
}

/**
 * Draws one circle per step and highlights the one whose index equals step. It holds no state of
 * its own.
 */
@Composable
private fun Indicator(modifier: Modifier, step: Int, steps: Int) {
    // A local composable, so it reads the enclosing step without taking it as a parameter.
    @Composable
    fun IndicatorItem(index: Int) {
        // Exactly one dot is active when step is between 0 and steps - 1.
        val isActive = index == step
        // The active dot is 20 dp in the primary colour; the others are 9 dp and grey, which is
        // too small to show text.
        Box(
            modifier = Modifier
                .size(if (isActive) 20.dp else 9.dp)
                .clip(CircleShape)
                .background(
                    if (isActive) MaterialTheme.colorScheme.primary
                    else Color.Gray
                ),
            contentAlignment = Alignment.Center
        ) {
            // The number drawn is the zero-based index itself; for example, the first page's dot
            // reads 0.
            Text(
                text = if (isActive) "$index" else "",
                color = Color.White,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
    // Dots are centred, and the row scrolls horizontally if they are too many for the 80 percent
    // width.
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(7.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Adds steps separate items, one per index, so no dots appear when steps is 0.
        repeat(steps) {
            item {
                // it is the index passed by repeat, from 0 up to steps - 1.
                IndicatorItem(it)
            }
        }
    }
}
