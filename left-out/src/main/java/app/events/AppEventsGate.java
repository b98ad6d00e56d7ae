/*
 * Decides whether app events may be sent, and answers true only when every check passes:
 * CrashGuard has not disabled the class, the SDK context is not limited, the device is not
 * restricted, and ServiceProbe finds a service. A throwable in the probe or in the outer checks is
 * reported to CrashGuard under the failing class, and the answer is then false.
 */
package app.events;

import app.sdk.Sdk;

import app.util.DeviceChecks;

import java.util.Set;

import app.collections.ArrayUtils;
import app.safety.CrashGuard;

public final class AppEventsGate {
    public static final AppEventsGate INSTANCE = new AppEventsGate();

    /**
     * Fixed set of three event names, built once when the class loads.
     */
    public static final Set EVENT_NAMES = ArrayUtils.toSet(new String[]{"fb_mobile_purchase", "StartTrial", "Subscribe"});

    public static final boolean isEnabled() {
        ServiceProbe probe = ServiceProbe.INSTANCE;
        if (CrashGuard.isDisabled(AppEventsGate.class)) {
            return false;
        }
        try {
            if (Sdk.isLimited(Sdk.context())) {
                return false;
            }
            if (DeviceChecks.isRestricted()) {
                return false;
            }
            boolean booleanValue;
            if (CrashGuard.isDisabled(ServiceProbe.class)) {
                booleanValue = false;
            } else {
                try {
                    // The probe result is looked up once and cached.
                    if (ServiceProbe.available == null) {
                        // The cache is a static field, so one successful probe answers every later
                        // call. If find throws, the field stays null and the next call probes
                        // again.
                        ServiceProbe.available = Boolean.valueOf(probe.find(Sdk.context()) != null);
                    }
                    Boolean bool = ServiceProbe.available;
                    booleanValue = bool != null ? bool : false;
                } catch (Throwable th) {
                    CrashGuard.handle(ServiceProbe.class, th);
                    booleanValue = false;
                }
            }
            return booleanValue;
        } catch (Throwable th3) {
            CrashGuard.handle(AppEventsGate.class, th3);
            return false;
        }
    }
}
