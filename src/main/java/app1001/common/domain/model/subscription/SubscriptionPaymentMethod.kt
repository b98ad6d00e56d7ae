package app1001.common.domain.model.subscription

/** Payment methods as the gateway names them ([value]). */
enum class SubscriptionPaymentMethod(val value: String) {
    GOOGLE_PLAY("google_play"),
    APP_GALLERY("app_gallery"),
    ISP("isp"),
    VOUCHER("voucher"),
    WEB("web");

    companion object {
        /** True when the subscription was bought in an app store, so it is managed there. */
        fun isStoreBilling(paymentMethod: String?): Boolean =
            paymentMethod == GOOGLE_PLAY.value || paymentMethod == APP_GALLERY.value
    }
}
