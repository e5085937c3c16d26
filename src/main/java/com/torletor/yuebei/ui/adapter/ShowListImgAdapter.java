/*
 * Shows a horizontal strip of cards built from a list of URLs, each card either an image or a
 * video, sized so that neighbouring cards peek in from the sides. onCreateViewHolder fixes each
 * card's width from the parent. onBindViewHolder adds padding, plus end margins so the first and
 * last cards can sit centred. For videos the player is set up at once, while a poster frame is
 * decoded on a worker thread by getNetVideoBitmap and posted back to the card's poster view.
 */
package com.torletor.yuebei.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.dormetor.lib_updateapp.utils.ScreenUtil;
import com.torletor.yuebei.R;
import com.torletor.yuebei.rongclound.common.ThreadManager;

import java.util.HashMap;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class ShowListImgAdapter extends RecyclerView.Adapter<ShowListImgAdapter.ViewHolder> {
    /**
     * 页边距和左右图片显示的宽度
     */
    private int mPagePadding = 15;
    /**
     * Both sizes are in dp and are turned into pixels with ScreenUtil.dip2px where they are used.
     */
    private int mShowLeftCardWidth = 60;
    private List<String> mList;
    private Context mContext;
    // 1表示 视频 2表示图片


    private int mType = 0;

    public ShowListImgAdapter(Context context, List<String> data, int type) {
        this.mList = data;
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public ShowListImgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_list_img, parent, false);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Width is the parent minus twice (15 + 60) dp, that is 150 dp. Example: a 1080 px parent
        // at density 3 gives 1080 - 450 = 630 px. The parent's current width is read once for each
        // created holder.
        lp.width = parent.getWidth() - ScreenUtil.dip2px(view.getContext(), (mPagePadding + mShowLeftCardWidth) * 2);
        view.setLayoutParams(lp);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowListImgAdapter.ViewHolder holder, int position) {
        int padding = ScreenUtil.dip2px(holder.itemView.getContext(), mPagePadding);
        holder.itemView.setPadding(padding, 0, padding, 0);

        //  设置左右图边距
        int leftMarin = position == 0 ? padding + ScreenUtil.dip2px(holder.itemView.getContext(), mShowLeftCardWidth) : 0;
        int rightMarin = position == getItemCount() - 1 ? padding + ScreenUtil.dip2px(holder.itemView.getContext(), mShowLeftCardWidth) : 0;
        setViewMargin(holder.itemView, leftMarin, 0, rightMarin, 0);

        if (mType == 2) {
            holder.jzvdStd.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mContext, mList.get(position), holder.imageView);
        } else {
            holder.jzvdStd.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
            holder.jzvdStd.setUp(mList.get(position), "");
            // The poster frame is read from the video URL on the shared worker pool and set only if the
            // card still shows that URL. A null result leaves the poster empty.
            final ImageView poster = holder.jzvdStd.posterImageView;
            final String url = mList.get(position);
            // The tag records which URL this poster belongs to. Clearing the bitmap keeps a
            // recycled card from showing the previous video's frame while the new one decodes.
            poster.setTag(url);
            poster.setImageBitmap(null);
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = getNetVideoBitmap(url);
                    // The result is posted to the view's thread because views must be changed on
                    // the main thread.
                    poster.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(poster.getTag())) {
                                poster.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * setLayoutParams is called only when a margin actually changes, which avoids a needless
     * layout request on each bind.
     */
    private void setViewMargin(View view, int leftMarin, int topMarin, int rightMarin, int bottomMarin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp.leftMargin != leftMarin || lp.topMargin != topMarin || lp.rightMargin != rightMarin || lp.bottomMargin != bottomMarin) {
            lp.setMargins(leftMarin, topMarin, rightMarin, bottomMarin);
            view.setLayoutParams(lp);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private JzvdStd jzvdStd;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_big);
            jzvdStd = itemView.findViewById(R.id.jz_video);
        }
    }

    /**
     * 获取网路视频某一帧的bitmap
     *
     * @param url 视频的地址
     * @return bitmap
     */
    public static Bitmap getNetVideoBitmap(String url) {
        // release() may declare a checked exception; it is rethrown unchecked
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // The header-map form of setDataSource is used for network URLs; an empty map
                // sends no extra headers.
                retriever.setDataSource(url, new HashMap<String, String>());
                // With no time argument, the retriever picks a representative frame.
                return retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                // A bad, unreachable or undecodable URL is logged and yields null. Any other
                // throwable is rethrown.
                e.printStackTrace();
            } finally {
                retriever.release();
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any throwable, checked or not, leaves through a
     * method that declares only T, and callers need no throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
