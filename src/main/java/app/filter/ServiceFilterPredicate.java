/*
 * Predicate that tests a candidate against a fixed int. Kind 0 checks a MediaFormat through
 * MediaFormat.d, and every other kind checks a StreamingService through NewPipe.c. The and, or and
 * negate methods compose it the default way whatever the kind.
 */
package app.filter;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;

public final class ServiceFilterPredicate implements Predicate {
  public final int kind;

  public final int value;

  /**
   * Takes value before kind, the reverse of the field order, so callers must pass them in that
   * sequence.
   */
  public ServiceFilterPredicate(int value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  public Predicate and(Predicate predicate) {
    Predicate self = ServiceFilterPredicate.this;
    switch (kind) {
      default:
        return Predicate$_CC.$default$and(self, predicate);
    }
  }

  @Override
  public final boolean test(Object candidate) {
    switch (kind) {
      case 0:
        return MediaFormat.d(value, (MediaFormat) candidate);
    }
    return NewPipe.c(value, (StreamingService) candidate);
  }

  /**
   * Both branches return the same default negation, so kind has no effect here.
   */
  public Predicate negate() {
    Predicate predicate = ServiceFilterPredicate.this;
    switch (kind) {
      case 0:
      case 1:
        return Predicate$_CC.$default$negate(predicate);
    }
    return Predicate$_CC.$default$negate(predicate);
  }

  public Predicate or(Predicate predicate) {
    Predicate self = ServiceFilterPredicate.this;
    switch (kind) {
      default:
        return Predicate$_CC.$default$or(self, predicate);
    }
  }
}
