package D2

/** R8-merged `LinkedHashMap` subclass, made with its capacity, load factor and access order. */
class e_2(initialCapacity: Int, loadFactor: Float, accessOrder: Boolean) :
    LinkedHashMap<Any?, Any?>(initialCapacity, loadFactor, accessOrder)
