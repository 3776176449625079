/*
 * Zero-argument supplier whose variant, fixed at construction, selects the one static accessor
 * that each invoke calls. Values 0 to 17 call serializer or row factories on the payload, lineup
 * and form classes. Values 18 to 20 call methods of FeedDecryptor and HmacSigningInterceptor, and
 * 21 to 28 call accessors of a third security class. Any other value, including negatives, calls
 * decodedConfigKey. Nothing is cached, so every invoke calls its target again and returns that
 * target's result.
 */
package com.nornevex.app.matchdetail;

import com.nornevex.app.security.FeedDecryptor;
import com.nornevex.app.security.HmacSigningInterceptor;
import com.nornevex.app.security.Obfuscated;

import kotlin.jvm.functions.Function0;

public final class PayloadFactory implements Function0 {
    /**
     * Only the chosen case is evaluated, so one supplier never touches the classes named in the
     * other cases.
     */
    public final int variant;

    public PayloadFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return LivePayload.liveMatchesSerializer();
            case 1:
                return LivePayload.upcomingMatchesSerializer();
            case 2:
                return MatchStatsPayload.createStatsSerializer();
            case 3:
                return PlayerCareerEntry.createSeasonsSerializer();
            case 4:
                return PlayerFullProfilePayload.seasonStatsSerializer();
            case 5:
                return PlayerFullProfilePayload.careerSerializer();
            case 6:
                return PlayerFullProfilePayload.trophiesSerializer();
            case 7:
                return PlayerFullProfilePayload.sidelinedSerializer();
            case 8:
                return PlayerFullProfilePayload.transfersSerializer();
            case 9:
                // Case 9 is the one target here that lives in PreMatchCardsKt rather than on a
                // payload or model class.
                return PreMatchCardsKt.coachRow();
            case 10:
                return PreMatchPayload.teamLineupsSerializer();
            case 11:
                return PreMatchPayload.injuryItemsSerializer();
            case 12:
                return PreMatchPayload.matchEventsSerializer();
            case 13:
                return ScoreMatch.scoreMatchSerializer();
            case 14:
                return ScoresPayload.matchesSerializer();
            case 15:
                return TeamForm.lastSerializer();
            case 16:
                return TeamLineup.startingSerializer();
            case 17:
                return TeamLineup.subsSerializer();
            case 18:
                return FeedDecryptor.primaryKeyFromNative();
            case 19:
                return FeedDecryptor.legacyKeyFromNative();
            case 20:
                return HmacSigningInterceptor.buildSecretKey();
            case 21:
                return Obfuscated.feedKeyBytes();
            case 22:
                return Obfuscated.decodedPrimaryHost();
            case 23:
                return Obfuscated.decodedBackupHost();
            case 24:
                return Obfuscated.decodedPrimaryUrl();
            case 25:
                return Obfuscated.decodedBackupUrl();
            case 26:
                return Obfuscated.decodedConfigOrg();
            case 27:
                return Obfuscated.decodedConfigMirrorOrg();
            case 28:
                return Obfuscated.decodedFeedGuardMarker();
            // Out-of-range values land here rather than failing, so a wrong variant still returns
            // this accessor's result.
            default:
                return Obfuscated.decodedConfigKey();
        }
    }
}
