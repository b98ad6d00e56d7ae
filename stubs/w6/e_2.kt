package w6

import com.amplitude.android.migration.DatabaseStorage

/** Minified Amplitude `com.amplitude.android.migration.DatabaseStorage` (the legacy event database). */
typealias e_2 = DatabaseStorage

/** `currentDbVersion` */
val DatabaseStorage.d: Int
    get() = currentDbVersion

/**
 * `removeEventFromTable(table, id)` (private): removes the rows of [table] up to [id], through the
 * public remover of that table.
 */
fun DatabaseStorage.A(table: String, id: Long) = when (table) {
    "events" -> removeEvent(id)
    "identifys" -> removeIdentify(id)
    else -> removeInterceptedIdentify(id)
}
