/*
 * Routes a three-argument call to one of thirty bodies, chosen by the kind fixed at construction;
 * no other state is shared between calls. Kinds 0 to 23 cast p1 to a RowScope or LazyItemScope
 * receiver and forward it, with the Composer and the Integer bitmask, to a static function of a
 * ComposableSingletons class, returning that function's result. Kind 24 appends a remembered
 * drawing step, built from a color taken through the composer, to a Modifier. Kinds 25 to 28 run a
 * passed content function when the flag test allows, and every other kind lays out a row from an
 * s.c_2 receiver.
 */
package com.nornevex.app.ui.ads;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.w1_2;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.selection.b2_2;
import androidx.compose.foundation.text.selection.c2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.ui.compose.ComposableSingletons$HighlightsScreenKt;
import com.nornevex.app.ui.compose.ComposableSingletons$LiveScreenKt;
import com.nornevex.app.ui.main.ComposableSingletons$MainActivityKt;
import com.nornevex.app.ui.maintenance.ComposableSingletons$MaintenanceActivityKt;
import com.nornevex.app.ui.playlist.ComposableSingletons$PlaylistDetailActivityKt;
import com.nornevex.app.ui.tv.screen.ComposableSingletons$TvHighlightsScreenKt;
import com.nornevex.app.ui.tv.screen.ComposableSingletons$TvLiveScreenKt;
import com.nornevex.app.ui.tv.screen.ComposableSingletons$TvMoreScreenKt;
import com.nornevex.app.ui.update.ComposableSingletons$UpdateActivityKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import r.w_2;

import t1.k0_2;

import x7.i0_2;

/**
 * Shared three-argument composable lambda; {@code kind} selects which body runs.
 */
public final class ComposableDispatcher implements Function3 {
    /**
     * Fixed per instance. 0 to 28 each pick a listed case, and every other value, negatives
     * included, reaches the default body, which casts p1 to s.c_2.
     */
    public final int kind;

