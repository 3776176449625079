// Stands in for the NewPipe extractor's StreamInfo (org.schabi.newpipe.extractor.stream), which no
// registry here serves. Extracting a YouTube stream needs youtube.com, which cannot be reached
// here, so getInfo always fails the way the extractor reports a page it could not get: with a
// ParsingException. No StreamInfo is ever made; its getters are those a resolver reads.
package org.schabi.newpipe.extractor.stream;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.exceptions.ParsingException;

public class StreamInfo {
    private String hlsUrl = "";
    private String dashMpdUrl = "";
    private List<VideoStream> videoStreams = Collections.emptyList();

    private StreamInfo() {
    }

    public static StreamInfo getInfo(String url) throws ExtractionException, IOException {
        return getInfo(ServiceList.YouTube, url);
    }

    public static StreamInfo getInfo(StreamingService service, String url) throws ExtractionException, IOException {
        throw new ParsingException("Could not get the page of " + url + " (" + service
                + "): youtube.com cannot be reached here");
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getDashMpdUrl() {
        return dashMpdUrl;
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }
}
