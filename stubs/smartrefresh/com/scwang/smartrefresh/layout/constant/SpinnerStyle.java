/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served by any registry: only the members this app calls or implements. */
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header or footer moves while the content is pulled: Translate moves it with the content,
 * FixedBehind keeps it still behind the content, the others keep the content still and move the
 * header or footer in front of it.
 */
public enum SpinnerStyle {
    Translate,
    @Deprecated
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout
}
