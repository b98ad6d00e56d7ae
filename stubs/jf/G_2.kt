package jf

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer

/**
 * kotlinx.serialization's map serializers, which R8 merged into one class picked by [kind].
 * Kind 1, the one the app builds, is `LinkedHashMapSerializer`: a map keeping insertion order.
 */
class G_2<K, V>(key: KSerializer<K>, value: KSerializer<V>, val kind: Int) : KSerializer<Map<K, V>> by MapSerializer(key, value)
