// Stand-in for AndroidX RecyclerView: a ScrollView showing one row per adapter position in a LinearLayout.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    public final LinearLayout rows;
    public d_2<?> adapter;
    public LinearLayoutManager layoutManager;
    public boolean hasFixedSize;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rows.setOrientation(layoutManager.orientation);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    public <VH extends z> void setAdapter(d_2<VH> adapter) {
        this.adapter = adapter;
        rows.removeAllViews();
        int count = adapter == null ? 0 : adapter.a();
        for (int position = 0; position < count; position++) {
            VH holder = adapter.d(rows, 0);
            adapter.c(holder, position);
            rows.addView(holder.itemView);
        }
    }

    public String A() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layoutManager + ", context:" + getContext();
    }

    public abstract static class d_2<VH extends z> {
        public abstract int a();

        public abstract void c(VH holder, int position);

        public abstract VH d(ViewGroup parent, int viewType);
    }

    public abstract static class z {
        public final View itemView;

        public z(View itemView) {
            this.itemView = itemView;
        }
    }
}
