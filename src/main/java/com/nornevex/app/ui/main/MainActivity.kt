package com.nornevex.app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.i1_2
import androidx.compose.material3.w9
import androidx.compose.runtime.Composable
import r0.c_2
import r0.k_2
import t1.a0_2

@Composable
private fun RowScope.removeAppLabel() {
    Text(text = "Remove this app", color = i1_2.a.current.s)
}

@Composable
private fun RowScope.dontShowAgainLabel() {
    Text(text = "Don't Show Again", color = i1_2.a.current.s, style = w9.a.current.n)
}

@Composable
private fun RowScope.updateNowLabel() {
    Text(text = "Update Now", style = w9.a.current.m)
}

@Composable
private fun RowScope.laterLabel() {
    Text(text = "Later", color = TelegramBlue)
}

@Composable
private fun primaryIcon() {
    // A null contentDescription marks the icon as decorative, so screen readers skip it.
    Icon(imageVector = k_2.a(), contentDescription = null, tint = i1_2.a.current.s)
}

@Composable
private fun secondaryIcon() {
    // Draws the same vector and tint as primaryIcon.
    Icon(imageVector = k_2.a(), contentDescription = null, tint = i1_2.a.current.s)
}

@Composable
private fun RowScope.installLabel() {
    Text(text = "Install", style = w9.a.current.m)
}

@Composable
private fun RowScope.exitLabel() {
    Text(text = "Exit", color = i1_2.a.current.s)
}

@Composable
private fun RowScope.joinNowLabel() {
    Text(text = "Join Now", color = a0_2.d, style = w9.a.current.m)
}

@Composable
private fun closeIcon() {
    Icon(imageVector = k_2.a(), contentDescription = null, tint = i1_2.a.current.b)
}

@Composable
private fun backIcon() {
    // The only icon with a description, so screen readers announce it as "Back".
    Icon(c_2.a(), contentDescription = "Back", tint = i1_2.a.current.b)
}
