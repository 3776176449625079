/*
 * Names four team tabs; declaration order fixes each entry's ordinal.
 */
package com.nornevex.app.leagues

enum class TeamTab { OVERVIEW, MATCHES, TROPHIES, SQUAD }
