package ir.pelrotro.wave.compose.util

import android.content.Intent
import android.speech.RecognizerIntent

/** Speech recognition request in Persian; the text comes back in RecognizerIntent.EXTRA_RESULTS. */
fun voiceIntent(): Intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR")
