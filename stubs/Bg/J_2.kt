package Bg

/** The R8-merged flow operator class (onEach, catch, retry, ...); the app's own reconstruction of it. */
typealias J_2 = flowops.FlowOperator
