package model

import kotlinx.serialization.Serializable

/**
 * A model written through the format's contextual registration when one exists, else by
 * [ContextualModelSerializer]. It carries no data of its own.
 */
@Serializable(with = ContextualModelSerializer::class)
class ContextualModel
