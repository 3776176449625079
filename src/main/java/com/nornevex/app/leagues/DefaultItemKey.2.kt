/*
 * Maps every item to a null key, whatever the item is.
 */
package com.nornevex.app.leagues

private object DefaultItemKey : (Any) -> Any? { override fun invoke(item: Any): Any? = null }
