package app1001.common.domain.model.account

/** The kind of user, as analytics reports it. */
enum class UserType { Guest, LoggedIn, SubscribedISP, SubscribedDirectConsumer }
