package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import theme.ImageLoaderLocal
import tv.app1001.android.R

/**
 * An image loaded from [model] (a URL or a Coil request) with the screen's image loader. The app
 * logo stands in while loading and, unless given otherwise, on error and for a null model;
 * [requestBuilder] adjusts the request when given.
 */
@Composable
fun RemoteImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = painterResource(R.drawable.logo_placeholder),
    error: Painter? = placeholder,
    fallback: Painter? = error,
    requestBuilder: (ImageRequest.Builder.() -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val context = LocalContext.current
    val data = if (requestBuilder == null) {
        model
    } else {
        val builder = if (model is ImageRequest) model.newBuilder() else ImageRequest.Builder(context).data(model)
        builder.apply(requestBuilder).build()
    }
    AsyncImage(
        model = data,
        contentDescription = contentDescription,
        imageLoader = ImageLoaderLocal.local.current ?: context.imageLoader,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        contentScale = contentScale,
    )
}
