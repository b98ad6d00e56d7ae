// Stand-in for the app's content catalogue (the Mika catalogue at the gateway's mika/api/assets,
// playlists and matches paths, and the Mika search service at the configuration's
// search.endpointUrl). Part of the stand-in backend: BackendStandIn hands it the catalogue paths.
// Its data is a small catalogue held in memory (movies, shows with their seasons and episodes,
// matches); every answer is computed from it and the request: filters, pages, search, related
// titles.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The catalogue and the answers of its paths. */
internal class CatalogueStandIn {

    /** A catalogue record: a movie, show, season or episode. */
    private data class Asset(
        val id: String,
        val type: String,
        val title: String,
        val genres: List<String> = emptyList(),
        val publishDate: String = "",
        val duration: Long = 0,
        val packageType: Int = 0,
        val showId: String = "",
        val seasonId: String = "",
        val seasonNumber: Int = 0,
        val episodeNumber: Int = 0,
        val containerId: String = "",
        val reverseOrder: Boolean = false,
        val active: Boolean = true,
        /** The consent the user must have given before it plays; null when none is needed. */
        val consentCode: Int? = null,
        /** Whether a pre-roll ad plays before the title. */
        val ads: Boolean = false,
    )

    private val assets: List<Asset> = buildList {
        add(Asset("movie-1", "movie", "The Long Road", listOf("Drama"), "2021", 6420))
        add(Asset("movie-2", "movie", "Night Market", listOf("Thriller", "Drama"), "2023", 5880, packageType = 1))
        add(Asset("movie-3", "movie", "Sand and Stars", listOf("Family"), "2019", 5400, consentCode = 18, ads = true))
        add(Asset("movie-4", "movie", "Old Reel", listOf("Drama"), "1998", 6000, active = false))
        for ((showId, title, genres, year, reverse) in listOf(
            Show5("show-1", "River Town", listOf("Drama"), "2022", false),
            Show5("show-2", "Quiz Nights", listOf("Comedy"), "2024", true),
        )) {
            add(Asset(showId, "show", title, genres, year, reverseOrder = reverse))
            for (season in 1..2) {
                val seasonId = "$showId-s$season"
                val container = "$seasonId-episodes"
                add(Asset(seasonId, "season", "Season $season", showId = showId, seasonNumber = season, containerId = container))
                for (episode in 1..3) {
                    add(
                        Asset(
                            "$seasonId-e$episode", "episode", "$title S$season E$episode", genres, year, 2700,
                            showId = showId, seasonId = seasonId, seasonNumber = season, episodeNumber = episode,
                            containerId = container,
                        ),
                    )
                }
            }
        }
    }

    private data class Show5(val id: String, val title: String, val genres: List<String>, val year: String, val reverse: Boolean)

    /** Playlists of the catalogue: their asset ids in playlist order. */
    private val playlists: Map<String, List<String>> = mapOf(
        "featured" to listOf("movie-2", "show-1", "movie-1"),
        "family" to listOf("movie-3", "show-2"),
    )

    private data class Match(val id: String, val home: String, val away: String, val competition: String, val start: String)

    private val matches: List<Match> = listOf(
        Match("match-1", "Al-Zawraa", "Al-Shorta", "Iraqi Stars League", "2026-01-10T17:00:00Z"),
        Match("match-2", "Erbil", "Duhok", "Iraqi Stars League", "2026-01-11T15:00:00Z"),
        Match("match-3", "Naft Al-Wasat", "Al-Quwa Al-Jawiya", "Iraq FA Cup", "2026-01-12T18:30:00Z"),
    )

    /** Whether [path] is one of the catalogue's or the search service's. */
    fun serves(path: List<String>): Boolean =
        path.firstOrNull() == "search" ||
            (path.size >= 3 && path[0] == "mika" && path[1] == "api" && path[2] in setOf("assets", "playlists", "matches"))

