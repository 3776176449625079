/*
 * Holds five untyped captures and an int so one class can serve two unrelated composable calls;
 * invoke casts the captures to the types the chosen call needs. Kind 0 re-runs
 * recomposeTelegramPromoDialog with a string and four callbacks. Any other kind forwards a
 * transition, its state, content, modifier and finite animation spec to an animation helper.
 */
package com.nornevex.app.ui.main;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import x7.i0_2;

import y0.n_2;

public final class AnimatedContentLambda implements Function2 {
    public final int kind;
    /**
     * The field names fit only the animation case; for kind 0 these five fields hold the dialog's
     * string and its four callbacks, in this order.
     */
    public final Object target;
    public final Object state;
    public final Object content;
    public final Object modifier;
    public final Object animationSpec;
    public final int changed;

    public AnimatedContentLambda(Object target, Object state, Object content, Object modifier, Object animationSpec, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.content = content;
        this.modifier = modifier;
        this.animationSpec = animationSpec;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) arg1;
                int composeFlags = (Integer) arg2;
                // A capture of the wrong type for the current kind fails here with
                // ClassCastException.
                Object result = MainActivityKt.recomposeTelegramPromoDialog((String) target, (Function0) state, (Function0) content, (Function0) modifier, (Function0) animationSpec, changed, composer, composeFlags);
                return result;
            default:
                Composer composer2 = (Composer) arg1;
                // The helper receives n_2.v(changed | 1), so changed is first given its lowest bit
                // set, e.g. 4 becomes 5. The helper's own result is dropped and i0_2.a is returned
                // instead.
                androidx.compose.animation.core.a_2.a((Transition) target, (Transition.c_2) state, content, modifier, (FiniteAnimationSpec) animationSpec, composer2, n_2.v(changed | 1));
                return i0_2.a;
        }
    }
}
