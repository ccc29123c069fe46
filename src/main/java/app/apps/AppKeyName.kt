package app.apps

/** The key that names the kind of an app, e.g. "blog". */
class AppKeyName(val key: String)
