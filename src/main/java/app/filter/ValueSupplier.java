/*
 * Supplier that builds a result from one fixed Serializable each time get is called, with kind
 * choosing the builder. Kinds 0 to 5 read the value as a String and pass it to NewPipe,
 * localization, jsoup or stream helpers. Any other kind reads it as a JsonObject for
 * YoutubeChannelHelper.j. Nothing is cached, so every get call repeats the work.
 */
package app.filter;

import com.grack.nanojson.JsonObject;

import java.io.Serializable;
import java.util.function.Supplier;

import org.jsoup.internal.i_2;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.localization.Localization;
import org.schabi.newpipe.extractor.localization.TimeAgoParser;
import org.schabi.newpipe.extractor.services.media_ccc.extractors.MediaCCCStreamExtractor;
import org.schabi.newpipe.extractor.services.youtube.YoutubeChannelHelper;
import org.schabi.newpipe.extractor.stream.SubtitlesStream;

public final class ValueSupplier implements Supplier {
  public final int kind;
  public final Serializable value;

  public ValueSupplier(int kind, Serializable value) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return NewPipe.a((String) value);

      case 1:
        return Localization.a((String) value);

      case 2:
        return TimeAgoParser.a((String) value);

      case 3:
        String string = (String) value;
        String[] areEqual = i_2.a;
        // Constructs a new i_2.a_2 object on every call, so no two get calls share one.
        return new i_2.a_2(string);

      case 4:
        return MediaCCCStreamExtractor.a((String) value);

      case 5:
        return SubtitlesStream.a((String) value);
    }
    return YoutubeChannelHelper.j((JsonObject) value);
  }
}
