package tvlink

/** Why linking a TV to the account failed. */
sealed class TvLinkError

/** The QR code shown on the TV has expired. */
data object QrExpired : TvLinkError()

/** The code was issued to another TV than the one being linked. */
data object DeviceMismatch : TvLinkError()

/** The code belongs to a device that cannot be linked to this account. */
data object WrongDevice : TvLinkError()

/** The gateway failed, or could not be reached. */
data object BackendError : TvLinkError()
