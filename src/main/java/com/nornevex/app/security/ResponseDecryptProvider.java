/*
 * Supplies values lazily for a response-decrypting interceptor: invoke passes the held interceptor
 * to the first init helper when kind is 0 and to the second for any other kind.
 */
package com.nornevex.app.security;

import kotlin.jvm.functions.Function0;

public final class ResponseDecryptProvider implements Function0 {
    public final int kind;
    public final ResponseDecryptInterceptor this$0;

    public ResponseDecryptProvider(ResponseDecryptInterceptor interceptor, int kind) {
        this.kind = kind;
        this.this$0 = interceptor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ResponseDecryptInterceptor._init_$lambda$0(this.this$0);
            default:
                return ResponseDecryptInterceptor._init_$lambda$1(this.this$0);
        }
    }
}
