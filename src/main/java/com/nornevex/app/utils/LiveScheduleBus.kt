package com.nornevex.app.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A tiny cross-screen signal held in Compose snapshot state: the producer calls
 * [fire] with a tournament name, which stores the name and bumps [epoch] so
 * observers can react.
 */
object LiveScheduleBus {
    /** Tournament name passed to the most recent [fire]; "" initially. */
    var tournament by mutableStateOf("")
        /**
         * Only fire() changes this state.
         */
        private set

    /** Bumped on every [fire] so repeated fires with the same name are still observable. */
    var epoch by mutableIntStateOf(0)
        private set

    /** Fire a jump-to-schedule for [name]. */
    fun fire(name: String) {
        tournament = name
        // Setting the same name again does not notify observers, so this bump is what makes a
        // repeated fire visible.
        epoch += 1
    }
}
