package com.amplitude.android

import java.util.concurrent.atomic.AtomicLong

/** The timeline's session id holder (private in Amplitude): a snapshot of the current session id. */
val Timeline.d: AtomicLong
    get() = AtomicLong(sessionId)
