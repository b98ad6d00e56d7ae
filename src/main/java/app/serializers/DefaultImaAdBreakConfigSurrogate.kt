package app.serializers

/** The IMA ad break config surrogate, declared as [ImaAdBreakConfigSurrogate]. */
typealias DefaultImaAdBreakConfigSurrogate = ImaAdBreakConfigSurrogate
