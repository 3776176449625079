/*
 * Keeps the thirteen values a live match card needs and passes them all to the match card
 * composable when Compose calls it with a column scope. These are flags for live, score,
 * selection, expansion and compact layout, several ids and a start time, the match and cricket
 * data, a state and a title. There is only one body, so unlike its neighbours it has no kind
 * switch.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.nornevex.app.cricket.CricketMatch;
import com.nornevex.app.data.model.MatchItem;

import kotlin.jvm.functions.Function3;

import store.FilterStore;

    public final class LiveScreenContentLambda2 implements Function3 {
        public final boolean isLive;
        public final MatchItem match;
        public final boolean showScore;
        public final long startTime;
        public final boolean isSelected;
        public final CricketMatch cricketMatch;
        public final boolean isExpanded;
        public final long scoreId;
        public final long liveId;
        public final boolean isCompact;
        public final long rowId;
        /**
         * Typed as a plain Compose State. The constructor takes a FilterStore.StateHolder and
         * stores it here, so matchCard sees it only through the State type.
         */
        public final androidx.compose.runtime.State listState;
        public final String title;

        /**
         * The argument order must match matchCard's parameter order. Several neighbouring
         * parameters share a type, such as the four longs startTime, scoreId, liveId and rowId and
         * the five booleans, so swapping two of them would still compile.
         */
        public LiveScreenContentLambda2(boolean isLive, MatchItem match, boolean showScore, long startTime,
                boolean isSelected, CricketMatch cricketMatch, boolean isExpanded, long scoreId,
                long liveId,
                boolean isCompact, long rowId, FilterStore.StateHolder listState, String title) {
            this.isLive = isLive;
            this.match = match;
            this.showScore = showScore;
            this.startTime = startTime;
            this.isSelected = isSelected;
            this.cricketMatch = cricketMatch;
            this.isExpanded = isExpanded;
            this.scoreId = scoreId;
            this.liveId = liveId;
            this.isCompact = isCompact;
            this.rowId = rowId;
            this.listState = listState;
            this.title = title;
        }

        @Override
        public final Object invoke(Object o, Object o2, Object o3) {
            ColumnScope columnScope = (ColumnScope) o;
            Composer composer = (Composer) o2;
            // The arguments are read in Function3's order (scope, composer, boxed flags), but
            // matchCard takes the scope and composer after all the captured values.
            int intValue = ((Integer) o3).intValue();
            return LiveScreenKt.matchCard(
                    isLive, match, showScore, startTime, isSelected, cricketMatch,
                    isExpanded, scoreId, liveId, isCompact, rowId, listState, title, columnScope,
                    composer, intValue
            );
        }
    }
