package app.serializers

/** The class [TargetClassSerializer] is bound to; it carries no data. */
internal class TargetClass
