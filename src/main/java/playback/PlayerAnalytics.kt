package playback

/** The NPAW playback tracker, under the name its play-event callback casts it to. */
internal typealias PlayerAnalytics = unnamed.PlaybackAnalyticsTracker
