// Stands in for the NewPipe extractor (org.schabi.newpipe.extractor), which no registry here
// serves: the entry point that keeps the Downloader the extractors fetch pages with.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;

public final class NewPipe {
    private static volatile Downloader downloader;

    private NewPipe() {
    }

    public static void init(Downloader d) {
        downloader = d;
    }

    public static Downloader getDownloader() {
        return downloader;
    }
}
