package app.deeplink

/** The package details route's arguments (package_code, subscription_source, subscription_id). */
typealias PackageDetailsRoute = SubscriptionDeepLinks

/** The subscription route's argument (assetId). */
typealias SubscriptionRoute = AssetDeepLinks
