/*
 * `LinearLayout` base that holds one optional `GiftMenuListener`, which subclasses call to report
 * item clicks and delete clicks. `setGiftMenuListener` replaces that listener, and passing null
 * clears it.
 */
package io.rong.gift.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

 public class GiftMenuBase
        extends LinearLayout {
        /**
         * Null until set, so subclasses such as `GiftMenu` check it before each call.
         */
        protected GiftMenuListener listener;

        public GiftMenuBase(Context context) {
            super(context);
        }

        public GiftMenuBase(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public GiftMenuBase(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setGiftMenuListener(GiftMenuListener listener) {
            this.listener = listener;
        }

        /**
         * emojicon menu listener
         */
        public interface GiftMenuListener {
            /**
             * on emojicon clicked
             *
             * @param emojicon
             */
            void onExpressionClicked(EaseEmojicon emojicon);

            /**
             * on delete  clicked
             */
            void onDeleteImageClicked();
        }
    }