    /** The answer to GET [path] with [query]; [watched] are the asset ids the caller has playheads for. */
    fun answer(path: List<String>, query: Map<String, String>, origin: String, watched: Set<String>): JsonElement =
        if (path.first() == "search") searchService(path.drop(1), query, origin, watched) else catalogue(path.drop(2), query, origin)

    // --- Gateway catalogue: mika/api/... ---

    private fun catalogue(path: List<String>, query: Map<String, String>, origin: String): JsonElement = when {
        path == listOf("assets") -> assetList(query, origin)
        path.size == 2 && path[0] == "assets" -> page(listOfNotNull(assets.find { it.id == path[1] }), 0, 1, origin)
        path.size == 2 && path[0] == "playlists" ->
            page(playlists[path[1]].orEmpty().mapNotNull { id -> assets.find { it.id == id && it.active } }, 0, 0, origin)
        path == listOf("matches") -> {
            val limit = query["limit"]?.toIntOrNull()?.coerceAtLeast(1) ?: 25
            // Match pages count from 1.
            val pageIndex = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1) - 1
            buildJsonObject {
                put("matchItems", JsonArray(matches.drop(pageIndex * limit).take(limit).map { match ->
                    buildJsonObject {
                        put("id", match.id)
                        put("homeTeam", match.home)
                        put("awayTeam", match.away)
                        put("competition", match.competition)
                        put("startTime", match.start)
                        put("assetId", "")
                    }
                }))
            }
        }
        else -> page(emptyList(), 0, 0, origin)
    }

    /** Assets filtered by ids, type, show, container and the inactive flag, one page of them. */
    private fun assetList(query: Map<String, String>, origin: String): JsonElement {
        val ids = query["ids"]?.split(',')?.filter { it.isNotEmpty() }
        var selected = if (ids != null) ids.mapNotNull { id -> assets.find { it.id == id } } else assets
        query["type"]?.takeIf { it.isNotEmpty() }?.let { type -> selected = selected.filter { it.type == type } }
        query["showId"]?.let { showId -> selected = selected.filter { it.showId == showId } }
        query["containerId"]?.let { container -> selected = selected.filter { it.containerId == container } }
        if (query["includeInactive"] != "true") selected = selected.filter { it.active }
        selected = selected.sortedWith(compareBy({ it.seasonNumber }, { it.episodeNumber }))
        if (query["reverse"] == "true") selected = selected.reversed()
        val limit = query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: selected.size.coerceAtLeast(1)
        val pageIndex = (query["page"]?.toIntOrNull() ?: 0).coerceAtLeast(0)
        return page(selected, pageIndex * limit, limit, origin)
    }

    private fun page(all: List<Asset>, start: Int, limit: Int, origin: String): JsonObject {
        val items = if (limit > 0) all.drop(start).take(limit) else all
        return buildJsonObject {
            put("mikaAssetsItem", JsonArray(items.map { record(it, origin) }))
            put("meta", buildJsonObject {
                put("pagination", buildJsonObject {
                    put("start", start)
                    put("limit", if (limit > 0) limit else all.size)
                    put("total", all.size)
                })
            })
        }
    }

    private fun record(asset: Asset, origin: String): JsonObject = buildJsonObject {
        put("id", asset.id)
        put("title", asset.title)
        put("type", asset.type)
        put("showId", asset.showId)
        put("seasonId", asset.seasonId)
        put("seasonNumber", asset.seasonNumber)
        put("episodeNumber", asset.episodeNumber)
        put("containerId", asset.containerId)
        put("premiumContentType", buildJsonObject { put("packageType", asset.packageType) })
        put("genres", JsonArray(asset.genres.map { buildJsonObject { put("name", it) } }))
        put("duration", asset.duration)
        put("publishDate", asset.publishDate)
        put("images", buildJsonArray {
            add(buildJsonObject {
                put("type", "Landscape")
                put("aspectRatio", 16f / 9f)
                put("url", origin + "images/" + asset.id + "_landscape.jpg")
            })
        })
        put("reverseOrder", asset.reverseOrder)
        put("totalSeasons", assets.count { it.type == "season" && it.showId == asset.id })
        put("active", asset.active)
    }

    // --- Search service: search/... ---

    private fun searchService(path: List<String>, query: Map<String, String>, origin: String, watched: Set<String>): JsonElement {
        val playable = assets.filter { it.active && it.type in setOf("movie", "show", "episode") }
        val found: List<Asset> = when (path) {
            listOf("content") -> containerContent(query["id"].orEmpty(), query["context"].orEmpty(), playable, watched)
            listOf("content", "variant") -> related(query["id"].orEmpty(), playable)
            listOf("search") -> matching(query["q"].orEmpty(), playable)
            listOf("recommendations") -> {
                val seen = query["ids"].orEmpty().split(',').filter { it.isNotEmpty() }
                seen.flatMap { related(it, playable) }.distinctBy { it.id }.filter { it.id !in seen }
            }
            listOf("suggestions") -> {
                val type = query["type"].orEmpty()
                val titles = matching(query["q"].orEmpty(), playable)
                    .filter { type.isEmpty() || it.type == type }
                    .map { it.title }
                return buildJsonObject { put("suggestions", JsonArray(titles.map { JsonPrimitive(it) })) }
            }
            else -> emptyList()
        }
        return buildJsonObject {
            put("assets", JsonArray(found.mapIndexed { index, asset ->
                buildJsonObject {
                    put("id", asset.id)
                    put("name", asset.title)
                    put("type", asset.type)
                    put("order", index)
                    put("showId", asset.showId)
                    put("seasonNumber", asset.seasonNumber)
                    put("episodeNumber", asset.episodeNumber)
                    put("imagelandscape", asset.id + "_landscape.jpg")
                    put("imageportrait", asset.id + "_portrait.jpg")
                    put("requiredPackage", asset.packageType.toString())
                }
            }))
        }
    }

    /**
     * The assets of a container of the application configuration: its [context] is the
     * container's query ("type=movie&sort=new"), "continue-watching" being the caller's own list.
     */
    private fun containerContent(id: String, context: String, playable: List<Asset>, watched: Set<String>): List<Asset> {
        if (context == "continue-watching" || id == "continue") return playable.filter { it.id in watched }
        if (context == "featured") return playlists["featured"].orEmpty().mapNotNull { pid -> playable.find { it.id == pid } }
        val filters = context.split('&').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
        var result = playable.filter { it.type != "episode" }
        filters["type"]?.let { type -> result = result.filter { it.type == type } }
        if (filters["sort"] == "new") result = result.sortedByDescending { it.publishDate }
        return result
    }

    /** Other titles sharing a genre with [id], most shared genres first. */
    private fun related(id: String, playable: List<Asset>): List<Asset> {
        val source = assets.find { it.id == id } ?: return emptyList()
        return playable.filter { it.id != id && it.type != "episode" && it.genres.any { g -> g in source.genres } }
            .sortedByDescending { candidate -> candidate.genres.count { it in source.genres } }
    }

    private fun matching(text: String, playable: List<Asset>): List<Asset> =
        if (text.isBlank()) emptyList() else playable.filter { it.title.contains(text.trim(), ignoreCase = true) }

    /** The gateway's details of movie [id] (svod/movies/{id}): its streams and what it needs to play. */
    fun movie(id: String, origin: String): JsonObject? {
        val asset = assets.find { it.id == id && it.type == "movie" && it.active } ?: return null
        return buildJsonObject {
            put("id", asset.id)
            put("title", asset.title)
            put("streamUrl", origin + "streams/" + asset.id + "/master.m3u8")
            put("trailer", origin + "streams/" + asset.id + "-trailer/master.m3u8")
            put("premiumContentType", buildJsonObject { put("packageType", asset.packageType) })
            asset.consentCode?.let { put("requiredConsentCode", it) }
        }
    }

    /** The packages asset [id] belongs to (0 = free); null for an unknown asset. */
    fun packageOf(id: String): Int? = assets.find { it.id == id }?.packageType

    /** Playback information of [assetId]: its stream; null for an asset that does not play. */
    fun playback(assetId: String, origin: String): JsonObject? {
        val asset = assets.find { it.id == assetId && it.type in setOf("movie", "episode") } ?: return null
        return buildJsonObject {
            put("assetId", asset.id)
            put("streams", buildJsonArray {
                add(buildJsonObject {
                    put("type", "hls")
                    put("url", origin + "streams/" + asset.id + "/master.m3u8")
                })
            })
            put("audioTracks", buildJsonArray { add(JsonPrimitive("ar")); add(JsonPrimitive("en")) })
            put("subtitles", buildJsonArray { add(JsonPrimitive("en")) })
        }
    }

    /** A VAST answer for [assetId]: one 15 s linear pre-roll for a title with ads, else no ad. */
    fun vast(assetId: String, origin: String): String {
        if (assets.none { it.id == assetId && it.ads }) return """<VAST version="3.0"/>"""
        return """<VAST version="3.0"><Ad id="preroll-$assetId"><InLine><AdSystem>stand-in</AdSystem><AdTitle>Pre-roll</AdTitle>""" +
            """<Creatives><Creative><Linear><Duration>00:00:15</Duration>""" +
            """<VideoClicks><ClickThrough>${origin}ads/click/$assetId</ClickThrough></VideoClicks>""" +
            """<MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="1280" height="720">${origin}ads/preroll.mp4</MediaFile></MediaFiles>""" +
            """</Linear></Creative></Creatives></InLine></Ad></VAST>"""
    }

    /** The packages [assetId] plays with (0: free); null when it is no playable title. */
    fun streamPackages(assetId: String): Int? =
        assets.find { it.id == assetId && it.active && it.type in setOf("movie", "episode") }?.packageType

    /**
     * A playlist of [assetId]'s stream: the master playlist (two renditions, Arabic and English
     * audio, English subtitles) or one of its media playlists, 10 s segments over the title's
     * duration; null for an unknown title or name.
     */
    fun playlist(assetId: String, name: String): String? {
        val asset = assets.find { it.id == assetId && it.type in setOf("movie", "episode") } ?: return null
        if (name == "master.m3u8") return """
            #EXTM3U
            #EXT-X-VERSION:3
            #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="audio",NAME="Arabic",LANGUAGE="ar",DEFAULT=YES,AUTOSELECT=YES,URI="audio_ar.m3u8"
            #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="audio",NAME="English",LANGUAGE="en",DEFAULT=NO,AUTOSELECT=YES,URI="audio_en.m3u8"
            #EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID="subs",NAME="English",LANGUAGE="en",DEFAULT=NO,AUTOSELECT=NO,URI="subs_en.m3u8"
            #EXT-X-STREAM-INF:BANDWIDTH=1500000,RESOLUTION=1280x720,CODECS="avc1.4d401f,mp4a.40.2",AUDIO="audio",SUBTITLES="subs"
            video_720.m3u8
            #EXT-X-STREAM-INF:BANDWIDTH=4000000,RESOLUTION=1920x1080,CODECS="avc1.640028,mp4a.40.2",AUDIO="audio",SUBTITLES="subs"
            video_1080.m3u8
        """.trimIndent() + "\n"
        if (name !in setOf("video_720.m3u8", "video_1080.m3u8", "audio_ar.m3u8", "audio_en.m3u8", "subs_en.m3u8")) return null
        val segments = buildString {
            var left = asset.duration.toDouble()
            var index = 0
            while (left > 0) {
                val length = minOf(10.0, left)
                append("#EXTINF:").append(length).append(",\n").append(name.substringBefore('.')).append('_').append(index++).append(".ts\n")
                left -= length
            }
        }
        return "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n" + segments + "#EXT-X-ENDLIST\n"
    }
}
