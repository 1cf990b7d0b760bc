package unnamed;

import android.content.res.AssetManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.StickerOperationActivity;

/**
 * Category tap: loads that category's stickers, keeps neighbouring categories in view and marks
 * this one as selected.
 */
public class StickerClickListener implements View.OnClickListener {
    public final StickerOperationActivity.CategoryAdapter adapterHolder;
    public final int position;

    public StickerClickListener(StickerOperationActivity.CategoryAdapter mainAdapter, int i) {
        this.adapterHolder = mainAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Hairstyles are listed from the "hairstyles/" asset folder and everything else from
        // "symbol/". The asset file count sets the sticker total.
        if (this.adapterHolder.this$0.stickerType == StickerType.HAIRSTYLE) {
            try {
                AssetManager assManager = this.adapterHolder.this$0.getAssets();
                final String str = this.adapterHolder.categoryNames[this.position];
                this.adapterHolder.this$0.stickerRecyclerView.setAdapter(new StickerAdapter(this.adapterHolder.this$0, this.adapterHolder.categoryNames[this.position], assManager.list("hairstyles/" + str).length, this.adapterHolder.this$0.stickerType));

            } catch (Exception ex) {
                // A failed asset listing leaves the previous sticker adapter in place, but
                // selection and scrolling still run.
                ex.printStackTrace();
            }
        } else {
            try {
                AssetManager assManager = this.adapterHolder.this$0.getAssets();
                final String str = this.adapterHolder.categoryNames[this.position];
                this.adapterHolder.this$0.stickerRecyclerView.setAdapter(new StickerAdapter(this.adapterHolder.this$0, this.adapterHolder.categoryNames[this.position], assManager.list("symbol/" + str).length, this.adapterHolder.this$0.stickerType));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        int firstVisibleItem = this.adapterHolder.this$0.categoryLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = this.adapterHolder.this$0.categoryLayoutManager.findLastVisibleItemPosition();
        int i = this.position;
        // Scroll the category list so the neighbour of an edge item becomes visible.
        if (i == firstVisibleItem || i == (firstVisibleItem + 1)) {
            if (i != 0) {
                this.adapterHolder.this$0.categoryRecyclerView.smoothScrollToPosition(this.position - 1);
            }
        } else if (i == lastVisibleItem || i == lastVisibleItem - 1) {
            this.adapterHolder.this$0.categoryRecyclerView.smoothScrollToPosition(this.position + 1);
        }
        StickerOperationActivity.CategoryAdapter mainAdapter = this.adapterHolder;
        // The selection is stored before the adapter is told to refresh, so rebinding sees the new
        // category.
        mainAdapter.this$0.selectedCategory = this.position;
        mainAdapter.notifyDataSetChanged();
    }
}
