/*
 * Names two error-handling modes, discard and recover, with no behavior attached.
 */
package sdk.common.policy;

public enum ErrorMode {
    OnErrorDiscard,OnErrorRecover;

    ErrorMode(){}
}
