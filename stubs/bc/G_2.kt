package bc

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder

/** Minified ktor `io.ktor.http.URLBuilder`. */
typealias G_2 = URLBuilder

/** `parameters` */
val URLBuilder.j: ParametersBuilder
    get() = parameters

/** `append(name, value)` */
fun ParametersBuilder.m(name: String, value: String) = append(name, value)
