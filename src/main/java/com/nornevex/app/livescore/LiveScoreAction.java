/*
 * Runs one of two actions, chosen by kind. Kind 0 passes the LiveScoreViewModel stored in target,
 * the two ints and the z_2 argument to startWatchingScore. Any other kind treats target as a k_2
 * path and the argument as a g_2 scope, builds a segment from the two ints and joins it to the
 * path.
 */
package com.nornevex.app.livescore;

import kotlin.jvm.functions.Function1;

import app.text.v_2;

import s1.d_2;
import s1.e;

import t1.k_2;

import v2.g_2;

import x7.i0_2;

import y0.z_2;

public final class LiveScoreAction implements Function1 {
    public final int kind;
    public final int teamIdA;
    public final int teamIdB;
    public final Object target;

    public LiveScoreAction(int teamIdA, int teamIdB, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.teamIdA = teamIdA;
        this.teamIdB = teamIdB;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        int teamIdB = this.teamIdB;
        int teamIdA = this.teamIdA;
        Object target = this.target;
        switch (kind) {
            case 0:
                return LiveScoreBadgeKt.startWatchingScore((LiveScoreViewModel) target, teamIdA, teamIdB, (z_2) arg);
            default:
                k_2 path = (k_2) target;
                g_2 drawScope = (g_2) arg;
                // Each int goes through the scope's d before m builds the segment. In this branch
                // teamIdA and teamIdB act as inputs to d, not as lookups.
                k_2 segment = drawScope.a.m(drawScope.d(teamIdA), drawScope.d(teamIdB));
                float f = drawScope.f;
                // x = 0 in the high 32 bits, y = f in the low 32 bits
                long offset = (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(f) & 0xffffffffL;
                d_2 unused = e.b;
                // The packed offset is given to the segment through h before v_2.c receives the
                // path and the segment. Both steps act on the freshly built segment, so their
                // order matters.
                segment.h(offset);
                v_2.c(path, segment);
                return i0_2.a;
        }
    }
}
