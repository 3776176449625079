/*
 * Declares CRICKET_ID_OFFSET, a compile-time Int constant of ten million.
 */
package com.nornevex.app.leagues

const val CRICKET_ID_OFFSET = 10_000_000
