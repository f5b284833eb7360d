package app.plugin

/** Host facts for Dart: app label, package name, version name, version code. */
data class QuadString(val first: String, val second: String, val third: String, val fourth: String)
