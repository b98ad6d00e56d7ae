/*
 * TaggedHolder packs many unrelated roles into one class: growable lists, listener registries,
 * event queues backed by a database, dialog URIs, char-tree search, menu callbacks, loaders,
 * bitmap checks and byte output. The integer kind is fixed at construction, and the constructor
 * stores in value the object that kind works on. Each method then casts value to the type it
 * needs. A method only works on a holder built for the matching kind; called on any other kind,
 * the cast fails with ClassCastException. The listener, queue and output methods share value as
 * their only state, so a holder must be built with the right constructor before they are called.
 */
package app.holder

import actionbar.ToolbarMenuHost

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.session.n_2
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.view.menu.e_2
import androidx.appcompat.view.menu.f_2
import androidx.appcompat.view.menu.g_2
import androidx.appcompat.view.menu.k_2
import androidx.appcompat.view.menu.m_2
import androidx.appcompat.view.menu.o_2
import androidx.appcompat.widget.P0_2
import androidx.compose.runtime.MutableState
import androidx.core.view.C_2

import bitmaps.BitmapLogger
import bitmaps.DescriptorCounter
import bitmaps.HardwareBitmapPolicy

import buffers.OutputBuffer

import chartree.CharTreeNode

import collectors.ArrayArgumentCollector

import config.QueueConfig

import database.Transactions

import decoders.RowDecoder

import defaults.EmptyDefaults

import delegates.TelecomsSection

import descriptors.LazyPackageFragment

import dialogs.DialogAction
import dialogs.SubscriptionNavAction

import emoji.EmojiLoader

import errors.RangeErrors

import eventstore.ClearEvents
import eventstore.EventDatabase
import eventstore.EventRow
import eventstore.InsertEvent
import eventstore.NextActionRow
import eventstore.NextEventRow
import eventstore.StoreOptions

import extractor.ExtractorProvider
import extractor.StreamExtractor

import flows.ObservableState

import imaging.ImageSize
import imaging.PixelExtent

import jsonsetup.JsonSetup

import lambdas.SelectorFunction

import literals.ClassLiteral

import loaders.BasicLoader
import loaders.CompositeLoader
import loaders.CompositeSource
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderSource
import loaders.SingleLoader

import loadstate.FixedState
import loadstate.LoadCallback

import media.AllocationChain

import metadata.ArgumentVisitor
import metadata.ArrayArgumentVisitor

import parsers.FormatExtractor

import playback.PlaybackEventListener

import primitives.SpecialPagesNavAction

import queue.EventQueue

import requests.LoadRequest

import settings.SdkSettings

import sizing.SizeRule

import symbols.SymbolId
import symbols.SymbolName

import textinput.EditTextHelper

import textio.TextOutput

import tracking.CastNavAction
import tracking.TrackedEvent

import app.lambdas.ComposeState

import viewcompat.LegacyViewController

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * Holder whose behaviour depends on [kind]; [value] carries the state each kind works on.
 */
