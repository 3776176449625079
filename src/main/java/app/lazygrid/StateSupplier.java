package app.lazygrid;

import androidx.compose.runtime.MutableState;

import com.nornevex.app.auth.AuthGateKt;
import com.nornevex.app.auth.ProfileMenuKt;
import com.nornevex.app.following.FollowingScreenKt;
import com.nornevex.app.leagues.DetailSheetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument callback bound to one MutableState, with type selecting the action. Any type
 * outside 0 to 27 goes to the default branch, which resets the player detail state.
 */
public final class StateSupplier implements Function0 {

    public final int type;
    public final MutableState handle;

    public StateSupplier(MutableState handle, int variant) {
        this.type = variant;
        this.handle = handle;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                // Reads the state's value on every invocation, so each call builds a new
                // StaggeredIntervalContent from whatever Function1 the state holds at that moment.
                // A value that isn't a Function1 throws ClassCastException.
                return new StaggeredIntervalContent((Function1) this.handle.getValue());
            }
            case 1: {
                // From case 1 onward, the target receives the MutableState itself rather than its
                // value, so it sees the state as it is at call time.
                return AuthGateKt.invokeShowSheet(this.handle);
            }
            case 2: {
                return AuthGateKt.invokeGetPendingAction(this.handle);
            }
            case 3: {
                return AuthGateKt.invokeRunPendingAction(this.handle);
            }
            case 4: {
                return ProfileMenuKt.expandAccountMenu(this.handle);
            }
            case 5: {
                return ProfileMenuKt.collapseAccountMenu(this.handle);
            }
            case 6: {
                return ProfileMenuKt.invokeExpandMenuOnTap(this.handle);
            }
            case 7: {
                return ProfileMenuKt.invokeCollapseMenuOnTap(this.handle);
            }
            case 8: {
                return ProfileMenuKt.dismissBottomSheet(this.handle);
            }
            case 9: {
                return FollowingScreenKt.invokeResetState(this.handle);
            }
            case 10: {
                return FollowingScreenKt.invokeFollowingScreenPanel(this.handle);
            }
            case 11: {
                return FollowingScreenKt.invokeToggleSearchVisibility(this.handle);
            }
            case 12: {
                return FollowingScreenKt.invokeHideSearchSheet(this.handle);
            }
            case 13: {
                return FollowingScreenKt.invokeDismissState(this.handle);
            }
            case 14: {
                return FollowingScreenKt.invokeCloseSheet(this.handle);
            }
            case 15: {
                return FollowingScreenKt.followSearchSheetState(this.handle);
            }
            case 16: {
                return DetailSheetsKt.invokeNotificationSheet(this.handle);
            }
            case 17: {
                return DetailSheetsKt.invokeRenderTeamProfileToggle(this.handle);
            }
            case 18: {
                return DetailSheetsKt.invokeRenderPlayerDetailAction(this.handle);
            }
            case 19: {
                return DetailSheetsKt.invokePlayerDetailSheet(this.handle);
            }
            case 20: {
                return DetailSheetsKt.invokeBindTeamDetailState(this.handle);
            }
            case 21: {
                return DetailSheetsKt.teamDetailToggle(this.handle);
            }
            case 22: {
                return DetailSheetsKt.invokeTeamProfileToggle(this.handle);
            }
            case 23: {
                return DetailSheetsKt.invokeOnPlayerDetailClick(this.handle);
            }
            case 24: {
                return DetailSheetsKt.invokeOnTeamTap(this.handle);
            }
            case 25: {
                return DetailSheetsKt.invokeRenderPlayerDetailToggle(this.handle);
            }
            case 26: {
                return DetailSheetsKt.invokeBindTeamProfileScrollState(this.handle);
            }
            case 27: {
                return DetailSheetsKt.invokeRenderTeamProfileAction(this.handle);
            }
            default: {
                return DetailSheetsKt.invokeResetPlayerDetailState(this.handle);
            }
        }
    }
}
