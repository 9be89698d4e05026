package ir.pelrotro.wave.compose.theme

import androidx.compose.ui.graphics.Color

// Same values as res/values/colors.xml iconBlue and iconPurple
val iconBlue = Color(0xFF1E88E5)
val iconPurple = Color(0xFF8E24AA)

val light_background = Color(0xFFF7F8FC)
val light_card = Color(0xFFFFFFFF)
val dark_background = Color(0xFF121318)
val dark_card = Color(0xFF1E2027)
