package app.database

/** A store result that holds both a store and an exception, or neither. */
class StoreInconsistencyException(message: String) : Exception(message)
