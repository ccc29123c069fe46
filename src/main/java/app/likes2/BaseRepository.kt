package app.likes2

import app.error.ErrorHandler

/**
 * The base of the repositories that report their errors to the error handler.
 */
abstract class BaseRepository(errorHandler: ErrorHandler)
