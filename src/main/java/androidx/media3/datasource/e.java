/*
 * DataSource factory that takes each new source from PlaceholderDataSource.a(), with no per-call
 * settings.
 */
package androidx.media3.datasource;

public final class e implements DataSource.Factory {
    @Override
    public final DataSource createDataSource() {
        return PlaceholderDataSource.a();
    }
}
