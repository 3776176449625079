// Stands in for the NewPipe extractor's ExtractionException
// (org.schabi.newpipe.extractor.exceptions), which no registry here serves.
package org.schabi.newpipe.extractor.exceptions;

public class ExtractionException extends Exception {
    public ExtractionException(String message) {
        super(message);
    }
}
