package viewmodel

/** androidx.lifecycle `CreationExtras`. */
typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras
