/*
 * Stores four untyped slots and an int of flags, and when called with a Composer and a changed
 * integer, forwards them to one of six screen or content functions chosen by kind. The slots are
 * cast to the parameter types that branch expects, so whoever builds an instance must place the
 * arguments in the order of the target function. Kinds 0 to 3 forward the changed value. Kind 4
 * and the default branch discard it and pass a value derived from flags through y0.n_2.v instead.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.data.model.Category;
import com.nornevex.app.ui.compose.ChannelsScreenKt;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;
import com.nornevex.app.ui.playlist.PlaylistDetailViewModel;
import com.nornevex.app.ui.tv.TvWebViewActivityKt;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

import y0.s1_2;

public final class ComposeContentAdapter implements Function2 {
    public final int kind;
    /**
     * The slot types depend on kind. For example, kind 1 expects a Category, a Set, a Function0
     * and a Function1, while kind 2 expects two Strings, a PlaylistDetailViewModel and a
     * Function0.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;

    public ComposeContentAdapter(Object first, Object second, Object third, Object fourth,
                                 int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                return CricketDetailsCardKt.recomposeCricketDetailsCard(
                        (CricketDetailPayload) first, (CricketMatch) second,
                        (Function3) third, (Function3) fourth,
                        flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return ChannelsScreenKt.updateCategoryDetailScreen(
                        (Category) first, (Set) second,
                        (Function0) third, (Function1) fourth,
                        flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return PlaylistDetailActivityKt.playlistDetailScreen(
                        (String) first, (String) second,
                        (PlaylistDetailViewModel) third, (Function0) fourth,
                        flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                return TvWebViewActivityKt.recomposeTvWebViewContent(
                        (String) first, (Function1) second,
                        (Function1) third, (Function1) fourth,
                        flags, (Composer) composerArg, ((Integer) changedArg).intValue());
            // Kind 4 calls g on the f1.f_2 held in first rather than a top-level function. third
            // and fourth pass through uncast.
            case 4: {
                f1.f_2 owner = (f1.f_2) first;
                l0.b.a_2 key = (l0.b.a_2) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                owner.g(key, third, fourth,
                        composer, y0.n_2.v(flags) | 0b1);
                return x7.i0_2.a;
            }
            // Kind 5 and every unlisted value arrive here. In this branch the f1.f_2 sits in
            // fourth, not in first as in kind 4.
            default: {
                Modifier modifier = (Modifier) first;
                s1_2 content = (s1_2) second;
                Function5 block = (Function5) third;
                f1.f_2 owner = (f1.f_2) fourth;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                p8.z_2.f(
                        modifier, content,
                        block, owner,
                        composer, y0.n_2.v(flags | 0b1));
                return x7.i0_2.a;
            }
        }
    }
}
