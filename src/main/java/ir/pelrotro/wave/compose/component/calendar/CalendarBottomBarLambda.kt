package ir.pelrotro.wave.compose.component.calendar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/*
 * Labels of the bottom bar's filters: the nine kinds of items the calendar can show for a day,
 * in the order of the calendar settings (notes, personal loans, installments, buy and sell
 * invoices, transactions, cheque issue and due dates, customers' birthdays).
 */
internal val CalendarBottomBarLambda1: @Composable () -> Unit = { Text("یادداشت‌ها") }
internal val CalendarBottomBarLambda2: @Composable () -> Unit = { Text("وام‌های شخصی") }
internal val CalendarBottomBarLambda3: @Composable () -> Unit = { Text("اقساط") }
internal val CalendarBottomBarLambda4: @Composable () -> Unit = { Text("فاکتور خرید") }
internal val CalendarBottomBarLambda5: @Composable () -> Unit = { Text("فاکتور فروش") }
internal val CalendarBottomBarLambda6: @Composable () -> Unit = { Text("تراکنش‌ها") }
internal val CalendarBottomBarLambda7: @Composable () -> Unit = { Text("ثبت چک") }
internal val CalendarBottomBarLambda8: @Composable () -> Unit = { Text("سررسید چک") }
internal val CalendarBottomBarLambda9: @Composable () -> Unit = { Text("تولد") }
