// Stand-in for the NPAW (Youbora) SDK (not served here): marks a getter whose value is sent as the
// request parameter [key]; a lower [priority] is read first.
package com.npaw.shared.core.params

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Param(val key: String, val priority: Int = 0)
