/*
 * Draws chat bubbles for `GiftMessage` content. `newView` inflates the bubble and caches its views
 * in a `ViewHolder` kept on the view's tag. `bindView` reads count, price, talent name, gift name
 * and image URL from the message's JSON extra, then writes the two text lines. It loads an
 * animated gift image asynchronously and picks the left or right bubble from the message
 * direction. The summary shows "[giftName]", or a localized fallback, and item clicks go to the
 * listener given to the constructor.
 */
package io.rong.gift.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.rong.gift.IMessgeClickListener;
import io.rong.gift.R;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.net.MalformedURLException;
import java.net.URL;

import org.lanbenex.giftlibrary.util.GlideUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this provider for `GiftMessage` content, with read state shown and the progress
 * indicator hidden.
 */
@ProviderTag(messageContent = GiftMessage.class, showReadState = true, showProgress = false)
public class GiftMessageItemProvider extends IContainerItemProvider.MessageProvider<GiftMessage> {

    private static final String TAG = "ContactMessageItemProvider";
    /**
     * May be null; `onItemClick` then does nothing.
     */
    private IMessgeClickListener iContactCardClickListener;

    public GiftMessageItemProvider(IMessgeClickListener iContactCardClickListener) {
        this.iContactCardClickListener = iContactCardClickListener;
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_message_contact_card, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.mImage = view.findViewById(R.id.giftIv);
        viewHolder.mName = view.findViewById(R.id.rc_name);
        viewHolder.tvContent = view.findViewById(R.id.tv_content);
        viewHolder.mLayout = view.findViewById(R.id.rc_layout);
        // The holder is stored on the tag so `bindView` reuses these lookups when the view is
        // recycled.
        view.setTag(viewHolder);
        return view;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(View view, int position, GiftMessage giftMessage, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Records which message the holder now shows, so the async image callback can tell whether
        // the view has since been rebound.
        viewHolder.boundMessage = uiMessage;
        String extra = giftMessage.getExtra();

        if (giftMessage != null && !TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // A missing key gives "", but `giftName` below is read without a check. When it is
                // absent, the `JSONException` skips all remaining text and image work, though the
                // bubble background is still set.
                String giftNum = extra.contains("giftNum")?jsonObject.getString("giftNum"):"";
                String gifyPrice = extra.contains("cost")?jsonObject.getString("cost"):"";
                String talentName = extra.contains("talentName")? jsonObject.getString("talentName"):"";
                viewHolder.mName.setText(
                        new StringBuffer()
                                .append("Hi,Give you ")
                                .append(giftNum)
                                .append(jsonObject.getString("giftName"))
                                .toString());
                StringBuffer sb=new StringBuffer();
                // Besides empty, the literal text "null" is skipped, because a JSON null read with
                // `getString` comes back as that text.
                if(!talentName.isEmpty()&&!"null".equals(talentName)){
                    sb.append("Talent show·");
                    sb.append(talentName);
                    sb.append("·");
                }
                try {
                    // Value is count times price, e.g. `giftNum` "3" and `cost` "20" give "Value
                    // 60 G". An empty or non-numeric field throws `NumberFormatException`, so only
                    // the talent part, if any, is shown.
                    int value = Integer.parseInt(giftNum) * Integer.parseInt(gifyPrice);
                    sb.append("Value ").append(value).append(" G");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                viewHolder.tvContent.setText(sb.toString());

                try {
                    SVGAParser parser = new SVGAParser(view.getContext());
                    // Frame size 80 by 80 is given to the parser before parsing.
                    parser.setFrameSize(80, 80);
                    // Parsing runs asynchronously, and the result is set on this holder's image
                    // when it completes, if the holder still shows this message. On error the
                    // image is left as it was.
                    parser.parse(new URL(jsonObject.getString("giftUrl")),new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                    // The view was rebound to another message while parsing, so
                                    // this result is dropped instead of showing the wrong gift.
                                    if (viewHolder.boundMessage != uiMessage) {
                                        return;
                                    }
                                    SVGADrawable drawable=new SVGADrawable(svgaVideoEntity);
                                    viewHolder.mImage.setImageDrawable(drawable);
                                    viewHolder.mImage.startAnimation();
                                }

                                @Override
                                public void onError() {

                                }
                            });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // A string that is not a valid URL is handed to `GlideUtils` as a circular
                    // image instead of being parsed as SVGA.
                    GlideUtils.loadCircleImage(view.getContext(),jsonObject.getString("giftUrl"),viewHolder.mImage);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs even when JSON parsing failed, but only when the extra is non-empty.
            if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                viewHolder.mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
            } else {
                viewHolder.mLayout.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
            }
        }
    }

    @Override
    public Spannable getContentSummary(Context context, GiftMessage giftMessage) {
        try {
            JSONObject jsonObject = new JSONObject(giftMessage.getExtra());
            return new SpannableString("["+jsonObject.getString("giftName")+"]");

        } catch (Exception e) {
        }
        return new SpannableString("["+context.getResources().getString(R.string.rc_plugins_gift)+"]");

    }

    @Override
    public void onItemClick(View view, int i, GiftMessage s, UIMessage uiMessage) {
        if (iContactCardClickListener != null) {
            iContactCardClickListener.onMessageClick(view, s);
        }
    }

    /**
     * Caches the bubble's child views and the currently bound message for reuse across `bindView`
     * calls.
     */
    private static class ViewHolder {
        TextView mName;
        SVGAImageView mImage;
        TextView tvContent;
        LinearLayout mLayout;
        UIMessage boundMessage;
    }

    @Override
    public Spannable getContentSummary(GiftMessage giftMessage) {
        return null;
    }
}
