package app.adapter

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * The feature part of androidx.webkit's internal `WebViewProviderFactory` (its features and its
 * converter), the two members the merged adapter answers.
 */
interface WebViewFeatureProvider {
    fun getFeatures(): Array<String>

    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
}
