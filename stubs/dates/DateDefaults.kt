package dates

import java.util.TimeZone

/** ktor's date defaults: times are kept in GMT. */
object DateDefaults {
    val zone: TimeZone = TimeZone.getTimeZone("GMT")
}
