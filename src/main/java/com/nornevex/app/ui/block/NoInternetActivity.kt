package com.nornevex.app.ui.block

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.nornevex.app.R
import com.nornevex.app.RouterActivity
import com.nornevex.app.ui.theme.KhelfyTheme
import com.nornevex.app.utils.NetworkUtils
import com.nornevex.app.utils.ThemePreference

/**
 * Shown by the start checks when there is no connection. Retry starts the app again from
 * RouterActivity once a network is back, so the phone or TV start runs its checks anew.
 */
class NoInternetActivity : AppCompatActivity() {

    private var stillOffline by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dark = ThemePreference(this).isDarkMode
        setContent {
            KhelfyTheme(darkTheme = dark) {
                Surface(Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier.padding(32.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Image(painterResource(R.drawable.no_internet_connection), null, Modifier.size(160.dp))
                        Text("No internet connection", style = MaterialTheme.typography.headlineSmall)
                        Text(
                            if (stillOffline) "Still offline. Check your connection and try again."
                            else "Connect to Wi-Fi or mobile data and try again.",
                            textAlign = TextAlign.Center,
                        )
                        Button(onClick = ::retry) { Text(stringResource(R.string.retry)) }
                    }
                }
            }
        }
    }

    private fun retry() {
        if (!NetworkUtils.isInternetAvailable(this)) {
            stillOffline = true
            return
        }
        startActivity(Intent(this, RouterActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
