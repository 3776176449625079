/*
 * Four fixed tab values; ordinal order follows their declaration order.
 */
package com.nornevex.app.ui.tv

enum class TvTab { LIVE, CHANNELS, HIGHLIGHTS, MORE }
