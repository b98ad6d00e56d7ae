/*
 * Draws one of four fixed icons as composable content: invoke takes a composer and a changed-flags
 * value, and kind picks the drawable. Each branch skips its work when the flags show no change and
 * the composer is skipping; otherwise it loads a painter for the drawable and emits it through
 * Images.image. The companion holds one shared instance per icon, so callers reuse these objects
 * instead of building new ones.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.runtime.Composer
import iconlayout.IconModifiers
import images.Images
import kotlin.jvm.internal.Lambda
import modifiers.BaseModifier
import paint.TintFilter
import resources.Painters
import runtime.endGroup
import runtime.isSkipping
import runtime.startGroup
import scaling.Scales
import theme.ThemeColors
import theme.ThemeLocals
import tv.app1001.android.R

/** Composable icon content; [kind] selects which icon is drawn. */
class IconComposables(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    /**
     * Always returns Unit; the icon is produced only as a side effect on the composer.
     */
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerObject as Composer
                // The branch skips only when the masked changed bits equal 2 and the composer
                // reports skipping; any other combination re-emits the icon.
                if (((changedObject as Number).toInt() and 0xb) == 2 && (composer as Composer).isSkipping()) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val painter = Painters.painterFor(R.drawable.baseline_settings_24, 0, composer)
                    val runtimeComposer = composer as Composer
                    // The group opened here is closed just after the theme colors are read, and
                    // the calls must stay balanced for the composer.
                    runtimeComposer.startGroup(-1647318738)
                    val colors = runtimeComposer.consume(ThemeLocals.colors) as ThemeColors
                    runtimeComposer.endGroup(false)
                    // The settings icon is the only one tinted, using the theme's icon color.
                    val tint = colors.iconColor()
                    Images.image(painter, null, null, null, null, 0.0f, TintFilter(tint, 5), composer, 56, 60)
                }
            }

            1 -> {
                val composer = composerObject as Composer
                if (((changedObject as Number).toInt() and 0xb) == 2 && (composer as Composer).isSkipping()) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Only the share icon is given the icon-area modifier, built on the base
                    // modifier instance.
                    val modifier = IconModifiers.iconArea(BaseModifier.instance)
                    Images.image(
                        Painters.painterFor(R.drawable.share_arrow, 0, composer), null, modifier, null, null, 0.0f, null,
                        composer, 440, 120
                    )
                }
            }

            2 -> {
                val composer = composerObject as Composer
                if (((changedObject as Number).toInt() and 0xb) == 2 && (composer as Composer).isSkipping()) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    Images.image(
                        Painters.painterFor(R.drawable.icn_backward_10, 0, composer), null, null, null, null, 0.0f, null,
                        composer, 56, 124
                    )
                }
            }

            else -> {
                val composer = composerObject as Composer
                if (((changedObject as Number).toInt() and 0xb) == 2 && (composer as Composer).isSkipping()) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Any kind other than 0 to 2 lands here and draws the forward icon with the
                    // shared icon scale.
                    Images.image(
                        Painters.painterFor(R.drawable.icn_forward_10, 0, composer), null, null, null, Scales.iconScale, 0.0f,
                        null, composer, 24632, 108
                    )
                }
            }
        }
        return Unit
    }

    /**
     * All four instances take two arguments, matching invoke, and differ only in kind.
     */
    companion object {
        @JvmField
        val Settings = IconComposables(2, 0)

        @JvmField
        val ShareIcon = IconComposables(2, 1)

        @JvmField
        val BackwardIcon = IconComposables(2, 2)

        @JvmField
        val ForwardIcon = IconComposables(2, 3)
    }
}
