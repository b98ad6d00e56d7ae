package io.ktor.util.internal

/** Minified ktor `LockFreeLinkedListHead`. */
typealias a_2 = LockFreeLinkedListHead

/** `addLast` */
fun LockFreeLinkedListNode.a(node: LockFreeLinkedListNode) = addLast(node)

/** `next` */
fun LockFreeLinkedListNode.c(): Any = next

/** `nextNode` */
fun LockFreeLinkedListNode.f(): LockFreeLinkedListNode = nextNode
