// Stands in for the NewPipe extractor's service list (org.schabi.newpipe.extractor), which no
// registry here serves. Only YouTube, with its NewPipe service id 0.
package org.schabi.newpipe.extractor;

public final class ServiceList {
    public static final StreamingService YouTube = new StreamingService(0, "YouTube");

    private ServiceList() {
    }
}
