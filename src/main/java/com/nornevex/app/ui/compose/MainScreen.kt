package com.nornevex.app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.DrawerState
import com.nornevex.app.R
import com.nornevex.app.auth.ProfileMenu
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.following.FollowingScreen
import com.nornevex.app.leagues.LeaguesHubScreen
import kotlinx.coroutines.launch

/** One drawer entry: its label, icon, action and the close-drawer step that follows it. */
private class DrawerEntry(
    val label: String,
    val icon: Int,
    val onClick: () -> Unit,
    val close: suspend (DrawerState) -> Unit,
)

/**
 * The phone shell: a drawer of links, a top bar (menu, logo, search, theme, account), the
 * config's ticker and notice bar, and the bottom tabs Live, Channels, Highlights, Leagues and
 * Following.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(
    isDarkMode: Boolean,
    onToggleTheme: () -> Unit,
    onTelegramClick: () -> Unit,
    onCricketScoreClick: () -> Unit,
    onFootballScoreClick: () -> Unit,
    onUploadAppClick: () -> Unit,
    onContactClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onCopyrightClick: () -> Unit,
    onDisclaimerClick: () -> Unit,
    onExitApp: () -> Unit,
    onSearchClick: () -> Unit,
    initialTab: Tab = Tab.LIVE,
) {
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    var tab by rememberSaveable { mutableStateOf(initialTab) }
    var noticeClosed by remember { mutableStateOf(false) }
    val entries = listOf(
        DrawerEntry("Telegram", R.drawable.ic_telegram, onTelegramClick, ::MainScreenCloseDrawer2_1_1_1),
        DrawerEntry("Cricket live score", R.drawable.ic_cricket, onCricketScoreClick, ::MainScreenCloseDrawer2_2_1_1),
        DrawerEntry("Football live score", R.drawable.ic_football, onFootballScoreClick, ::MainScreenCloseDrawer2_3_1_1),
        DrawerEntry("Upload app", R.drawable.ic_update, onUploadAppClick, ::MainScreenCloseDrawer2_4_1_1),
        DrawerEntry("Contact us", R.drawable.ic_mail, onContactClick, ::MainScreenCloseDrawer2_5_1_1),
        DrawerEntry("Privacy policy", R.drawable.ic_privacy, onPrivacyClick, ::MainScreenCloseDrawer2_6_1_1),
        DrawerEntry("Copyright", R.drawable.ic_copyright, onCopyrightClick, ::MainScreenCloseDrawer2_7_1_1),
        DrawerEntry("Disclaimer", R.drawable.ic_info, onDisclaimerClick, ::MainScreenCloseDrawer2_8_1_1),
        DrawerEntry(stringResource(R.string.exit), R.drawable.ic_exit, onExitApp, ::MainScreenCloseDrawer2_9_1_1),
    )

    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    Box(Modifier.padding(16.dp)) { MainScreenComposables.appLogo() }
                    HorizontalDivider()
                    entries.forEach { entry ->
                        NavigationDrawerItem(
                            label = { Text(entry.label) },
                            icon = { Icon(painterResource(entry.icon), null, Modifier.size(22.dp)) },
                            selected = false,
                            onClick = {
                                entry.onClick()
                                scope.launch { entry.close(drawerState) }
                            },
                        )
                    }
                }
            }
        },
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    navigationIcon = {
                        IconButton(onClick = { scope.launch { MainScreenOpenDrawer3_1_1_1_1_1(drawerState) } }) {
                            MainScreenComposables.menuIcon()
                        }
                    },
                    title = { MainScreenComposables.appLogo() },
                    actions = {
                        IconButton(onClick = onSearchClick) { Icon(painterResource(R.drawable.ic_search), "Search") }
                        IconButton(onClick = onToggleTheme) {
                            Icon(painterResource(R.drawable.ic_light_mode), if (isDarkMode) "Light mode" else "Dark mode")
                        }
                        ProfileMenu()
                    },
                )
            },
            bottomBar = {
                NavigationBar {
                    Tab.entries.forEach { t ->
                        NavigationBarItem(
                            selected = tab == t,
                            onClick = { tab = t },
                            icon = { TabIcon(t) },
                            label = { Text(tabLabel(t)) },
                        )
                    }
                }
            },
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                if (FirebaseManager.tickerEnabled() && FirebaseManager.tickerText().isNotBlank()) {
                    Text(
                        FirebaseManager.tickerText(),
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.secondaryContainer).padding(8.dp),
                    )
                }
                if (!noticeClosed && FirebaseManager.noticeEnabled() && FirebaseManager.noticeText().isNotBlank()) {
                    Box(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.tertiaryContainer)) {
                        Text(FirebaseManager.noticeText(), Modifier.padding(start = 12.dp, top = 10.dp, bottom = 10.dp, end = 48.dp))
                        IconButton(onClick = { noticeClosed = true }, modifier = Modifier.align(androidx.compose.ui.Alignment.CenterEnd)) {
                            Icon(painterResource(R.drawable.ic_close_notice), "Close notice", Modifier.size(18.dp))
                        }
                    }
                }
                Box(Modifier.weight(1f)) {
                    when (tab) {
                        Tab.LIVE -> LiveScreen()
                        Tab.CHANNELS -> ChannelsScreen()
                        Tab.HIGHLIGHTS -> HighlightsScreen()
                        Tab.LEAGUES -> LeaguesHubScreen()
                        Tab.FOLLOWING -> FollowingScreen()
                    }
                }
            }
        }
    }
}

@Composable
private fun tabLabel(tab: Tab): String = when (tab) {
    Tab.LIVE -> stringResource(R.string.nav_live)
    Tab.CHANNELS -> stringResource(R.string.nav_channels)
    Tab.HIGHLIGHTS -> stringResource(R.string.nav_highlights)
    Tab.LEAGUES -> "Leagues"
    Tab.FOLLOWING -> "Following"
}

@Composable
private fun TabIcon(tab: Tab) {
    val vector: ImageVector? = when (tab) {
        Tab.LEAGUES -> Icons.Filled.EmojiEvents
        Tab.FOLLOWING -> Icons.Filled.Favorite
        else -> null
    }
    if (vector != null) {
        Icon(vector, null)
    } else {
        val res = when (tab) {
            Tab.LIVE -> R.drawable.ic_live_tv
            Tab.CHANNELS -> R.drawable.ic_tv
            else -> R.drawable.ic_highlight
        }
        Icon(painterResource(res), null, Modifier.size(24.dp))
    }
}
