/*
 * Stores every argument for one of two bar calls and repeats that call when invoked with a
 * composer. Which constructor is used fixes the mode, and the mode decides the target. Mode 0
 * calls `Bars.ThreeSlotBar`, and mode 1 calls `t2_2.a`. The two targets take the same nine
 * arguments, but each ORs 1 into a different stored value.
 */
package composables

import Q.t2_2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ForwardingUpdateLambda : Function2<Any?, Any?, Any?> {
    // mode 0 forwards to Bars.ThreeSlotBar, any other mode to t2_2.a
    val mode: Int
    /**
     * Passed through `W.b_2.t` after ORing with 1 in mode 0, and passed unchanged in mode 1.
     */
    val flags: Int
    val modifier: Modifier
    val containerColor: Long
    val contentColor: Long
    val leadingSlot: e0.b_2?
    val trailingSlot: e0.b_2?
    val content: e0.b_2?
    val changedBits: Int

    constructor(
        modifier: Modifier,
        containerColor: Long,
        contentColor: Long,
        leadingSlot: e0.b_2?,
        trailingSlot: e0.b_2?,
        content: e0.b_2?,
        flags: Int,
        changedBits: Int
    ) {
        // This constructor takes the modifier first and always sets mode 0. The other constructor
        // takes `flags` first and sets mode 1.
        mode = 0
        this.modifier = modifier
        this.containerColor = containerColor
        this.contentColor = contentColor
        this.leadingSlot = leadingSlot
        this.trailingSlot = trailingSlot
        this.content = content
        this.flags = flags
        this.changedBits = changedBits
    }

    constructor(
        flags: Int,
        modifier: Modifier,
        containerColor: Long,
        contentColor: Long,
        leadingSlot: e0.b_2?,
        trailingSlot: e0.b_2?,
        content: e0.b_2?,
        changedBits: Int
    ) {
        mode = 1
        this.flags = flags
        this.modifier = modifier
        this.containerColor = containerColor
        this.contentColor = contentColor
        this.leadingSlot = leadingSlot
        this.trailingSlot = trailingSlot
        this.content = content
        this.changedBits = changedBits
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // `flags or 1` sets the lowest bit before the call. For example, flags 6 becomes 7
                // before `W.b_2.t` sees it.
                Bars.ThreeSlotBar(
                    W.b_2.t(flags or 1),
                    changedBits,
                    containerColor,
                    contentColor,
                    composer,
                    modifier,
                    leadingSlot,
                    trailingSlot,
                    content
                )
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Here `changedBits` gets the bit instead, and `flags` goes through unchanged as
                // the first argument.
                t2_2.a(flags, W.b_2.t(changedBits or 1), containerColor, contentColor, composer, modifier, leadingSlot, trailingSlot, content)
            }
        }
        // Both modes return `id.C_2.a` after the call.
        return id.C_2.a
    }
}
