// Stand-in for Bitmovin Player SDK internals (not served here): offline track descriptors.
package p8

/** The single track of a downloaded progressive (MP4) source. */
class b_2

/** The single track of a downloaded WebVTT subtitle. */
class c_2
