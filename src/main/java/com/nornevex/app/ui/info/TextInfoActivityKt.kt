package com.nornevex.app.ui.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.w1_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.e0_2
import androidx.compose.material3.i1_2
import androidx.compose.material3.u9
import androidx.compose.material3.w9
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import r.k2_2
import r0.c_2

/**
 * Renders the title in the top bar and the content in the body. The back button just invokes
 * onBackClick.
 */
@Composable
fun TextInfoScreen(title: String, content: String, onBackClick: () -> Unit) {
    // Scaffold's paddingValues are applied to the body column so the content starts below the top
    // bar.
    Scaffold(
        topBar = {
            e0_2.c(
                title = {
                    Text(
                        text = title,
                        style = w9.a.current.h.copy(fontWeight = androidx.compose.ui.text.font.k_2.p)
                    )
                },
                navigationIcon = {
                    org.jsoup.helper.f_2.d(onClick = onBackClick) {
                        // "Back" is the icon's accessibility description, read by screen readers
                        // since the icon shows no text.
                        Icon(c_2.a(), "Back")
                    }
                },
                colors = u9.b(i1_2.a.current.p)
            )
        },
        containerColor = i1_2.a.current.n
    ) { paddingValues ->
        Column(
            modifier =
                k2_2.b(
                    w1_2.e(Modifier, 1.0f).padding(paddingValues),
                    k2_2.a(),
                    true
                ).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = f_2.c,
            horizontalAlignment = androidx.compose.ui.b.n
        ) {
            // Content is a plain String in one Text, so any markup in it shows literally.
            Text(
                text = content,
                color = i1_2.a.current.o,
                style = w9.a.current.k
            )
        }
    }
}
