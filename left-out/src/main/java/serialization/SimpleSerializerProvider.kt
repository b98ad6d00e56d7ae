/*
 * Serves one fixed serializer whatever type-argument serializers are asked for, and compares
 * providers by that serializer.
 */
package serialization

import serialization.core.KSerializer

class SimpleSerializerProvider(val serializer: KSerializer<*>) : SerializerProvider() {

    override fun getSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> = serializer

    override fun equals(other: Any?): Boolean = other is SimpleSerializerProvider && other.serializer == serializer
    override fun hashCode(): Int = serializer.hashCode()
}
