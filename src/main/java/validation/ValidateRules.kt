package validation

import passwordrules.PasswordRule
import passwordrules.PasswordRules

/** Checks [text] against each of [rules], in order: each rule with whether it passed. */
fun validateRules(text: String, rules: List<PasswordRule>): List<Pair<PasswordRule, Boolean>> =
    PasswordRules.evaluate(text, rules)
