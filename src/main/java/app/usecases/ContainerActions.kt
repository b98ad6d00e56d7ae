package app.usecases

/**
 * What a container list does for its items besides opening them. The first commit's
 * ViewModelFactory hands one to ContainerViewModel, and nothing calls a member of it.
 */
class ContainerActions
