package P4

import repository.UserPreferencesRepository

/** Reads the user's stored choices (language, packages, profile) for a view model. */
class ActivationReader(val preferences: UserPreferencesRepository)
