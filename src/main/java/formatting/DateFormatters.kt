package formatting

import formats.DateFormats
import java.time.format.DateTimeFormatter

/** The date formats under the name the package details use (see [DateFormats]). */
object DateFormatters {
    val displayDateFormatter: DateTimeFormatter get() = DateFormats.displayFormatter
}
