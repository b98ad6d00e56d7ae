package formats

import java.time.format.DateTimeFormatter
import java.util.Locale

/** Date formats of the subscription screens. */
object DateFormats {
    /** A date as the screens show it, e.g. "31 Jan 2025". */
    val displayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
}
