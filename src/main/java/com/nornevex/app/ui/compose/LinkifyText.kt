package com.nornevex.app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

private val urlPattern = Regex("""https?://[^\s]+""")

/** The text with every http(s) address in it made a link. */
fun linkify(text: String, linkStyle: SpanStyle): AnnotatedString = buildAnnotatedString {
    var at = 0
    for (m in urlPattern.findAll(text)) {
        append(text.substring(at, m.range.first))
        withLink(LinkAnnotation.Url(m.value, TextLinkStyles(linkStyle))) { append(m.value) }
        at = m.range.last + 1
    }
    append(text.substring(at))
}

/** Plain text whose web addresses open in the browser when tapped (notice and update texts). */
@Composable
fun LinkifyText(text: String, modifier: Modifier = Modifier) {
    val link = SpanStyle(color = MaterialTheme.colorScheme.primary, textDecoration = TextDecoration.Underline)
    Text(linkify(text, link), modifier, style = MaterialTheme.typography.bodyMedium)
}
