package app.source

/** The player's source, under the name the analytics read its configuration by. */
typealias SourceWrapper = com.bitmovin.player.api.source.Source
