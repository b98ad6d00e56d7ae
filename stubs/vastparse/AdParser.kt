// Stand-in for the Bitmovin Player SDK's VAST ad handling (not served here).
package vastparse

import vast.Ad
import vast.WrapperAd
import xml.XmlNode
import xmlutil.XmlNodes

object AdParser {
    /** Reads one <Ad> element: an ad with a <Wrapper> becomes a [WrapperAd]. */
    fun parse(node: XmlNode): Ad {
        val id = node.attributes["id"]
        val sequence = node.attributes["sequence"]?.toIntOrNull()
        val wrapper = XmlNodes.children(node, "Wrapper").firstOrNull() ?: return Ad(id, sequence)
        val adTagUri = XmlNodes.children(wrapper, "VASTAdTagURI").firstOrNull()?.text?.trim()
            ?: throw IllegalArgumentException("<Wrapper> without <VASTAdTagURI>")
        return WrapperAd(
            id,
            sequence,
            adTagUri,
            wrapper.attributes["allowMultipleAds"]?.toBoolean() ?: false,
            wrapper.attributes["followAdditionalWrappers"]?.toBoolean(),
        )
    }
}
