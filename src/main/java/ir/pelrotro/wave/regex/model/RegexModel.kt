package ir.pelrotro.wave.regex.model

/** One pattern of a bank in assets/regexData.json: the field it fills and its regular expression. */
data class RegexModel(val name: String, val regex: String)
