package V8

/**
 * Minified Bitmovin SDK class that [app.serializers.TypedSerializerHolder] is bound to. Nothing
 * identifies it; only its class literal is used, so it carries no members.
 */
class k_2
