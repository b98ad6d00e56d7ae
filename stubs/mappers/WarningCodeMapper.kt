// Stand-in for the Bitmovin Player SDK (not served here): maps a warning's source to its code.
package mappers

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import warnings.WarningSource

object WarningCodeMapper {
    /** Every source maps to the general player warning. */
    fun toCode(source: WarningSource?): PlayerWarningCode = PlayerWarningCode.General
}
