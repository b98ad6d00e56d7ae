package providers

import coil.decode.BitmapFactoryDecoder
import coil.decode.Decoder

/** The image loader's decoder for still images: Coil's BitmapFactory decoder. */
class ProviderFactory : Decoder.Factory by BitmapFactoryDecoder.Factory()
