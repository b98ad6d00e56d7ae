package output

/** A destination that log output is written to. */
abstract class Output
