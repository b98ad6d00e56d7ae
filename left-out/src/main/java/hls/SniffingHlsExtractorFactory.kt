/*
 * Extractor factory that, when sniffingEnabled is true, picks the extractor by probing the input
 * with candidate extractors in order, and otherwise defers to d_2. Candidates begin with file
 * types inferred from format.o, the response headers and the uri, followed by every entry of
 * d_2.c. The first extractor whose sniff succeeds is wrapped in b_2. On either path, a resulting
 * FragmentedMp4Extractor is rebuilt with extractorFlags ORed into its flags, and c routes through
 * the same logic.
 */
package hls

import D2.b_2
import D2.d_2

import Y2.l
import Y2.o_2

import android.net.Uri

import androidx.media3.common.Format
import androidx.media3.extractor.mp4.FragmentedMp4Extractor

import java.io.EOFException
import java.io.IOException

import app.ads.bridge.j_2

import q2.w_2

import x2.n_2

@Suppress("ktlint:standard:function-naming")
class SniffingHlsExtractorFactory(val sniffingEnabled: Boolean): d_2() {
  // Flags added to those of every fragmented MP4 extractor that is created.
  val extractorFlags: Int = 4

  @Throws(IOException::class)
  override fun b(
    uri: Uri,
    format: Format,
    muxedCaptionFormats: List<Format>?,
    timestampAdjuster: w_2,
    responseHeaders: Map<String, List<String>>,
    extractorInput: l,
    playerId: n_2
  ): b_2 {
    val baseExtractor: b_2
    if (sniffingEnabled) {
      val formatInferredFromUri = j_2.f(format.o)
      val formatInferredFromMimeType = j_2.g(responseHeaders)
      val formatInferredFromUrl = j_2.h(uri)
      val orderedImplicitExtractorClasses: MutableList<Int> = mutableListOf()
      d_2.a(formatInferredFromUri, orderedImplicitExtractorClasses)
      d_2.a(formatInferredFromMimeType, orderedImplicitExtractorClasses)
      d_2.a(formatInferredFromUrl, orderedImplicitExtractorClasses)
      for (fileType in d_2.c) {
        d_2.a(fileType, orderedImplicitExtractorClasses)
      }
      // File type whose extractor is used when sniffing fails; 11 is the transport stream type.
      val fallback = when {
        // This priority differs from the candidate order: the type from format.o comes first, then
        // the one from uri, then the one from the headers. Example: -1 from format.o, 2 from uri
        // and 7 from the headers give a fallback of 2.
        formatInferredFromUri != -1 -> formatInferredFromUri
        formatInferredFromUrl != -1 -> formatInferredFromUrl
        formatInferredFromMimeType != -1 -> formatInferredFromMimeType
        else -> 11
      }
      var bestExtractor: o_2? = null
      var sniffedExtractor: b_2? = null

      // f is cleared before the loop and again in finally after every attempt, whether the sniff
      // returned true, returned false or threw, so each candidate starts from the same input
      // state.
      extractorInput.f = 0
      for (extractorClass in orderedImplicitExtractorClasses) {
        val extractor = d(extractorClass, format, muxedCaptionFormats, timestampAdjuster)!!
        val sniffed = try {
          extractor.d(extractorInput)
        } catch (e: EOFException) {
          false
        } finally {
          extractorInput.f = 0
        }

        if (sniffed) {
          sniffedExtractor = b_2(extractor, format, timestampAdjuster)
          break
        }

        // Only the fallback type's extractor is kept. If that type never appears among the
        // candidates and nothing sniffs, bestExtractor stays null and the !! below throws.
        if (extractorClass == fallback) {
          bestExtractor = extractor
        }
      }
      baseExtractor = sniffedExtractor ?: b_2(bestExtractor!!, format, timestampAdjuster)
    } else {
      baseExtractor = super.b(
        uri,
        format,
        muxedCaptionFormats,
        timestampAdjuster,
        responseHeaders,
        extractorInput,
        playerId
      )
    }

    // Example: base flags of 0 become 4, flags of 1 become 5, and flags that already contain 4 are
    // unchanged.
    return if (baseExtractor.a is FragmentedMp4Extractor) {
      val fragmentedExtractor = baseExtractor.a as FragmentedMp4Extractor
      val baseFlags: Int = fragmentedExtractor.b
      val adjustedExtractor: o_2 = FragmentedMp4Extractor(
        fragmentedExtractor.a,
        baseFlags or this.extractorFlags,
        fragmentedExtractor.k,
        fragmentedExtractor.c,
        fragmentedExtractor.d,
        fragmentedExtractor.q
      )
      // The new extractor keeps the other copied constructor values as well as the wrapper's b and
      // c.
      b_2(adjustedExtractor, baseExtractor.b, baseExtractor.c)
    } else {
      baseExtractor
    }
  }

  /**
   * Delegates to b, so both entry points select extractors the same way.
   */
  @Throws(IOException::class)
  override fun c(
    uri: Uri,
    format: Format,
    muxedCaptionFormats: List<Format>?,
    timestampAdjuster: w_2,
    responseHeaders: Map<String, List<String>>,
    extractorInput: l,
    playerId: n_2
  ): b_2 = b(uri, format, muxedCaptionFormats, timestampAdjuster, responseHeaders, extractorInput, playerId)
}
