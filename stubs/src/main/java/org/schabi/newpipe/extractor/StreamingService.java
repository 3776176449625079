// Stands in for the NewPipe extractor's StreamingService (org.schabi.newpipe.extractor), which no
// registry here serves: a service's id and name.
package org.schabi.newpipe.extractor;

public class StreamingService {
    private final int serviceId;
    private final String name;

    public StreamingService(int serviceId, String name) {
        this.serviceId = serviceId;
        this.name = name;
    }

    public final int getServiceId() {
        return serviceId;
    }

    @Override
    public String toString() {
        return serviceId + ":" + name;
    }
}
