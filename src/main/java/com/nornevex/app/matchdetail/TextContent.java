/*
 * Holds a string and flags as a function of a Composer and a changed integer. Kind 0 to 4 selects
 * which text element renders: a section label or header, a form strip, a debug pill, or a player
 * profile label.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final int kind;
    public final String text;
    public final int flags;

    public TextContent(String text, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Every branch gets the same text, flags and changed value. Only the rendering function
        // differs.
        switch (kind) {
            case 0:
                return CricketDetailsCardKt.recomposeSectionLabel(this.text, this.flags, composer, intValue);
            case 1:
                return CricketProfileSheetsKt.renderSectionHeader(this.text, this.flags, composer, intValue);
            case 2:
                return CricketProfileSheetsKt.renderFormStrip(this.text, this.flags, composer, intValue);
            case 3:
                return LiveScoreCardKt.renderDebugPill(this.text, this.flags, composer, intValue);
            // Kind 4 and every other unlisted value use PlayerProfileSheetKt.sectionLabel.
            default:
                return PlayerProfileSheetKt.sectionLabel(this.text, this.flags, composer, intValue);
        }
    }
}
