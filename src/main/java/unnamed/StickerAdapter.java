/*
 * Lists the sticker images of one asset folder and places a tapped one on the photo. The
 * constructor reads the folder's file names, choosing the hairstyle or symbol folder by sticker
 * type. Each bind decodes one file into a 64 dp square cell and makes a tap add a new OverlayView
 * of that image to the activity's sticker frame. The item count comes from the caller, not from
 * the file list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.cameralite.snapface.facecamera.cameraedit.livefilter.activities.StickerOperationActivity;

import java.io.IOException;
import java.io.InputStream;

/** The stickers of one asset category; a tap places that sticker over the photo. */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final StickerOperationActivity activity;
    public final String folder;
    /**
     * Positions index files directly, so count is expected to stay within files.length.
     */
    public final int count;
    public String[] files = new String[0];

    public StickerAdapter(StickerOperationActivity activity, String category, int count, int stickerType) {
        this.activity = activity;
        // Any stickerType other than HAIRSTYLE reads from symbol/; for example, category "x" with
        // STICKER gives "symbol/x/".
        this.folder = (stickerType == StickerType.HAIRSTYLE ? "hairstyles/" : "symbol/") + category + "/";
        this.count = count;
        try {
            files = activity.getAssets().list(folder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        int size = AppConstants.dpToPx(64);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setPadding(8, 8, 8, 8);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Bitmap bitmap;
        // Try-with-resources closes the asset stream after decoding. A failed open returns before
        // the image and the tap are set.
        try (InputStream in = activity.getAssets().open(folder + files[position])) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ((ImageView) holder.itemView).setImageBitmap(bitmap);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sticker is 96 dp wide, keeps its aspect and starts in the middle of the photo.
                FrameLayout frame = activity.stickerFrame;
                int width = AppConstants.dpToPx(96);
                // Keeps the image's aspect with integer division; for example, with a width of 288
                // px, a 200x100 image gets a height of 144.
                int height = width * bitmap.getHeight() / bitmap.getWidth();
                OverlayView overlay = new OverlayView(activity, bitmap);
                frame.addView(overlay, new FrameLayout.LayoutParams(width, height));
                // Centred using the frame's current size, so the frame must already be laid out.
                overlay.setX((frame.getWidth() - width) / 2f);
                overlay.setY((frame.getHeight() - height) / 2f);
                // Called after addView because select reads getParent; it also clears the other
                // stickers and raises this one.
                overlay.select();
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
