package app.serializers

import kotlinx.serialization.KSerializer

/** A Triple's serializer: one serializer per component. */
class TripleSerializerHolder(
    val firstSerializer: KSerializer<*>,
    val secondSerializer: Any?,
    val thirdSerializer: Any?,
)
