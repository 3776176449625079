/*
 * Stores three ints and three untyped references. On invoke it casts the references to the types
 * that one of three composables expects, chosen by kind, and calls that composable with the
 * Composer and Integer it receives. Kind 0 feeds LeaguesHubScreenKt, kind 1 feeds
 * CricketDetailsCardKt, and any other kind feeds SupportGateActivityKt. The casts run at call
 * time, so a reference of the wrong type for its kind fails only when invoke runs.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.matchdetail.CricketDetailsCardKt;
import com.nornevex.app.ui.ads.SupportGateActivityKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiActionLambda implements Function2 {
    public final int kind;
    public final int firstInt;
    public final int secondInt;
    public final Object thirdRef;
    public final Object firstRef;
    public final Object secondRef;
    public final int thirdInt;

    /**
     * This constructor fixes kind at 2, so every object built here takes the default branch, which
     * needs all three references to be Function0. The third parameter fills thirdRef, not
     * firstRef.
     */
    public MultiActionLambda(int firstInt, int secondInt, Function0 thirdRef, Function0 firstRef, Function0 secondRef, int thirdInt) {
        this.kind = 2;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdRef = thirdRef;
        this.firstRef = firstRef;
        this.secondRef = secondRef;
        this.thirdInt = thirdInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    String title = (String) this.firstRef;
                    String subtitle = (String) this.secondRef;
                    Function0 action = (Function0) this.thirdRef;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return LeaguesHubScreenKt.sectionHeaderContent(title, firstInt, subtitle, action, secondInt, thirdInt, composer, intValue);
                }
            case 1:
                {
                    List list = (List) this.firstRef;
                    Function1 onSelect = (Function1) this.secondRef;
                    Modifier modifier = (Modifier) this.thirdRef;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return CricketDetailsCardKt.scorecardTabRowContent(list, firstInt, onSelect, modifier, secondInt, thirdInt, composer, intValue);
                }
            default:
                {
                    // thirdRef is passed ahead of firstRef and secondRef, so supportGateContent
                    // receives the actions in a different order from the field order.
                    Function0 thirdAction = (Function0) this.thirdRef;
                    Function0 firstAction = (Function0) this.firstRef;
                    Function0 secondAction = (Function0) this.secondRef;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return SupportGateActivityKt.supportGateContent(firstInt, secondInt, thirdAction, firstAction, secondAction, thirdInt, composer, intValue);
                }
        }
    }

    /**
     * Here kind is set explicitly, and the three references must match the casts of that kind's
     * branch.
     */
    public MultiActionLambda(Object firstRef, int firstInt, Object secondRef, Object thirdRef, int secondInt, int thirdInt, int kind) {
        this.kind = kind;
        this.firstRef = firstRef;
        this.firstInt = firstInt;
        this.secondRef = secondRef;
        this.thirdRef = thirdRef;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
    }
}
