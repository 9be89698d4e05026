package ir.pelrotro.wave.compose.component.core.dialog

/** One release of res/raw/changelog.xml: its name, date and change lines. */
data class VersionLog(val versionName: String, val changeDate: String, val changes: MutableList<String>)
