package app.billing

import org.json.JSONObject

/**
 * A purchase as the store reports it: its JSON ([originalJson]) and the store's [signature] of
 * that JSON, both sent to the gateway for verification.
 */
class PurchaseData(val originalJson: String, val signature: String) {

    val json: JSONObject = JSONObject(originalJson)

    /** The products bought: the "productIds" list, or the single "productId" of older purchases. */
    fun productIds(): List<String> {
        val ids = json.optJSONArray("productIds")
        if (ids != null) return List(ids.length()) { ids.optString(it) }.filter { it.isNotEmpty() }
        return listOfNotNull(json.optString("productId").takeIf { it.isNotEmpty() })
    }
}
