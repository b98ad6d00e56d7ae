/*
 * Three outcomes of an operation: success, service unavailable, or service error.
 */
package app.events;

public enum ResultCode {
        OPERATION_SUCCESS,
        SERVICE_NOT_AVAILABLE,
        SERVICE_ERROR,
}
