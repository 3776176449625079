// Stands in for the NewPipe extractor's VideoStream (org.schabi.newpipe.extractor.stream), which no
// registry here serves: one playable video stream of a StreamInfo.
package org.schabi.newpipe.extractor.stream;

public class VideoStream {
    private final String content;
    private final String resolution;
    private final boolean videoOnly;

    public VideoStream(String content, String resolution, boolean videoOnly) {
        this.content = content;
        this.resolution = resolution;
        this.videoOnly = videoOnly;
    }

    /** The stream's URL. */
    public String getContent() {
        return content;
    }

    /** For example "720p". */
    public String getResolution() {
        return resolution;
    }

    public boolean isVideoOnly() {
        return videoOnly;
    }
}
