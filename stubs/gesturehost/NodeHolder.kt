package gesturehost

import scroll.ScrollRegistry

/** A gesture node with the registry of what its running scrolls hold. */
class NodeHolder(val registry: ScrollRegistry)
