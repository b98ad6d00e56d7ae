package client;

import io.ktor.client.plugins.HttpCallValidatorConfig;
import java.util.List;

/** ktor's validator configuration fields, internal to ktor in Kotlin. */
public final class KtorValidation {
    private KtorValidation() {}

    public static boolean expectSuccess(HttpCallValidatorConfig config) {
        return config.getExpectSuccess$ktor_client_core();
    }

    public static void setExpectSuccess(HttpCallValidatorConfig config, boolean value) {
        config.setExpectSuccess$ktor_client_core(value);
    }

    /** The call attribute saying whether the call expects success. */
    public static io.ktor.util.AttributeKey<Boolean> expectSuccessKey() {
        return io.ktor.client.plugins.HttpCallValidatorKt.getExpectSuccessAttributeKey();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List validators(HttpCallValidatorConfig config) {
        return (List) config.getResponseValidators$ktor_client_core();
    }
}
