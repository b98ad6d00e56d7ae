package N4

import java.io.File

/** The app's own folder for files it keeps (downloads, licences). */
class FileStore(val directory: File)
