/*
 * Predicate that tests a candidate against a fixed String, with kind choosing the check. Kinds 0
 * to 2 check a MediaFormat, 3 a StreamingService, 4 a map entry, and 5 and 6 a media.ccc
 * JsonObject. Kind 7 and all others check a YouTube JsonObject. The and, or and negate methods use
 * the default behaviour for every kind.
 */
package app.filter;

import com.grack.nanojson.JsonObject;

import j$.util.function.Predicate$_CC;

import java.util.Map;
import java.util.function.Predicate;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.services.media_ccc.extractors.MediaCCCLiveStreamExtractor;
import org.schabi.newpipe.extractor.services.peertube.linkHandler.PeertubeTrendingLinkHandlerFactory;
import org.schabi.newpipe.extractor.services.youtube.YoutubeParsingHelper;

public final class StringFilterPredicate implements Predicate {
  public final int kind;

  public final String value;

  /**
   * Takes value before kind, the reverse of the field order, matching ServiceFilterPredicate's
   * constructor.
   */
  public StringFilterPredicate(String value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  public Predicate and(Predicate predicate) {
    Predicate self = StringFilterPredicate.this;
    switch (kind) {
      default:
        return Predicate$_CC.$default$and(self, predicate);
    }
  }

  @Override
  public final boolean test(Object candidate) {
    switch (kind) {
      case 0:
        return MediaFormat.c(value, (MediaFormat) candidate);

      case 1:
        return MediaFormat.a(value, (MediaFormat) candidate);

      case 2:
        return MediaFormat.e(value, (MediaFormat) candidate);

      case 3:
        return NewPipe.d(value, (StreamingService) candidate);

      case 4:
        return PeertubeTrendingLinkHandlerFactory.a(value, (Map.Entry) candidate);

      case 5:
        return MediaCCCLiveStreamExtractor.g(value, (JsonObject) candidate);

      case 6:
        return MediaCCCLiveStreamExtractor.j(value, (JsonObject) candidate);

      case 7:
        return YoutubeParsingHelper.f(value, (JsonObject) candidate);
    }
    // Reached for kind 8 and for any value outside 0 to 7, including negatives.
    return YoutubeParsingHelper.c(value, (JsonObject) candidate);
  }

  /**
   * Listing cases 0 to 8 changes nothing: those kinds and all others get the same default
   * negation.
   */
  public Predicate negate() {
    Predicate predicate = StringFilterPredicate.this;
    switch (kind) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        return Predicate$_CC.$default$negate(predicate);
    }
    return Predicate$_CC.$default$negate(predicate);
  }

  public Predicate or(Predicate predicate) {
    Predicate self = StringFilterPredicate.this;
    switch (kind) {
      default:
        return Predicate$_CC.$default$or(self, predicate);
    }
  }
}
