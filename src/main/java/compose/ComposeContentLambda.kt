package compose

import androidx.compose.runtime.Composer
import app.lambdas.ComposerUtil.updateChangedFlags
import detail.DetailSection

// Two composable bodies selected by kind: 0 renders the content section, 1 the detail section
class ComposeContentLambda private constructor(
    val kind: Int,
    val title: String,
    val subtitle: String,
) : (Composer, Int) -> Unit {

    /**
     * Kind 0 renders ContentSection and skips itself when the changed flags allow.
     */
    constructor(title: String, subtitle: String) : this(0, title, subtitle)

    /**
     * marker only picks this overload for kind 1; its value is never read.
     */
    constructor(title: String, subtitle: String, marker: Int) : this(1, title, subtitle)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skips the body when the changed flags report nothing new
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ContentSection.render(title, subtitle, composer, changed)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The detail body has no skip check here and gets flags built from 1 rather than
                // the caller's changed value.
                DetailSection.render(title, subtitle, composer, updateChangedFlags(1))
            }
        }
    }
}
