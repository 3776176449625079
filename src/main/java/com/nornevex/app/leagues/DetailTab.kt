/*
 * Defines the detail screen's tabs in declaration order, each with its shown label.
 */
package com.nornevex.app.leagues

internal enum class DetailTab(val label: String) {
    TABLE("Table"),
    FIXTURES("Fixtures"),
    KNOCKOUT("Knockout"),
    SCORERS("Top Scorers"),
    ASSISTS("Top Assists"),
    SEASONS("Seasons")
}
