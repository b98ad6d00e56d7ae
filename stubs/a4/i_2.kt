package a4

/** Minified `com.airbnb.lottie.network.LottieNetworkFetcher`. */
typealias i_2 = com.airbnb.lottie.network.LottieNetworkFetcher
