package Y4

/** The generated code's name for the view model of the TV sign-in (QR) flow. */
typealias TvFlowViewModel = auth.tvflow.TvFlowViewModel