    /**
     * No range check here, so an unexpected kind only shows up when invoke casts p1 to the type
     * that branch expects.
     */
    public ComposableDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int __composable_kind = kind;
        // Read once per call before the switch; only kind 24 and the default body use it, as the
        // start of a modifier chain.
        androidx.compose.ui.j_2 __composable_modifier_companion = androidx.compose.ui.j_2.a;
        // Returned by kinds 25 to 28 and the default body. The other kinds return whatever their
        // target returns.
        i0_2 __composable_unit = i0_2.a;
        switch (__composable_kind) {
            // Kinds 0 to 2 forward to the three button-content functions of
            // ComposableSingletons$SupportGateActivityKt, each with a RowScope receiver.
            case 0 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                // Kept boxed as Integer in kinds 0 to 23, so a null p3 passes this line and
                // reaches the target as null.
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$SupportGateActivityKt.getAppButtonContent(receiver, composer, bitmask);
            }
            case 1 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$SupportGateActivityKt.tryAgainButtonContent(receiver, composer, bitmask);
            }
            case 2 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$SupportGateActivityKt.laterButtonContent(receiver, composer, bitmask);
            }
            // Kinds 3, 4 and 15 to 21 take a LazyItemScope receiver; the rest of 0 to 23 take a
            // RowScope. Each forwards unchanged to one numbered lambda of its class.
            case 3 -> {
                final LazyItemScope receiver = (LazyItemScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$HighlightsScreenKt.lambda$1600064204(receiver, composer, bitmask);
            }
            case 4 -> {
                final LazyItemScope receiver = (LazyItemScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$HighlightsScreenKt.lambda$249690012(receiver, composer, bitmask);
            }
            case 5 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$LiveScreenKt.lambda$1152428583(receiver, composer, bitmask);
            }
            // Kinds 6 to 12 all target ComposableSingletons$MainActivityKt, each a different
            // numbered lambda.
            case 6 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$MainActivityKt.lambda$1157677710(receiver, composer, bitmask);
            }
            case 7 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$MainActivityKt.lambda$411296211(receiver, composer, bitmask);
            }
            case 8 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$MainActivityKt.lambda$448209544(receiver, composer, bitmask);
            }
            case 9 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$MainActivityKt.lambda$798836656(receiver, composer, bitmask);
            }
            case 10 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$MainActivityKt.lambda$945373574(receiver, composer, bitmask);
            }
            case 11 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$MainActivityKt.lambda$993443371(receiver, composer, bitmask);
            }
            case 12 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$MainActivityKt.lambda$993284057(receiver, composer, bitmask);
            }
            case 13 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$MaintenanceActivityKt.lambda$909323936(receiver, composer, bitmask);
            }
            case 14 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$PlaylistDetailActivityKt.lambda$877145124(receiver, composer, bitmask);
            }
            case 15 -> {
                final LazyItemScope receiver = (LazyItemScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$TvHighlightsScreenKt.lambda$1634940069(receiver, composer, bitmask);
            }
            case 16 -> {
                final LazyItemScope receiver = (LazyItemScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$TvLiveScreenKt.lambda$1190647656(receiver, composer, bitmask);
            }
            case 17 -> {
                final LazyItemScope receiver = (LazyItemScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$TvLiveScreenKt.lambda$1491934226(receiver, composer, bitmask);
            }
            case 18 -> {
                final LazyItemScope receiver = (LazyItemScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$TvLiveScreenKt.lambda$1704247378(receiver, composer, bitmask);
            }
            case 19 -> {
                final LazyItemScope receiver = (LazyItemScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$TvMoreScreenKt.lambda$1798059867(receiver, composer, bitmask);
            }
            case 20 -> {
                final LazyItemScope receiver = (LazyItemScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$TvMoreScreenKt.lambda$1837853839(receiver, composer, bitmask);
            }
            case 21 -> {
                final LazyItemScope receiver = (LazyItemScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$TvMoreScreenKt.lambda$1384866175(receiver, composer, bitmask);
            }
            // The only TvMoreScreen body with a RowScope receiver; kinds 19 to 21 of the same
            // class take a LazyItemScope.
            case 22 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$TvMoreScreenKt.lambda$849947602(receiver, composer, bitmask);
            }
            case 23 -> {
                final RowScope receiver = (RowScope) p1;
                final Composer composer = (Composer) p2;
                Integer bitmask = (Integer) p3;
                return ComposableSingletons$UpdateActivityKt.lambda$987566956(receiver, composer, bitmask);
            }
            // Unlike its neighbours, kind 24 returns a Modifier: the receiver followed by a
            // drawing step.
            case 24 -> {
                final Modifier receiver = (Modifier) p1;
                final Composer composer = (Composer) p2;
                // Paired with composer.G just before the return. This case has a single path, so
                // both calls always run.
                composer.M(-2126899193);
                // selectionColor is field a of the b2_2 obtained through composer.i(c2_2.a), used
                // as a long color.
                final long selectionColor = ((b2_2) composer.i(c2_2.a)).a;
                // Remembered draw lambda, rebuilt only when the color changes
                boolean __composable_inserted = composer.e(selectionColor);
                Object __composable_result = composer.x();
                // A new e0.a_2(selectionColor, 0) is built and passed to composer.q when e
                // returned true or x returned y0.j_2.a. Otherwise the object from x is reused as
                // the draw function.
                if (__composable_inserted || __composable_result == y0.j_2.a) {
                    __composable_result = new e0.a_2(selectionColor, 0);
                    composer.q(__composable_result);
                }
                // The draw function is attached to the companion through q1.e.e and appended with
                // then, so modifiers already on receiver stay ahead of it.
                Modifier __composable_value = receiver.then(q1.e.e(__composable_modifier_companion, (Function1) __composable_result));
                composer.G();
                return __composable_value;
            }
            // Kinds 25 to 28 share one body: run content when the flag test passes, otherwise call
            // E, and return the unit value either way.
            case 25 -> {
                final Function2 content = (Function2) p1;
                final Composer $composer = (Composer) p2;
                int $changed = (Integer) p3;
                // When the bits under mask 6 are both clear, z(content) adds 4 when true or 2 when
                // false. For example, $changed 0 with z true becomes 4; a value that already has 2
                // or 4 set is left alone.
                if (($changed & 6) == 0) $changed |= $composer.z(content) ? 4 : 2;
                // (changed & 19) equals 18 only when bits 2 and 16 are set and bit 1 is clear. So
                // 18 sends false as the second argument, while 4 or 19 sends true; bit 1 is sent
                // as the first.
                if ($composer.p($changed & 1, ($changed & 19) != 18)) {
                    // Only the bits under mask 14 go to content, so 22 becomes 6 and bits 1 and 16
                    // are dropped.
                    content.invoke($composer, $changed & 14);
                } else {
                    // Reached when p returns false; content is not invoked on this path.
                    $composer.E();
                }
                return __composable_unit;
            }
            // Same body as kind 25. Each copy is separate, so a change to one must be repeated in
            // the others to keep them alike.
            case 26 -> {
                final Function2 content = (Function2) p1;
                final Composer $composer = (Composer) p2;
                int $changed = (Integer) p3;
                if (($changed & 6) == 0) $changed |= $composer.z(content) ? 4 : 2;
                if ($composer.p($changed & 1, ($changed & 19) != 18)) {
                    content.invoke($composer, $changed & 14);
                } else {
                    $composer.E();
                }
                return __composable_unit;
            }
            case 27 -> {
                final Function2 content = (Function2) p1;
                final Composer $composer = (Composer) p2;
                int $changed = (Integer) p3;
                if (($changed & 6) == 0) $changed |= $composer.z(content) ? 4 : 2;
                if ($composer.p($changed & 1, ($changed & 19) != 18)) {
                    content.invoke($composer, $changed & 14);
                } else {
                    $composer.E();
                }
                return __composable_unit;
            }
            case 28 -> {
                final Function2 content = (Function2) p1;
                final Composer $composer = (Composer) p2;
                int $changed = (Integer) p3;
                if (($changed & 6) == 0) $changed |= $composer.z(content) ? 4 : 2;
                if ($composer.p($changed & 1, ($changed & 19) != 18)) {
                    content.invoke($composer, $changed & 14);
                } else {
                    $composer.E();
                }
                return __composable_unit;
            }
            // Any kind outside 0 to 28 lands here, so the receiver must be an s.c_2 whatever the
            // value of kind.
            default -> {
                final s.c_2 receiver = (s.c_2) p1;
                final Composer composer = (Composer) p2;
                int bitmask = (Integer) p3;
                // Same flag step as kinds 25 to 28, but tested with L on the receiver. For
                // example, bitmask 0 with L false becomes 2.
                if ((bitmask & 6) == 0) bitmask |= composer.L(receiver) ? 4 : 2;
                // With bitmask 18, 18 & 19 is 18, so p gets false; with 2, 2 & 19 is 2, so p gets
                // true.
                if (composer.p(bitmask & 1, (bitmask & 19) != 18)) {
                    // The modifier chain is built from the companion outwards using s.f_2.l, 1.0F
                    // and s.f_2.k. It then goes to w_2.f with receiver.c and k0_2.b_3, and the
                    // result goes to o_2.a with 0 as the last argument.
                    o_2.a(w_2.f(w1_2.i(w1_2.g(androidx.compose.foundation.layout.h_2.x(__composable_modifier_companion, 0.0F, s.f_2.l, 1), 1.0F),
                            s.f_2.k), receiver.c, k0_2.b_3), composer, 0);
                } else {
                    // Reached when p returns false; no layout call is made.
                    composer.E();
                }
                return __composable_unit;
            }
        }
    }
}
