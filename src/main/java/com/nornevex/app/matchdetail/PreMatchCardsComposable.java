/*
 * Defers a bench-card render until Compose calls it: the list, lookup map, content lambda and two
 * ints are stored once, and invoke unboxes the composer and changed flags and passes all of them
 * to one of three bench-card functions. Kind 0 selects the card content, kind 1 the list, and any
 * other value the section.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class PreMatchCardsComposable implements Function2 {
    public final int kind;
    public final int primary;
    /**
     * Passed through unchanged, so the bench-card function decides when and how often this nested
     * content runs.
     */
    public final Function2 content;
    public final List items;
    public final Map lookup;
    public final int secondary;

    /**
     * Kind is last and is never forwarded; the other five values reach the target in the same
     * order they are given here.
     */
    public PreMatchCardsComposable(List items, Map lookup, Function2 content, int primary, int secondary, int kind) {
        this.kind = kind;
        this.items = items;
        this.lookup = lookup;
        this.content = content;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return PreMatchCardsKt.benchCardContent(this.items, this.lookup, this.content, this.primary, this.secondary, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return PreMatchCardsKt.benchCardList(this.items, this.lookup, this.content, this.primary, this.secondary, composer, intValue);
            }
            // Any kind other than 0 or 1 lands here, so an unknown code still renders a section.
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return PreMatchCardsKt.benchCardSection(this.items, this.lookup, this.content, this.primary, this.secondary, composer, intValue);
            }
        }
    }
}
