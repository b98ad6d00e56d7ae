// Stand-in for the Bitmovin Player SDK (not served here): a playlist to load (`PlaylistConfig`).
package playlistconfig

import source.SourceWrapper

class PlaylistSettings(val sources: List<SourceWrapper>)
