/*
 * Extends the media3 DASH manifest parser so that ContentProtection elements can also yield DRM
 * data from a default_KID attribute or a configured key id. parseContentProtection picks a scheme
 * UUID from schemeIdUri and may build a PSSH box from key ids. It then walks the element's
 * children, where an embedded pssh element replaces whatever was built. It returns the value
 * attribute paired with the resulting scheme data.
 */
package com.nornevex.app.drm;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.XmlPullParserUtil;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.extractor.mp4.PsshAtomUtil;
import com.google.common.base.Ascii;

import java.io.IOException;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@UnstableApi
public final class DashParser extends DashManifestParser {

    /**
     * Used only when an mp4protection element has no default_KID; a null or empty value turns the
     * fallback off.
     */
    @Nullable
    private final String keyId;

    public DashParser(@Nullable String keyId) {
        this.keyId = keyId;
    }

    @Override // androidx.media3.exoplayer.dash.manifest.DashManifestParser
    @NonNull
    @OptIn(markerClass = UnstableApi.class)
    public Pair<String, DrmInitData.SchemeData> parseContentProtection(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        String attributeValue = xmlPullParser.getAttributeValue(null, "schemeIdUri");
        String value = null;
        UUID uuid = null;
        byte[] psshData = null;
        if (attributeValue != null) {
            // Lower-casing makes the scheme match case-insensitive, because every case label is
            // lower case.
            String normalizedScheme = Ascii.toLowerCase(attributeValue);
            switch (normalizedScheme) {
                case "urn:uuid:e2719d58-a985-b3c9-781a-b030af78d30e":
                    uuid = C.CLEARKEY_UUID;
                    break;
                case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
                    uuid = C.WIDEVINE_UUID;
                    break;
                case "urn:mpeg:dash:mp4protection:2011":
                    // value is read only for this scheme, so for every other scheme the first
                    // element of the returned pair stays null.
                    value = xmlPullParser.getAttributeValue(null, "value");
                    String attributeValueIgnorePrefix = XmlPullParserUtil.getAttributeValueIgnorePrefix(xmlPullParser, "default_KID");
                    // Fall back to the configured key id when the manifest omits default_KID.
                    if (TextUtils.isEmpty(attributeValueIgnorePrefix) && !TextUtils.isEmpty(this.keyId)) {
                        attributeValueIgnorePrefix = this.keyId;
                    }
                    // When this check fails nothing is built here, so uuid stays null unless a
                    // pssh child sets it later.
                    if (!TextUtils.isEmpty(attributeValueIgnorePrefix) && !"00000000-0000-0000-0000-000000000000".equals(attributeValueIgnorePrefix)) {
                        String[] kids = attributeValueIgnorePrefix.split("\\s+");
                        UUID[] keyIds = new UUID[kids.length];
                        for (int i = 0; i < kids.length; i++) {
                            String kid = kids[i];
                            // Expand a bare 32-digit hex key id into UUID form.
                            if (kid.length() == 32 && !kid.contains("-")) {
                                // Example: 0123456789abcdef0123456789abcdef becomes
                                // 01234567-89ab-cdef-0123-456789abcdef, the 8-4-4-4-12 form that
                                // UUID.fromString accepts. Ids that already contain dashes pass
                                // through unchanged.
                                kid = kid.substring(0, 8) + "-" + kid.substring(8, 12) + "-" + kid.substring(12, 16) + "-" + kid.substring(16, 20) + "-" + kid.substring(20);
                            }
                            keyIds[i] = UUID.fromString(kid);
                        }
                        uuid = C.COMMON_PSSH_UUID;
                        // Builds a PSSH box under the common system id that lists every key id and
                        // carries no extra data.
                        psshData = PsshAtomUtil.buildPsshAtom(uuid, keyIds, null);
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs at least once and stops at the closing ContentProtection tag. maybeSkipTag skips
        // any other child element whole, so its contents never reach the pssh check.
        do {
            xmlPullParser.next();
            // A pssh start tag followed directly by a TEXT event (type 4) is base64-decoded. The
            // UUID read from that box replaces any scheme chosen above, and its bytes replace a
            // built PSSH box.
            if (XmlPullParserUtil.isStartTagIgnorePrefix(xmlPullParser, "pssh") && xmlPullParser.next() == 4) {
                psshData = Base64.decode(xmlPullParser.getText(), 0);
                uuid = PsshAtomUtil.parseUuid(psshData);
            } else {
                DashManifestParser.maybeSkipTag(xmlPullParser);
            }
        } while (!XmlPullParserUtil.isEndTag(xmlPullParser, "ContentProtection"));
        // If no scheme UUID was found, the second element is null instead of scheme data.
        // Otherwise the data is tagged video/mp4 with no license URL.
        return Pair.create(value, uuid != null ? new DrmInitData.SchemeData(uuid, null, "video/mp4", psshData) : null);
    }
}
