package app.plugin

/** A permission status for Dart: kind handled, granted, and a third flag. */
data class BoolTriple(val first: Boolean, val second: Boolean, val third: Boolean)
