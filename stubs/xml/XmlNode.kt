// Stand-in for the Bitmovin Player SDK's VAST ad handling (not served here).
package xml

/** One parsed XML element: its [name], [attributes], child elements and text content. */
class XmlNode(
    val name: String,
    val attributes: Map<String, String> = emptyMap(),
    val children: List<XmlNode> = emptyList(),
    val text: String = "",
)
