package unnamed;

import android.view.View;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.MainActivity;

/** Filter strip tap: marks the filter selected and shows the current image through it ("Original" shows it as is). */
public class FilterItemClickListener implements View.OnClickListener {
    public final MainActivity.FilterAdapter adapter;
    public final int position;

    public FilterItemClickListener(MainActivity.FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The strip's items are inflated from the RecyclerView's context: the editor.
        MainActivity activity = (MainActivity) v.getContext();
        AppConstants.selectedFilter = position;
        // Position 0 shows currentBitmap as it is, with no render.
        if (position == 0) {
            activity.mainImageView.setImageBitmap(activity.currentBitmap);
        } else {
            activity.imageProcessor.setImage(activity.currentBitmap);
            // applyFilter picks the filter by name, and the result is read right after it.
            activity.applyFilter(activity.filterNames[position]);
            activity.mainImageView.setImageBitmap(activity.imageProcessor.getBitmapWithFilterApplied());
        }
        activity.filterRecycler.smoothScrollToPosition(position);
        adapter.notifyDataSetChanged();
        // Runs on every tap, position 0 included.
        activity.maybeShowAd();
    }
}
