// Stand-in (not served): obfuscated BannerViewHolder of the com.ms.banner library: builds the view of one page.
package f.m.a.b;

import android.content.Context;
import android.view.View;

public interface a<T> {
    View a(Context context, int position, T data);
}
