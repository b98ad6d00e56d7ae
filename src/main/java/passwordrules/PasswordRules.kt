package passwordrules

/** One password rule: [description] is shown to the user, [pattern] must be found in the password. */
data class PasswordRule(
    val description: String,
    val pattern: String,
)

object PasswordRules {
    /** Checks [password] against each of [rules], in order: each rule with whether it passed. */
    fun evaluate(password: String, rules: List<PasswordRule>): List<Pair<PasswordRule, Boolean>> =
        rules.map { rule -> rule to Regex(rule.pattern).containsMatchIn(password) }
}
