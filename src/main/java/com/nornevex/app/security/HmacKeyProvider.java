/*
 * Supplies values lazily for a signing interceptor: each instance holds the interceptor and a kind
 * code, and invoke calls the device-id resolver for kind 0, the first init helper for kind 1, and
 * the second for any other kind.
 */
package com.nornevex.app.security;

import kotlin.jvm.functions.Function0;

public final class HmacKeyProvider implements Function0 {
    public final int kind;
    public final HmacSigningInterceptor this$0;

    public HmacKeyProvider(HmacSigningInterceptor interceptor, int kind) {
        this.kind = kind;
        this.this$0 = interceptor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HmacSigningInterceptor.resolveDeviceId(this.this$0);
            case 1:
                return HmacSigningInterceptor._init_$lambda$0(this.this$0);
            default:
                return HmacSigningInterceptor._init_$lambda$1(this.this$0);
        }
    }
}
