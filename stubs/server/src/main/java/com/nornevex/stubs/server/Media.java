// Stands in for the streams' media hosts: a tiny HLS stream (master playlist, two variants, two
// segments) and DASH manifests (plain and ClearKey). The segments are structurally valid but carry no
// audio or video samples: MPEG-TS null packets, and ISO-BMFF ftyp/styp boxes.
package com.nornevex.stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

final class Media {
    private Media() { }

    static final String HLS_TYPE = "application/vnd.apple.mpegurl";

    static LocalServer.Reply get(String path) {
        switch (path) {
            case "hls/master.m3u8":
                return LocalServer.text(HLS_TYPE, "#EXTM3U\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.42e01e,mp4a.40.2\"\n360p.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720,CODECS=\"avc1.4d401f,mp4a.40.2\"\n720p.m3u8\n");
            case "hls/360p.m3u8", "hls/720p.m3u8":
                return LocalServer.text(HLS_TYPE, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:2.0,\nseg0.ts\n#EXTINF:2.0,\nseg1.ts\n#EXT-X-ENDLIST\n");
            case "hls/seg0.ts", "hls/seg1.ts":
                return new LocalServer.Reply(200, "video/mp2t", nullPackets(10));
            case "dash/manifest.mpd":
                return LocalServer.text("application/dash+xml", mpd(""));
            case "dash/clearkey.mpd":
                return LocalServer.text("application/dash+xml", mpd(
                    "<ContentProtection schemeIdUri=\"urn:mpeg:dash:mp4protection:2011\" value=\"cenc\" cenc:default_KID=\"" + uuid(Data.KID) + "\"/>"
                    + "<ContentProtection schemeIdUri=\"urn:uuid:e2719d58-a985-b3c9-781a-b030af78d30e\" value=\"ClearKey1.0\"/>"));
            case "dash/init.mp4":
                return new LocalServer.Reply(200, "video/mp4", box("ftyp", "isom", 0x200, "isom", "iso6", "dash"));
            case "dash/seg1.m4s", "dash/seg2.m4s":
                return new LocalServer.Reply(200, "video/iso.segment", box("styp", "msdh", 0, "msdh", "msix"));
            default:
                return LocalServer.notFound();
        }
    }

    static String uuid(String hex) {
        return hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-" + hex.substring(16, 20) + "-" + hex.substring(20);
    }

    static String mpd(String protection) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" xmlns:cenc=\"urn:mpeg:cenc:2013\" type=\"static\""
            + " mediaPresentationDuration=\"PT4S\" minBufferTime=\"PT2S\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\">\n"
            + " <Period id=\"0\" start=\"PT0S\">\n  <AdaptationSet mimeType=\"video/mp4\" segmentAlignment=\"true\">" + protection + "\n"
            + "   <SegmentTemplate timescale=\"1000\" duration=\"2000\" startNumber=\"1\" initialization=\"init.mp4\" media=\"seg$Number$.m4s\"/>\n"
            + "   <Representation id=\"360p\" codecs=\"avc1.42e01e\" bandwidth=\"800000\" width=\"640\" height=\"360\"/>\n"
            + "   <Representation id=\"720p\" codecs=\"avc1.4d401f\" bandwidth=\"2000000\" width=\"1280\" height=\"720\"/>\n"
            + "  </AdaptationSet>\n </Period>\n</MPD>\n";
    }

    /** MPEG-TS null packets (PID 0x1FFF): a valid transport stream with no programme in it. */
    static byte[] nullPackets(int n) {
        byte[] b = new byte[188 * n];
        for (int i = 0; i < n; i++) {
            int o = i * 188;
            b[o] = 0x47; b[o + 1] = 0x1F; b[o + 2] = (byte) 0xFF; b[o + 3] = 0x10;
            for (int j = 4; j < 188; j++) b[o + j] = (byte) 0xFF;
        }
        return b;
    }

    /** An ISO-BMFF box with a major brand, minor version and compatible brands (ftyp or styp). */
    static byte[] box(String type, String major, int minor, String... compat) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size = 16 + 4 * compat.length;
        out.writeBytes(new byte[] {(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size});
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(major.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(new byte[] {(byte) (minor >>> 24), (byte) (minor >>> 16), (byte) (minor >>> 8), (byte) minor});
        for (String c : compat) out.writeBytes(c.getBytes(StandardCharsets.US_ASCII));
        return out.toByteArray();
    }
}
