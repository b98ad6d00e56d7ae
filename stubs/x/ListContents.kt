package x

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

/** Content lambdas the list items host. */
object ListContents {
    /** [text] as a clickable label, as a composable lambda an item can host. */
    fun label(text: String, onClick: () -> Unit): ComposableLambda =
        composableLambdaInstance(text.hashCode(), true, @Composable { Text(text, modifier = Modifier.clickable(onClick = onClick)) })
}
