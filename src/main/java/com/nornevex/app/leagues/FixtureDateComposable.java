/*
 * Renders a fixture with a shared SimpleDateFormat and a slot number through one of two league-tab
 * composables: kind 0 draws the bracket card content, and every other kind draws the fixture row
 * content.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function2;

/** Shared fixture lambda body; {@code kind} selects the composable it calls. */
public final class FixtureDateComposable implements Function2 {
    public final int kind;
    public final Fixture fixture;
    /**
     * The same SimpleDateFormat instance goes to every call; SimpleDateFormat keeps mutable state
     * while formatting, so sharing it assumes one call at a time.
     */
    public final SimpleDateFormat format;
    public final int slot;

    @Override
    public final Object invoke(Object o1, Object o2) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return LeagueTabsContentKt.bracketCardContent(fixture, format, slot, $composer, $changed);
            }
            default: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return LeagueTabsContentKt.fixtureRowContent(fixture, format, slot, $composer, $changed);
            }
        }
    }

    /**
     * kind comes last among the parameters; slot is passed through unchanged as the third argument
     * to either target.
     */
    public FixtureDateComposable(Fixture fixture, SimpleDateFormat format, int slot, int kind) {
        this.kind = kind;
        this.fixture = fixture;
        this.format = format;
        this.slot = slot;
    }
}
