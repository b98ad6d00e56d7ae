package app1001.common.domain.model.subscription

import app1001.common.domain.model.isp.ContentProviderType
import kotlinx.serialization.Serializable

/**
 * The package(s) that content belongs to, as a bit set of package codes ([packageType] 0 = free).
 * The user's own entitlement is the same kind of bit set, kept as a plain Int (see [canPlay]).
 */
@Serializable
data class PremiumContentType(val packageType: Int = FREE) : java.io.Serializable {

    fun isFree(): Boolean = packageType == FREE

    fun isTod(): Boolean = has(TOD)

    fun isOsn(): Boolean = has(OSN)

    fun isYango(): Boolean = has(YANGO)

    /** Read as a property by some callers; the getter is renamed so the method can stay. */
    @get:JvmName("getIsStarzplay")
    val isStarzplay: Boolean get() = has(STARZPLAY)

    fun isStarzplay(): Boolean = has(STARZPLAY)

    @get:JvmName("getIsWide")
    val isWide: Boolean get() = has(WIDE)

    fun isWide(): Boolean = has(WIDE)

    fun isOneThousandOne(): Boolean = has(ONE_THOUSAND_ONE)

    fun isAlsharqiya(): Boolean = has(ALSHARQIYA)

    fun isLaliga(): Boolean = has(LALIGA)

    fun isRotana(): Boolean = has(ROTANA)

    /** Content of a partner provider that is watched in the partner's own app. */
    fun isThirdPartyContent(): Boolean = isTod() || isOsn() || isYango()

    /** The partner provider of third-party content; None for anything else. */
    fun thirdPartyContentType(): ContentProviderType = when {
        isTod() -> ContentProviderType.TOD
        isOsn() -> ContentProviderType.OSN
        isYango() -> ContentProviderType.YANGO
        else -> ContentProviderType.None
    }

    private fun has(flag: Int): Boolean = packageType and flag != 0

    companion object {
        const val FREE = 0
        const val ONE_THOUSAND_ONE = 1
        const val STARZPLAY = 1 shl 1
        const val WIDE = 1 shl 2
        const val ALSHARQIYA = 1 shl 3
        const val LALIGA = 1 shl 4
        const val ROTANA = 1 shl 5
        const val TOD = 1 shl 6
        const val OSN = 1 shl 7
        const val YANGO = 1 shl 8

        /** Every package code, in display order. */
        val allPackages: List<Int> = listOf(ONE_THOUSAND_ONE, STARZPLAY, WIDE, ALSHARQIYA, LALIGA, ROTANA, TOD, OSN, YANGO)
    }
}

/** True when the user's package set (this Int) has no package. */
fun Int.isFree(): Boolean = this == PremiumContentType.FREE

/** True when the user's package set (this Int) lets content of [content]'s packages play. */
fun Int.canPlay(content: PremiumContentType): Boolean =
    content.isFree() || this and content.packageType != 0
