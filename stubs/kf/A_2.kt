package kf

/** Minified `kotlinx.serialization.json.JsonObject`. */
typealias A_2 = kotlinx.serialization.json.JsonObject
