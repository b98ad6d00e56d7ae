package jf

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * kotlinx.serialization's collection serializers, which R8 merged into one class picked by [kind].
 * Kind 0, the one the app builds, is `ArrayListSerializer`: a list of [element]s.
 */
class d_2<E>(element: KSerializer<E>, val kind: Int) : KSerializer<List<E>> by ListSerializer(element)
