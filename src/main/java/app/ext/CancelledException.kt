package app.ext

/** Exception thrown when an operation is canceled */
class CancelledException : Exception()
