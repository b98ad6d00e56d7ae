package composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The app's top bars: a three-slot bar and the title bar built on it. */
object Bars {
    /** Height of a bar, in dp. */
    const val BarHeight: Float = 56f

    /** A slot that shows nothing, for a bar slot the caller leaves out. */
    private val EmptySlot: (RowScope, Composer, Int) -> Unit = { _, _, _ -> }

    /**
     * A bar of [BarHeight] in [containerColor] with three rows: [start] at the start, [center]
     * filling the middle and [end] at the end (the layout is [ButtonRowLambda]'s bar).
     */
    @Composable
    fun ThreeSlotBar(
        modifier: Modifier,
        containerColor: Color,
        contentColor: Color,
        start: ComposableLambda?,
        end: ComposableLambda?,
        center: ComposableLambda?,
    ) {
        val composer = currentComposer
        val empty = e0.c_2.e(EMPTY_SLOT_KEY, composer, EmptySlot)
        Surface(modifier = modifier, color = containerColor, contentColor = contentColor) {
            ButtonRowLambda(start ?: empty, center ?: empty, end ?: empty, 0).invoke(currentComposer, 0)
        }
    }

    /** [ThreeSlotBar] as the compiled code calls it (colours packed, slots in their order). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun ThreeSlotBar(
        changed: Int,
        defaults: Int,
        containerColor: Long,
        contentColor: Long,
        composer: Composer,
        modifier: Modifier,
        start: ComposableLambda?,
        end: ComposableLambda?,
        center: ComposableLambda?,
    ) {
        val bar: @Composable () -> Unit = {
            ThreeSlotBar(modifier, Color(containerColor.toULong()), Color(contentColor.toULong()), start, end, center)
        }
        (bar as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * A [ThreeSlotBar] whose middle shows [title] in [titleColor] after the optional [titleIcon]
     * (the title row of [TextContentLambda]); [navigation] sits at the start and [actions] at the
     * end. Nothing shows in the middle when [title] is null.
     */
    @Composable
    fun TitleBar(
        modifier: Modifier,
        containerColor: Color,
        contentColor: Color,
        navigation: ComposableLambda?,
        title: String?,
        titleIcon: Function2<Any?, Any?, Any?>?,
        actions: ComposableLambda?,
        titleColor: Color,
    ) {
        val center = e0.c_2.e(TITLE_SLOT_KEY, currentComposer, TextContentLambda(title, null, titleIcon, titleColor.value.toLong()))
        ThreeSlotBar(modifier, containerColor, contentColor, navigation, actions, center)
    }

    /** [TitleBar] as the compiled code calls it (colours packed). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun TitleBar(
        modifier: Modifier,
        containerColor: Long,
        contentColor: Long,
        navigation: ComposableLambda?,
        title: String?,
        titleIcon: Function2<Any?, Any?, Any?>?,
        actions: ComposableLambda?,
        titleColor: Long,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val bar: @Composable () -> Unit = {
            TitleBar(
                modifier,
                Color(containerColor.toULong()),
                Color(contentColor.toULong()),
                navigation,
                title,
                titleIcon,
                actions,
                Color(titleColor.toULong()),
            )
        }
        (bar as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    private const val EMPTY_SLOT_KEY = 0x5107
    private const val TITLE_SLOT_KEY = 0x717E
}
