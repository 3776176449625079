/*
 * Bundles thirty single-argument mappings behind one Function, and kind picks which one runs.
 * Cases 0 to 3 read a MediaFormat and 4 converts a Locale. Cases 5 and 6 take a map entry's key, 7
 * to 12 work on jsoup builders and nodes or a plain list, and 13 to 16 call Rhino typed-array
 * helpers. The rest call Bandcamp extractor helpers. Each case casts its argument to the type it
 * expects, so the caller must pair kind and input.
 */
package app.filter;

import com.grack.nanojson.JsonObject;

import j$.time.temporal.ChronoUnit;
import j$.util.DesugarCollections;
import j$.util.function.Function$_CC;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

import org.jsoup.internal.i_2;
import org.jsoup.nodes.n_2;
import org.jsoup.nodes.u_2;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;
import org.mozilla.javascript.typedarrays.NativeDataView;
import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampChannelExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampCommentsExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampExtractorHelper;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampPlaylistExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampRelatedPlaylistInfoItemExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampSearchExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampStreamExtractor;
import org.schabi.newpipe.extractor.services.bandcamp.extractors.BandcampSuggestionExtractor;

public final class MappingFunction implements Function {
  /**
   * Fixed at construction; values 0 to 28 pick a case, and any other value, including negatives,
   * falls through to the suggestion mapping at the end.
   */
  public final int kind;

  public MappingFunction(int kind) {
    this.kind = kind;
  }

  /**
   * Every kind takes the default composition, so this mapping runs first and its result goes to
   * the given function.
   */
  public Function andThen(Function function) {
    Function self = MappingFunction.this;
    switch (kind) {
      default:
        return Function$_CC.$default$andThen(self, function);
    }
  }

  @Override
  public final Object apply(Object object) {
    switch (kind) {
      case 0:
        return ((MediaFormat) object).getSuffix();

      case 1:
        return MediaFormat.j((MediaFormat) object);

      case 2:
        return ((MediaFormat) object).getMimeType();

      case 3:
        return ((MediaFormat) object).getName();

      case 4:
        return Localization.fromLocale((Locale) object);

      case 5:
        // Both entry cases only cast the key, so a key of the wrong type throws
        // ClassCastException.
        return (ChronoUnit) ((Map.Entry) object).getKey();

      case 6:
        return (String) ((Map.Entry) object).getKey();

      case 7:
        i_2.a_2 stringBuilder = (i_2.a_2) object;
        String string = i_2.l(stringBuilder.a);
        // The buffer is read before the field is cleared, so the holder no longer refers to it
        // once its text is taken.
        stringBuilder.a = null;
        return string;

      case 8:
        n_2 node = (n_2) object;
        List sharedList = org.jsoup.nodes.i_2.n;
        // Example: a u_2 node maps to its P() text, any other node for which x("br") holds maps to
        // a newline, and all remaining nodes map to an empty string.
        return node instanceof u_2 ? ((u_2) node).P() : node.x("br") ? "\n" : "";

      case 9:
        // Returns a read-only view rather than a copy, so later changes to the list show through
        // it.
        return DesugarCollections.unmodifiableList((List) object);

      case 10:
        return ((org.jsoup.nodes.i_2) object).g0();

      case 11:
        return ((n_2) object).G();

      case 12:
        n_2 keyNode = (n_2) object;
        // The node argument is ignored; each call returns a new, empty WeakHashMap.
        return new WeakHashMap();

      case 13:
        return NativeArrayBuffer.p((Scriptable) object);

      case 14:
        return NativeDataView.G((Scriptable) object);

      case 15:
        return NativeDataView.v((Scriptable) object);

      case 16:
        return NativeDataView.r((Scriptable) object);

      case 17:
        return BandcampChannelExtractor.b((org.jsoup.nodes.i_2) object);

      case 18:
        return BandcampChannelExtractor.a((org.jsoup.nodes.i_2) object);

      case 19:
        return BandcampChannelExtractor.c((String) object);

      case 20:
        return BandcampCommentsExtractor.c((JsonObject) object);

      case 21:
        return BandcampExtractorHelper.b((org.jsoup.nodes.i_2) object);

      case 22:
        return BandcampExtractorHelper.a((org.jsoup.nodes.i_2) object);

      case 23:
        return BandcampPlaylistExtractor.a((org.jsoup.nodes.i_2) object);

      case 24:
        return BandcampSearchExtractor.a((org.jsoup.nodes.i_2) object);

      case 25:
        return BandcampSearchExtractor.b((org.jsoup.nodes.i_2) object);

      case 26:
        return BandcampStreamExtractor.b((org.jsoup.nodes.i_2) object);

      case 27:
        return BandcampStreamExtractor.a((org.jsoup.nodes.i_2) object);

      case 28:
        // Unlike the other cases, this builds a new extractor object around the element instead of
        // calling a static helper.
        return new BandcampRelatedPlaylistInfoItemExtractor((org.jsoup.nodes.i_2) object);
    }
    // Reached for kind 29 and for every value outside 0 to 28; the argument must be a JsonObject.
    return BandcampSuggestionExtractor.a((JsonObject) object);
  }

  /**
   * Like andThen, every kind uses the default, so the given function runs first and its result is
   * fed to this mapping.
   */
  public Function compose(Function function) {
    Function self = MappingFunction.this;
    switch (kind) {
      default:
        return Function$_CC.$default$compose(self, function);
    }
  }
}
