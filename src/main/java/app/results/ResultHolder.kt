package app.results

/** A finished result handed on as it is. */
class ResultHolder(val value: Any?)
