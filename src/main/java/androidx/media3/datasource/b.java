/*
 * Wraps one deferred call as a Callable chosen by a fixed tag. Tags 0 and 1 pass a byte array or a
 * Uri to the bitmap loader, tag 2 passes settings to the remote config instance, and any other tag
 * passes a ConfigContainer to the cache client.
 */
package androidx.media3.datasource;

import android.net.Uri;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Holds a tag and two captured values; {@link #call()} runs the call selected by the tag.
 */
public final class b implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public b(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() throws IOException {
        return switch (kind) {
            case 0 -> DataSourceBitmapLoader.a(
                    (DataSourceBitmapLoader) target,
                    (byte[]) argument);
            case 1 -> DataSourceBitmapLoader.c(
                    (DataSourceBitmapLoader) target,
                    (Uri) argument);
            case 2 -> FirebaseRemoteConfig.a(
                    (FirebaseRemoteConfig) target,
                    (FirebaseRemoteConfigSettings) argument);
            default -> ConfigCacheClient.b(
                    (ConfigCacheClient) target,
                    (ConfigContainer) argument);
        };
    }
}
