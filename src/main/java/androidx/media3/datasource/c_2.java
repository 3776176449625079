/*
 * Guava Predicate whose test depends on a fixed tag: 0 and 1 delegate to the null-filtering header
 * map checks for a map entry or a String key, and any other tag tests a content type string.
 */
package androidx.media3.datasource;

import android.text.TextUtils;

import com.google.common.base.Predicate;

import java.util.Map;

import org.jsoup.helper.f_2;

public final class c_2 implements Predicate {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object input) {
        return switch (kind) {
            case 0 -> DefaultHttpDataSource.NullFilteringHeadersMap.a((Map.Entry) input);
            case 1 -> DefaultHttpDataSource.NullFilteringHeadersMap.c((String) input);
            // Null input yields false. Otherwise the j0 result passes only if it is non-empty,
            // contains neither html nor xml, and either lacks text or contains text/vtt; a j0
            // result of video/mp4 or text/vtt passes, text/plain or application/xml fails.
            default -> {
                String input2 = (String) input;
                if (input2 != null) {
                    String baseType = f_2.j0(input2);
                    if (!TextUtils.isEmpty(baseType) && (!baseType.contains("text") || baseType.contains("text/vtt"))
                            && !baseType.contains("html") && !baseType.contains("xml")) {
                        yield true;
                    }
                }
                yield false;
            }
        };
    }
}
