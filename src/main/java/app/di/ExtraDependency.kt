package app.di

/** A further dependency the content repository is built with; nothing of it is read yet. */
class ExtraDependency
