package app.plugin

/** Four strings carried by MessageCodec variant 1. */
data class QuadStringAlt(val first: String, val second: String, val third: String, val fourth: String)
