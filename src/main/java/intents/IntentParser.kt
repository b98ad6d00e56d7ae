package intents

import android.content.Intent

object IntentParser {
    /** The deep link an intent carries (its data URI), or null for a plain launch. */
    fun parse(intent: Intent): String? = intent.dataString?.takeIf { it.isNotBlank() }
}