class TaggedHolder(
    @JvmField val kind: Int,
    marker: Boolean,
) : ExtractorProvider,
    HardwareBitmapPolicy,
    P0_2,
    androidx.core.view.g_2,
    EmptyDefaults,
    BufferAllocator,
    ArgumentVisitor,
    EventQueue,
    k_2,
    SizeRule,
    LoaderFactory {
    /**
     * The type of this field depends on kind, for example OutputBuffer for 12, EventDatabase for
     * 18 and ContentInfo for 9. No method checks kind before casting it.
     */
    @JvmField
    var value: Any? = null

    /**
     * This is the general form: it stores any ready-made value under the given kind with no setup,
     * which suits kinds such as the loader kinds 27 and 28.
     */
    constructor(value: Any?, kind: Int) : this(kind, false) {
        this.value = value
    }

    /**
     * Kind 12 gets an empty OutputBuffer and kind 20 an empty AtomicReference. Every other kind
     * gets an empty CopyOnWriteArrayList of listener holders, which addListener, notifyListeners
     * and removeListener cast value to.
     */
    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            12 -> value = OutputBuffer()
            20 -> value = AtomicReference<Any?>(null)
            else -> value = CopyOnWriteArrayList<ProfileNavAction>()
        }
    }

    /**
     * The caller's array is copied first, so later changes to it do not reach the list. A null
     * array gives an empty list built with argument 16.
     */
    constructor(initial: LongArray?) : this(19, false) {
        val list: SpecialPagesNavAction
        if (initial != null) {
            val elements = initial.copyOf()
            list = SpecialPagesNavAction(elements.size)
            val index = list.size
            if (index < 0) {
                RangeErrors.throwIndexOutOfBounds("")
            }
            if (elements.size != 0) {
                val newSize = elements.size + index
                val oldContent = list.content
                if (oldContent.size < newSize) {
                    // Storage grows to the larger of the needed size and one and a half times the
                    // current capacity. For example, capacity 10 with 12 needed becomes 15, while
                    // capacity 2 with 12 needed becomes 12.
                    list.content = oldContent.copyOf(maxOf(newSize, oldContent.size * 3 / 2))
                }
                val content = list.content
                val size = list.size
                // Shift the tail to make room before copying the new elements in.
                if (index != size) {
                    content.copyInto(content, elements.size + index, index, size)
                }
                elements.copyInto(content, index, 0, elements.size)
                list.size += elements.size
            }
        } else {
            list = SpecialPagesNavAction(16)
        }
        value = list
    }

    /**
     * On SDK 30 and above it wraps the view in C_2 and sets that object's b field to the view; on
     * older versions it uses LegacyViewController. Either way the result is stored under kind 10.
     */
    constructor(view: View) : this(10, false) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = C_2(view)
            controller.b = view
            value = controller
        } else {
            value = LegacyViewController(view)
        }
    }

    /**
     * The database becomes the holder's value for the queue methods, and its options are replaced
     * with a StoreOptions built from the config's policy and limits.
     */
    constructor(settings: QueueConfig, eventDatabase: EventDatabase) : this(18, false) {
        value = eventDatabase
        eventDatabase.options = StoreOptions(settings.policy, settings.limits)
    }

    constructor(packageFragment: LazyPackageFragment) : this(13, false) {
        value = packageFragment
    }

    constructor(clip: ContentInfo) : this(9, false) { value = clip }

    constructor(selector: SelectorFunction, bundle: n_2) : this(15, false) { value = bundle }

    constructor(view: EditText) : this(3, false) { value = EditTextHelper(view) }

    /**
     * A null extras bundle is replaced with an empty one, so the URI builder always receives a
     * bundle.
     */
    constructor(key: String, extras: Bundle?) : this(4, false) {
        val localExtras = extras ?: Bundle()
        val actions = DialogAction.values()
        val names = ArrayList<Any?>(actions.size)
        for (action in actions) {
            names.add(action.rawValue)
        }
        // Keys matching a DialogAction raw value use the fixed host with path "dialog/" + key;
        // any other key gets the API version prefix, e.g. "<version>/dialog/share".
        val uri = if (names.contains(key)) {
            SubscriptionNavAction.buildUri("fb.gg", "dialog/" + key, localExtras)
        } else {
            SubscriptionNavAction.buildUri(SubscriptionNavAction.dialogAuthority(), SdkSettings.apiVersion() + "/dialog/" + key, localExtras)
        }
        value = uri
    }

    /**
     * Walks the char tree held in [value] along [sequence]; [stop] ends the walk early.
     */
    fun search(
        sequence: CharSequence,
        startIndex: Int = 0,
        endIndex: Int = sequence.length,
        ignoreCase: Boolean = false,
        stop: (Char, Int) -> Boolean,
    ): List<*> {
        // An empty sequence throws even when startIndex equals endIndex, because only the length
        // is checked.
        if (sequence.length == 0) {
            throw IllegalArgumentException("Couldn't search in char tree for empty string")
        }
        var node = value as CharTreeNode
        var index = startIndex
        while (index < endIndex) {
            val charAt = sequence[index]
            // The stop check runs before the lookup. When it ends the walk, the values of the node
            // reached so far are returned.
            if (stop(charAt, charAt.code)) {
                break
            }
            val children = node.children
            var next = children[charAt.code]
            if (next == null) {
                // The lowercase form is tried only after an exact miss, so an uppercase character
                // can follow a lowercase edge but not the other way round. For example, "aB" with
                // ignoreCase reaches the node for "ab".
                next = if (ignoreCase) children[Character.toLowerCase(charAt).code] else null
                if (next == null) {
                    // Any character with no matching child ends the search with an empty list and
                    // not a partial result.
                    return emptyList<Any?>()
                }
            }
            node = next
            index++
        }
        // If startIndex is not below endIndex, the loop never runs and the root node's values are
        // returned.
        return node.values as List<*>
    }

    fun addListener(executor: Handler, key: PlaybackEventListener) {
        // Any earlier registration of the same listener is removed first, so each listener is held
        // at most once. A re-added listener moves to the end of the list.
        removeListener(key)
        (value as CopyOnWriteArrayList<ProfileNavAction>).add(ProfileNavAction(executor, key))
    }

    fun notifyListeners(index: Int, from: Long, to: Long) {
        (value as CopyOnWriteArrayList<*>).forEach { it ->
            val holder = it as ProfileNavAction
            // The released flag is read when a dispatch is posted. Holders that removeListener has
            // marked released are skipped even if they are still in the iterated snapshot.
            if (!holder.released) {
                holder.handler.post(ListenerDispatch(holder, index, from, to, 0))
            }
        }
    }

    fun removeListener(key: PlaybackEventListener) {
        (value as CopyOnWriteArrayList<*>).forEach { it ->
            val removed = it as ProfileNavAction
            if (removed.listener === key) {
                // The holder is marked released before it is removed, so notifyListeners skips it
                // from then on. Removing while iterating is allowed because CopyOnWriteArrayList
                // iterates over a snapshot.
                removed.released = true
                (value as CopyOnWriteArrayList<*>).remove(removed)
            }
        }
    }

    override fun visitArray(name: SymbolName): ArrayArgumentVisitor? {
        // Only an array argument named "b" is collected; every other name returns null.
        if ("b" == name.asString()) {
            return ArrayArgumentCollector(this, 2)
        }
        return null
    }

    override fun visit(name: SymbolName, value: Any?) {}

    override fun release(allocationNode: AllocationChain) {
        allocator().release(allocationNode)
    }

    override fun allocate(): BufferAllocation = allocator().allocate()

    /**
     * This and the other ContentInfo accessors below only work for kind 9 holders.
     */
    override fun b(): Int = (value as ContentInfo).flags

    override fun c(parentMenu: m_2, parent: o_2) {
        val castMenu = value as g_2
        // The null token clears every pending callback on the handler before a new one is
        // scheduled.
        castMenu.f.removeCallbacksAndMessages(null)
        val menuItems = castMenu.h
        val index = menuItems.indexOfFirst { (it as f_2).b === parentMenu }
        if (index == -1) return
        // The entry after the match is looked up, and it is null when the match is the last entry.
        val menuInfo = menuItems.getOrNull(index + 1) as f_2?
        castMenu.f.postAtTime(
            e_2(this, menuInfo, parent, parentMenu),
            parentMenu,
            SystemClock.uptimeMillis() + 200L,
        )
    }

    override fun clear() {
        val clearEvents = ClearEvents
        Transactions.execute((value as EventDatabase).connection, clearEvents)
    }

    override fun createExtractors(): Array<StreamExtractor> = arrayOf(value as FormatExtractor)

    override fun hardwareAllowed(): Boolean {
        val logger = value as BitmapLogger?
        val allowed: Boolean
        synchronized(DescriptorCounter) {
            // Re-counts the open file descriptors every 30 calls or every 30 seconds.
            if (DescriptorCounter.checkCount++ >= 30 || SystemClock.uptimeMillis() > DescriptorCounter.lastCheckTime + 30000) {
                var available = false
                DescriptorCounter.checkCount = 0
                DescriptorCounter.lastCheckTime = SystemClock.uptimeMillis()
                val files = DescriptorCounter.descriptorDir.list()
                // If listing the directory returns null, the count is 0 and hardware bitmaps are
                // treated as available.
                val length = (files ?: emptyArray<String>()).size
                // For example, 799 entries allow hardware bitmaps, while 800 disallow them and log
                // the count when a logger is present.
                if (length < 800) {
                    available = true
                }
                DescriptorCounter.hasAvailable = available
                if (!available && logger != null) {
                    BitmapLogger.log(
                        5,
                        "FileDescriptorCounter",
                        "Unable to allocate more hardware bitmaps. Number of used file descriptors: " + length,
                        null,
                    )
                }
            }
            allowed = DescriptorCounter.hasAvailable
        }
        return allowed
    }

    override fun nextAction(): CastNavAction? {
        val pollRow = NextActionRow
        val decoder = RowDecoder(12)
        while (true) {
            // A null row means the queue is empty, so the method returns null.
            val row = pollRow.invoke(value as EventDatabase) as EventRow?
            val decoded: Any?
            if (row == null) {
                decoded = null
            } else {
                decoded = decoder.invoke(row)
                // Rows that cannot be decoded are skipped.
                if (decoded == null) continue
            }
            return decoded as CastNavAction?
        }
    }

    override fun f(): ContentInfo = value as ContentInfo

    override fun release(allocation: BufferAllocation) {
        allocator().release(allocation)
    }

    override fun getIndividualAllocationLength(): Int = allocator().getIndividualAllocationLength()

    override fun getSource(): Int = (value as ContentInfo).source

    override fun addEvent(event: TrackedEvent) {
        val codec = JsonSetup.json
        // The event is stored as JSON together with its id and timestamp copied into the row.
        // addAction uses the same row shape but passes 0 where this passes 1.
        val encoded = codec.encode(TrackedEvent.serializer(), event)
        val timestamp = event.timestamp
        val id = event.id
        val row = EventRow(id, timestamp, encoded)
        val database = value as EventDatabase
        val insert = InsertEvent(database, row, 1)
        Transactions.execute(database.connection, insert)
    }

    override fun i(): ClipData = (value as ContentInfo).clip

    override fun accepts(size: ImageSize): Boolean {
        val width = size.width
        // A dimension that is not a PixelExtent counts as Int.MAX_VALUE and always passes. Both
        // sides must exceed 100, so 101 by 100 is rejected while 101 by 101 is accepted.
        if ((if (width is PixelExtent) width.pixels else Int.MAX_VALUE) > 100) {
            val height = size.height
            if ((if (height is PixelExtent) height.pixels else Int.MAX_VALUE) > 100) {
                return true
            }
        }
        return false
    }

    override fun addAction(event: CastNavAction) {
        val codec = JsonSetup.json
        val encoded = codec.encode(CastNavAction.serializer(), event)
        val timestamp = event.timestamp
        val id = event.id
        val row = EventRow(id, timestamp, encoded)
        val database = value as EventDatabase
        val insert = InsertEvent(database, row, 0)
        Transactions.execute(database.connection, insert)
    }

    override fun l(menu: m_2, item: o_2) {
        (value as g_2).f.removeCallbacksAndMessages(menu)
    }

    override fun visitEnd() {}

    override fun visitClassLiteral(name: SymbolName, literal: ClassLiteral) {}

    override fun visitEnum(name: SymbolName, enumClassId: SymbolId, entryName: SymbolName) {}

    override fun onMenuItemSelected(menu: m_2, panel: MenuItem): Boolean = false

    override fun onMenuModeChange(menu: m_2) {
        val host = value as ToolbarMenuHost
        val overflowMenuShowing = host.decorToolbar.toolbar.isOverflowMenuShowing()
        val callback = host.windowCallback
        // While the overflow menu is showing, the panel is closed and not opened again. Otherwise
        // it opens only if onPreparePanel agrees.
        if (overflowMenuShowing) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    /**
     * Every allocation method delegates through here, so a holder with a null value throws
     * UninitializedPropertyAccessException instead of a NullPointerException.
     */
    fun allocator(): BufferAllocator {
        val allocator = value as BufferAllocator?
        if (allocator == null) {
            throw UninitializedPropertyAccessException("lateinit property allocator has not been initialized")
        }
        return allocator
    }

    override fun nextEvent(): TrackedEvent? {
        val pollRow = NextEventRow
        val decoder = RowDecoder(11)
        while (true) {
            val row = pollRow.invoke(value as EventDatabase) as EventRow?
            val decoded: Any?
            if (row == null) {
                decoded = null
            } else {
                decoded = decoder.invoke(row)
                // Rows that cannot be decoded are skipped.
                if (decoded == null) continue
            }
            return decoded as TrackedEvent?
        }
    }

    /**
     * Kind 27 builds a CompositeLoader from a CompositeSource and three selectors, and kind 28
     * builds a SingleLoader. Every other kind falls back to a BasicLoader, which still requires
     * value to be a LoaderSource.
     */
    override fun create(reason: LoadRequest): Loader = when (kind) {
        27 -> {
            val first = SelectorFunction(15)
            val second = SelectorFunction(20)
            val third = SelectorFunction(18)
            val source = value as CompositeSource
            CompositeLoader(source, first, second, third, reason)
        }
        28 -> {
            val selector = SelectorFunction(18)
            val source = value as LoaderSource
            SingleLoader(source, selector, reason)
        }
        else -> {
            val selector = SelectorFunction(14)
            val source = value as LoaderSource
            BasicLoader(source, selector, reason)
        }
    }

    override fun toString(): String =
        when (kind) {
            9 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
            // Kind 13 prints the fragment followed by the keys of the map held in its first
            // delegated property.
            13 -> {
                val fragment = value as LazyPackageFragment
                "$fragment: ${(TelecomsSection.getValue(fragment.memberStorage, LazyPackageFragment.delegatedProperties[0]) as Map<*, *>).keys}"
            }
            else -> super.toString()
        }

    override fun trim() {
        allocator().trim()
    }

    fun createState(): ComposeState {
        val loader = EmojiLoader.get()
        // When the loader already reports state 1, a fixed true state is returned and no callback
        // is registered. Otherwise a mutable state starting at false is returned, and the callback
        // registered with it receives both the state and this holder.
        if (loader.loadState() == 1) {
            return FixedState(true)
        }
        val state = androidx.compose.runtime.b_2.j(false)
        loader.registerCallback(LoadCallback(state, this))
        return state
    }

    /**
     * The line is written as name, ": ", value, then bytes 13 and 10. Neither the name nor the
     * value is checked for those bytes.
     */
    fun appendHeader(name: CharSequence, value: CharSequence) {
        val builder = this.value as OutputBuffer
        builder.append(name)
        builder.append(": ")
        builder.append(value)
        builder.writeByte(13)
        builder.writeByte(10)
    }

    override fun visitAnnotation(classId: SymbolId, name: SymbolName): ArgumentVisitor? = null

    /**
     * This cast only works when value holds a MutableState; the state from createState is returned
     * but not stored here.
     */
    override fun observeState(): ObservableState = value as MutableState<Boolean>

    /**
     * The fields are written in the order version, code, text, separated by byte 32 and ended by
     * bytes 13 and 10. They go through TextOutput.writeText, not the buffer's append.
     */
    fun appendStatusLine(statusText: CharSequence, statusCode: Int, version: String) {
        val builder = value as OutputBuffer
        TextOutput.writeText(builder, version)
        builder.writeByte(32)
        TextOutput.writeText(builder, statusCode.toString())
        builder.writeByte(32)
        TextOutput.writeText(builder, statusText)
        builder.writeByte(13)
        builder.writeByte(10)
    }
}
