package hints

/** Hint shown under a form field. */
enum class FieldHint {
    /** The value is accepted. */
    VALID,

    /** The value breaks a rule of the field. */
    INVALID,
}
