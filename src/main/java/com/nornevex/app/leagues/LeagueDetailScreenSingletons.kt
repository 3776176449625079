/*
 * Single-line item bodies for the league detail list: wrappers that place FootballHeader and
 * CricketHeader as lazy items, plus four fixed spacers. The A and B variants are identical, 8 dp
 * for the medium pair and 16 dp for the large pair, so swapping one for its twin leaves the layout
 * unchanged.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.footballHeaderItem() { FootballHeader() }

@Composable
internal fun LazyItemScope.leagueDetailSpacerMediumA() { Spacer(Modifier.height(8.dp)) }

@Composable
internal fun LazyItemScope.leagueDetailSpacerLargeA() { Spacer(Modifier.height(16.dp)) }

@Composable
internal fun LazyItemScope.leagueDetailSpacerLargeB() { Spacer(Modifier.height(16.dp)) }

@Composable
internal fun LazyItemScope.cricketHeaderItem() { CricketHeader() }

@Composable
internal fun LazyItemScope.leagueDetailSpacerMediumB() { Spacer(Modifier.height(8.dp)) }
