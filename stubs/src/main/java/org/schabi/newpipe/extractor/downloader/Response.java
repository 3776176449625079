// Stands in for the NewPipe extractor's Response (org.schabi.newpipe.extractor.downloader), which
// no registry here serves: what a Downloader answers.
package org.schabi.newpipe.extractor.downloader;

import java.util.List;
import java.util.Map;

public class Response {
    private final int responseCode;
    private final String responseMessage;
    private final Map<String, List<String>> responseHeaders;
    private final String responseBody;
    private final String latestUrl;

    public Response(int responseCode, String responseMessage, Map<String, List<String>> responseHeaders,
                    String responseBody, String latestUrl) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
        this.latestUrl = latestUrl;
    }
}
