/*
 * Handles a tap on one category row of a sticker picker: it loads that category's sticker list,
 * scrolls the category list toward the tapped edge and marks the category selected. The listener
 * holds only the adapter and the row position, and every view and state change goes through the
 * adapter's activity.
 */
package unnamed;

import android.content.res.AssetManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.StickerOperationActivity;

public class StickerClickListener implements View.OnClickListener {
    public final StickerOperationActivity.CategoryAdapter adapter;
    public final int position;

    public StickerClickListener(StickerOperationActivity.CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Hairstyle stickers come from assets under hairstyles/<category> and every other type
        // from symbol/<category>; the number of entries listed there sizes the new StickerAdapter.
        if (this.adapter.activity.stickerType == StickerType.HAIRSTYLE) {
            try {
                AssetManager assManager = this.adapter.activity.getAssets();
                final String category = this.adapter.categoryNames[this.position];
                this.adapter.activity.stickerRecyclerView.setAdapter(new StickerAdapter(this.adapter.activity, this.adapter.categoryNames[this.position], assManager.list("hairstyles/" + category).length, this.adapter.activity.stickerType));

            } catch (Exception ex) {
                // Any failure, such as the asset listing throwing, is only printed, and the
                // sticker list keeps its previous adapter.
                ex.printStackTrace();
            }
        } else {
            try {
                AssetManager assManager = this.adapter.activity.getAssets();
                final String category = this.adapter.categoryNames[this.position];
                this.adapter.activity.stickerRecyclerView.setAdapter(new StickerAdapter(this.adapter.activity, this.adapter.categoryNames[this.position], assManager.list("symbol/" + category).length, this.adapter.activity.stickerType));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        int firstVisibleItem = this.adapter.activity.categoryLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = this.adapter.activity.categoryLayoutManager.findLastVisibleItemPosition();
        int i = this.position;
        // Scroll the category list so the neighbour of an edge item becomes visible.
        if (i == firstVisibleItem || i == (firstVisibleItem + 1)) {
            if (i != 0) {
                this.adapter.activity.categoryRecyclerView.smoothScrollToPosition(this.position - 1);
            }
        } else if (i == lastVisibleItem || i == lastVisibleItem - 1) {
            this.adapter.activity.categoryRecyclerView.smoothScrollToPosition(this.position + 1);
        }
        // The new selection is stored before the rows are rebound, so the rebinding reads the
        // updated selectedCategory.
        this.adapter.activity.selectedCategory = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
