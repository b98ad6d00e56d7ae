/*
 * Implements several small lambdas in one class, chosen by kind, and most of them act on an
 * EventBuilder passed as the argument. Kind 0 creates a dispatcher and kind 1 maps a Genre to its
 * name. Kinds 2 and 3 do nothing. Kinds 4 and 5 add default coupon and subscription states, and
 * kinds 6 and 7 name the login and logout events. Any other kind names a registration event with a
 * password auth method. The companion holds shared instances for kinds 0 to 7.
 */
package analytics2

import app1001.common.domain.model.Genre

// Several event lambdas share this class; kind selects which one runs.
class TrackingAction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 expects a block that fills an AnalyticsConfig2, then builds a dispatcher
                // from its handlers and common properties.
                val defnBlock = p1 as Function1<AnalyticsConfig2, Unit>
                val configDef = AnalyticsConfig2()
                defnBlock.invoke(configDef)
                return CompositeEventDispatcher(configDef.handlers, (configDef.commonProperties as Map<String, String>?))
            }
            1 -> {
                return (p1 as Genre).name
            }
            2 -> return Unit
            3 -> return Unit
            4 -> {
                val eventBuilder = (p1 as EventBuilder)
                // addProperty keeps earlier values, so this default applies only when coupon_state
                // has not been set already.
                eventBuilder.addProperty("coupon_state", "none_active")
                return Unit
            }
            5 -> {
                val eventBuilder = (p1 as EventBuilder)
                eventBuilder.addProperty("subscription_state", "none")
                eventBuilder.addProperty("coupon_state", "none_active")
                return Unit
            }
            6 -> {
                val eventBuilder = (p1 as EventBuilder)
                // Only the name is set here; build still merges the dispatcher's common properties
                // into the event.
                eventBuilder.name = "action.login"
                return Unit
            }
            7 -> {
                val eventBuilder = (p1 as EventBuilder)
                eventBuilder.name = "action.logout"
                return Unit
            }
            else -> {
                val eventBuilder = (p1 as EventBuilder)
                eventBuilder.name = "registration_completed"
                eventBuilder.addProperty("auth_method", "password")
                return Unit
            }
        }
    }

    companion object {
        val CREATE_DISPATCHER = TrackingAction(0)
        val GENRE_NAME = TrackingAction(1)
        val NO_OP = TrackingAction(2)
        val NO_OP_WITH = TrackingAction(3)
        val COUPON_NONE_ACTIVE = TrackingAction(4)
        val SUBSCRIPTION_NONE = TrackingAction(5)
        val LOGIN_ACTION = TrackingAction(6)
        val LOGOUT_ACTION = TrackingAction(7)
    }
}
