/*
 * Base of list items; getStableId identifies an item across list updates.
 */
package app.list

/** An item of a list; its stable id stays the same while its contents change. */
abstract class ListItem {
    abstract fun getStableId(): Any
}
