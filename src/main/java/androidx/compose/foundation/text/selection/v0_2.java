/*
 * Zero-argument reader over one State, picked by kind. Kinds 0 and 1 return a new s1.e holding the
 * state's current packed value, and any other kind returns AuthGateKt.isSignedIn(state).
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.State;

import com.nornevex.app.auth.AuthGateKt;

import kotlin.jvm.functions.Function0;

public final class v0_2 implements Function0 {
    public final int a;
    public final State b;

    public v0_2(State state, int i) {
        a = i;
        b = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.a;
        State state = this.b;
        switch (kind) {
            case 0:
                {
                    // The state is read when invoke runs, so every call sees the latest value.
                    long packed = ((s1.e) state.getValue()).a;
                    return new s1.e(packed);
                }
            case 1:
                {
                    p.m_2 unspecified = z0_2.a;
                    long packed = ((s1.e) state.getValue()).a;
                    return new s1.e(packed);
                }
            default:
                return AuthGateKt.isSignedIn(state);
        }
    }
}
