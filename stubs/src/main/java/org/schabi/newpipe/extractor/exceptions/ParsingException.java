// Stands in for the NewPipe extractor's ParsingException
// (org.schabi.newpipe.extractor.exceptions), which no registry here serves.
package org.schabi.newpipe.extractor.exceptions;

public class ParsingException extends ExtractionException {
    public ParsingException(String message) {
        super(message);
    }
}
