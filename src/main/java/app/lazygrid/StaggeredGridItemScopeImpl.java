package app.lazygrid;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;

/**
 * Stateless scope exposed as one shared INSTANCE. It is passed to staggered-grid item content.
 */
public final class StaggeredGridItemScopeImpl implements LazyStaggeredGridItemScope {
    public static final StaggeredGridItemScopeImpl INSTANCE = new StaggeredGridItemScopeImpl();
}
