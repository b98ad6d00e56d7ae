package tracking

/** Where an opened item was picked from. */
enum class TrackingSource {
    NAVIGATION,
}
