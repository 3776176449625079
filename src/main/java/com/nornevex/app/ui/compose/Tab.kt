/*
 * Five tabs; their ordinals and entries order follow this declaration order.
 */
package com.nornevex.app.ui.compose

enum class Tab { LIVE, CHANNELS, HIGHLIGHTS, LEAGUES, FOLLOWING }
