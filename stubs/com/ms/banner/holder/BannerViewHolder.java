// Stand-in (not served): BannerViewHolder of the com.ms.banner library: builds the view of one page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
