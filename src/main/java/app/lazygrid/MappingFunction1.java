package app.lazygrid;

import androidx.compose.foundation.layout.i2_2;
import androidx.compose.foundation.text.selection.z0_2;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.datastore.core.CorruptionException;

import com.nornevex.app.auth.data.FollowedPlayer;
import com.nornevex.app.auth.data.FollowedTeam;
import com.nornevex.app.auth.data.SearchPlayer;
import com.nornevex.app.auth.data.SearchTeam;
import com.nornevex.app.following.FollowingScreenKt;
import com.nornevex.app.leagues.CricketStandingRow;
import com.nornevex.app.leagues.DetailSheetsKt;
import com.nornevex.app.leagues.Fixture;
import com.nornevex.app.leagues.FollowedLeaguesStoreKt;
import com.nornevex.app.leagues.LeagueDetailScreenKt;
import com.nornevex.app.leagues.LeagueTabsContentKt;
import com.nornevex.app.leagues.SeasonEntry;
import com.nornevex.app.leagues.StandingRow;
import com.nornevex.app.matchdetail.CoachProfileSheetKt;
import com.nornevex.app.matchdetail.PitchLineupViewKt;
import com.nornevex.app.matchdetail.PreMatchPanelKt;
import com.nornevex.app.matchdetail.ScoreEvent;
import com.nornevex.app.security.KeystoreAttestation;
import com.nornevex.app.security.NativeKey;
import com.nornevex.app.teamprofile.TeamHubSheetKt;

import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import animation.FloatPoint;
import core.UnitResult;
import geometry.Offset;
import semantics.SemanticsDelegates;
import semantics.SemanticsKey;
import semantics.SemanticsKeys;

/**
 * Function1 whose only state is type, which selects the mapping. Two instances with the same type
 * behave identically.
 */
public final class MappingFunction1 implements Function1 {

    public final int type;

    public MappingFunction1(int typeValue) {
        this.type = typeValue;
    }

    @Override
    public final Object invoke(Object arg0) {
        // Any type above 27 goes to the default branch, which casts arg0 to Integer.
        switch (this.type) {
            case 0: {
                // Expects a list whose first two elements are int arrays. A shorter list throws
                // from get, and a non-array element throws ClassCastException. The third
                // SpanHolder argument is always null here.
                List list = (List) arg0;
                return new SpanHolder(
                                (int[]) list.get(0),
                                (int[]) list.get(1),
                                null);
            }
            case 1: {
                return ((i2_2) arg0).c;
            }
            case 2: {
                return ((i2_2) arg0).g;
            }
            case 3: {
                return ((i2_2) arg0).e;
            }
            case 4: {
                return ((i2_2) arg0).f;
            }
            case 5: {
                // Packed layout: the x float bits are in the high 32 bits and the y bits are in
                // the low 32 bits.
                long j = ((Offset) arg0).packedValue;
                // Specified offsets become a two-float vector; unspecified ones map to the shared constant.
                if ((9223372034707292159L & j) != 9205357640488583168L) {
                    // The int cast keeps only the low 32 bits of the shifted value, so any sign
                    // extension from the shift is dropped.
                    float fX = Float.intBitsToFloat((int) (j >> 32));
                    long j2 = ((Offset) arg0).packedValue;
                    // The 4294967295L mask is 0xFFFFFFFF and isolates the y bits.
                    FloatPoint size = new FloatPoint(fX, Float.intBitsToFloat((int) (j2 & 4294967295L)));
                    return size;
                }
                return z0_2.a;
            }
            case 6: {
                FloatPoint point = (FloatPoint) arg0;
                // This is the inverse of case 5. Example: (1.0f, 2.0f) packs to
                // 0x3F800000_40000000. The y bits are masked because a negative y widens with sign
                // extension, which would otherwise overwrite x. Raw bits keep NaN payloads
                // unchanged.
                return new Offset((((long) Float.floatToRawIntBits(point.x)) << 32) | (((long) Float.floatToRawIntBits(point.y)) & 4294967295L));
            }
            case 7: {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) arg0;
                KProperty[] properties = SemanticsDelegates.delegatedProperties;
                SemanticsKey key = SemanticsKeys.markerKey;
                UnitResult unit = UnitResult.INSTANCE;
                // Stores the Unit instance under markerKey and returns that same Unit.
                receiver.b(key, unit);
                return unit;
            }
            case 8: {
                // Cases 8 to 14 produce keys for the following screen. Each case casts arg0, so an
                // element of the wrong type throws ClassCastException.
                return FollowingScreenKt.searchPlayerKey((SearchPlayer) arg0);
            }
            case 9: {
                return FollowingScreenKt.followedTeamKey((FollowedTeam) arg0);
            }
            case 10: {
                return FollowingScreenKt.followedPlayerKey((FollowedPlayer) arg0);
            }
            case 11: {
                return FollowingScreenKt.entrySortKey((Map.Entry) arg0);
            }
            case 12: {
                return FollowingScreenKt.searchTeamKey((SearchTeam) arg0);
            }
            case 13: {
                return FollowingScreenKt.groupedEntrySortKey((Map.Entry) arg0);
            }
            case 14: {
                return FollowingScreenKt.listedEntrySortKey((Map.Entry) arg0);
            }
            case 15: {
                return DetailSheetsKt.onSheetIndexSelected((Integer) arg0);
            }
            case 16: {
                return DetailSheetsKt.onSheetIndexChanged((Integer) arg0);
            }
            case 17: {
                // Receives the CorruptionException that DataStore reports when stored data can't
                // be read.
                return FollowedLeaguesStoreKt.handleCorruption((CorruptionException) arg0);
            }
            case 18: {
                return LeagueDetailScreenKt.standingRowKey((StandingRow) arg0);
            }
            case 19: {
                return LeagueDetailScreenKt.cricketStandingRowKey((CricketStandingRow) arg0);
            }
            case 20: {
                return LeagueTabsContentKt.fixtureKey((Fixture) arg0);
            }
            case 21: {
                return LeagueTabsContentKt.seasonEntryKey((SeasonEntry) arg0);
            }
            case 22: {
                return CoachProfileSheetKt.formatCoachName((String) arg0);
            }
            case 23: {
                return PitchLineupViewKt.drawPitch((DrawScope) arg0);
            }
            case 24: {
                return PreMatchPanelKt.scoreEventLabel((ScoreEvent) arg0);
            }
            case 25: {
                return KeystoreAttestation.mapCertificate((Certificate) arg0);
            }
            case 26: {
                return NativeKey.formatByte((Byte) arg0);
            }
            case 27: {
                return TeamHubSheetKt.onTeamHubIndexSelected((Integer) arg0);
            }
            default: {
                return TeamHubSheetKt.onTeamHubIndexChanged((Integer) arg0);
            }
        }
    }
}
