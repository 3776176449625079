// Stands in for the NewPipe extractor's Downloader (org.schabi.newpipe.extractor.downloader), which
// no registry here serves: the HTTP client the app hands to NewPipe.init.
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;

public abstract class Downloader {
    public abstract Response execute(Request request) throws IOException;
}
