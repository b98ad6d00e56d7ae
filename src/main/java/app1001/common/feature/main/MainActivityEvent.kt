package app1001.common.feature.main

/**
 * What the user did on one of the main screen's overlays. MainScreen sends these to
 * MainViewModel.processEvent; each overlay only reports, the view model decides.
 */
sealed class MainActivityEvent {

    // Content provider activation dialogs (OSN, Yango, TOD). Reopen carries the activation code the
    // user typed.
    data object OnOsnActivationSubmit : MainActivityEvent()
    data object OnOsnActivationDismiss : MainActivityEvent()
    data class OnOsnActivationReopen(val code: String) : MainActivityEvent()
    data object OnYangoActivationSubmit : MainActivityEvent()
    data object OnYangoActivationDismiss : MainActivityEvent()
    data class OnYangoActivationReopen(val code: String) : MainActivityEvent()
    data object OnTodActivationSubmit : MainActivityEvent()
    data object OnTodActivationDismiss : MainActivityEvent()
    data class OnTodActivationReopen(val code: String) : MainActivityEvent()

    /** The activation error banner was closed. */
    data object OnActivationErrorDismiss : MainActivityEvent()

    // Telecom (operator billing) activation. The choice dialog reports whether the user confirmed.
    data object OnTelecomsDismiss : MainActivityEvent()
    data class OnTelecomsChoiceDialogDismiss(val confirmed: Boolean) : MainActivityEvent()
    data object OnTelecomsChain : MainActivityEvent()
    data object OnTelecomsVerification : MainActivityEvent()
    data object OnTelecomsShowChoiceDialog : MainActivityEvent()
    data object OnSkipTelecomsFlow : MainActivityEvent()

    data object OnConfirmDismiss : MainActivityEvent()
    data object OnConfirmCancel : MainActivityEvent()
    data object OnChoiceDialogDismiss : MainActivityEvent()
    data object OnProceedSubscribe : MainActivityEvent()
    data object OnTermsConfirm : MainActivityEvent()
    data object OnTermsReview : MainActivityEvent()
    data object OnLogOut : MainActivityEvent()

    // The account confirmation dialog; dismiss carries the option the user picked.
    data object OnActivationSave : MainActivityEvent()
    data class OnActivationDismiss(val option: String) : MainActivityEvent()

    data object OnSafeModeWarningDismiss : MainActivityEvent()
    data object OnSafeModeWarningClose : MainActivityEvent()

    // ISP identification (DSI) blocking screen.
    data object OnSkipDsiFlow : MainActivityEvent()
    data object OnRetryDsi : MainActivityEvent()
    data object OnReportFailedDsi : MainActivityEvent()
    data object OnDsiBlockingDismiss : MainActivityEvent()

    // Consent to an asset's rating; both carry the consent code (the age) asked for.
    data class OnConsentDismiss(val consentCode: Int) : MainActivityEvent()
    data class OnConsentAgree(val consentCode: Int) : MainActivityEvent()

    data object OnProviderChangeCancel : MainActivityEvent()
    data object OnProviderChangeContinue : MainActivityEvent()
    data object OnSubscribeConfirm : MainActivityEvent()
    data object OnSubscribeDismiss : MainActivityEvent()
    data object OnStoreSheetDismiss : MainActivityEvent()

    // The in-app browser used for captcha / lifecycle pages.
    data object OnCaptchaSolved : MainActivityEvent()
    data object OnCaptchaDismiss : MainActivityEvent()
    data object OnLifecycleLauncherDismiss : MainActivityEvent()

    // B2B help dialog.
    data object OnB2bHelpDismiss : MainActivityEvent()
    data class OnB2bContact(val method: String) : MainActivityEvent()
}
