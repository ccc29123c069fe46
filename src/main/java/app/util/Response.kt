package app.util

/** What a request gave: its data, or null where it gave none. */
class Response<T>(val data: T?)
