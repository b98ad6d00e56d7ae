package analytics

/** Where a browsed section's items come from. */
enum class RouteSourceType { CONTINUE_WATCHING, RECOMMENDATIONS, CONTENT_DISCOVERY, CATEGORY }

/** The analytics category of a browsed section. */
enum class RouteCategory { CONTINUE_WATCHING, RECOMMENDATIONS, LIVE, CATEGORY }
