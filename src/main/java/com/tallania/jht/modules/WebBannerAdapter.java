/*
 * Supplies the pages of the home banner. Each URL in urlList becomes one ImageView page that fills
 * the banner and is centre-cropped. The image is loaded through GlideUtils when the page is bound,
 * with R.mipmap.public_default passed along.
 */
package com.tallania.jht.modules;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallania.jht.R;
import com.tallania.jht.common.utils.GlideUtils;

import java.util.List;

/**
 * The home banner's pages: one picture per URL, loaded with Glide, each filling the banner.
 */
public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {

    private Context context;
    private List<String> urlList;

    public WebBannerAdapter(Context context, List<String> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The page view is built in code rather than inflated. MATCH_PARENT in both directions
        // makes each page as large as the banner.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new MzViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        GlideUtils.load(context, urlList.get(position), holder.imageView, R.mipmap.public_default);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages, so onBindViewHolder is never reached for it.
        return urlList == null ? 0 : urlList.size();
    }

    /**
     * The holder's only view is the page's ImageView, kept so bind needs no lookup.
     */
    static class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MzViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
