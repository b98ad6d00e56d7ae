// Stand-in for the Bitmovin Player SDK's VAST ad handling (not served here).
package xmlutil

import xml.XmlNode

object XmlNodes {
    /** The value of attribute [name]; a missing attribute throws. */
    fun attribute(node: XmlNode, name: String): String =
        node.attributes[name] ?: throw IllegalArgumentException("<${node.name}> has no attribute $name")

    /** The direct children named [name], in document order. */
    fun children(node: XmlNode, name: String): List<XmlNode> = node.children.filter { it.name == name }
}
