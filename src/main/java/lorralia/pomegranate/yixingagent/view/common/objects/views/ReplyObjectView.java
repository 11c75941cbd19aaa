/*
 * Builds one list row for a Reply. The row is a frame at the shared list item height that holds a
 * weighted content row and a separator line pinned to the bottom edge. The factory constructs the
 * row, then binds it through updateObject, which stores the reply and passes its text down through
 * ReplyContentView into CoreContentView. The row click and the call icon both read the stored
 * reply when clicked, so rebinding with updateObject changes what later clicks act on. The call
 * icon is laid out only when showCall is true.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.ui.FontSizeType;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseFrameView;
import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseListView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.BlankView;
import lorralia.pomegranate.ui.view.primity.SeparatorLineView;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.Reply;

public class ReplyObjectView extends BaseFrameView {
    /**
     * Built in the constructor before any reply is bound, so it sets no text until updateObject
     * runs.
     */
    private final ReplyContentView replyContentView;
    /**
     * Bound reply. It is null until the first updateObject, and both click handlers read it at
     * click time.
     */
    private Reply reply;
    private final OnReplySelectedListener onReplySelectedListener;

    protected ReplyObjectView(Context context, boolean showCall, final OnReplySelectedListener onReplySelectedListener) {
        super(context);

        reply = null;
        this.onReplySelectedListener = onReplySelectedListener;
        BaseListView.setViewParams(this, BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseViewParams.getItemSize(ItemSizeType.HEIGHT_DBOBJECTLIST)));

        replyContentView = new ReplyContentView(showCall);
        addView(replyContentView);

        SeparatorLineView separatorLineView = SeparatorLineView.getSeparatorLineView(getContext());
        FrameLayout.LayoutParams separatorLineViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseViewParams.getItemSize(ItemSizeType.SIZE_SEPARATOR));
        // Pins the separator to the bottom edge. Because it is added after the content view,
        // FrameLayout draws it on top of that view.
        separatorLineViewParams.gravity = Gravity.BOTTOM;
        separatorLineView.setLayoutParams(separatorLineViewParams);
        addView(separatorLineView);

        BaseViewParams.setPaddingSize(this);

        // Hands over the bound reply, which is null if updateObject was never called or was given
        // null. With no listener the click does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplySelectedListener != null) {
                    onReplySelectedListener.onReplySelected(reply);
                }
            }
        });
    }

    /**
     * Construct, then bind. The constructor leaves reply null, so the updateObject call here is
     * what fills the texts; a null reply leaves them unset and clicks report null.
     */
    public static ReplyObjectView getReplyObjectView(Context context, Reply reply, boolean showCall, final OnReplySelectedListener onReplySelectedListener) {
        ReplyObjectView replyObjectView = new ReplyObjectView(context, showCall, onReplySelectedListener);
        replyObjectView.updateObject(reply);
        return replyObjectView;
    }

    /**
     * Stores the reply even when it is null. ReplyContentView skips null, so after
     * updateObject(null) the texts keep the previous reply's values while clicks see null.
     */
    public void updateObject(Reply reply) {
        this.reply = reply;
        replyContentView.updateObject(reply);
    }

    /**
     * Weighted row holding the core text block and, in call mode, a call icon between two blank
     * spacers. In call mode the weights 30, 1, 2 and 1 sum to 34, giving the core 30 of 34 shares
     * and the icon 2. Without the icon, 30 and 1 sum to 31.
     */
    private class ReplyContentView extends BaseLinearView {
        private final CoreContentView coreContentView;
        private BaseImageView callImageView;

        protected ReplyContentView(boolean showCall) {
            super(ReplyObjectView.this.getContext());

            callImageView = null;
            coreContentView = new CoreContentView();

            // The icon and its click handler are created even when showCall is false. The icon is
            // then hidden and never added to the weighted layout.
            callImageView = BaseImageView.getBaseImageView(getContext(), R.drawable.call);
            callImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs the row's context to be a BaseActivity, or the click throws. With no
                    // reply bound the click does nothing.
                    if (reply != null) {
                        BusinessProvider.getActivityBusiness().dial((BaseActivity) ReplyContentView.this.getContext(), reply.getMobile());
                    }
                }
            });
            if (!showCall) {
                callImageView.setVisibility(View.GONE);
            }

            BaseViewParams viewParams = BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
            viewParams.addWeight(coreContentView, 30);

            if (showCall){
                viewParams.addWeight(BlankView.getBlankView(getContext()), 1);
                viewParams.addWeight(callImageView, 2);
                viewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            } else {
                viewParams.addWeight(BlankView.getBlankView(getContext()), 1);
            }

            BaseLinearView.setViewParams(this, viewParams);
        }

        /**
         * Skipping null keeps the previous texts, because CoreContentView.updateObject assumes a
         * non-null reply.
         */
        public void updateObject(Reply reply) {
            if (reply != null) {
                coreContentView.updateObject(reply);
            }
        }

        /**
         * Splits its space equally, with weight 1 each, between the content text and
         * SubCoreContentView.
         */
        private class CoreContentView extends BaseLinearView {
            private final ContentTextView contentView;
            private final CoreContentView.InfoTextView repliedTimeView;
            private final CoreContentView.InfoTextView agentTextView;

            protected CoreContentView() {
                super(ReplyContentView.this.getContext());

                // All three text views must exist before SubCoreContentView is built below,
                // because its constructor reads repliedTimeView and agentTextView from this
                // instance. Built earlier, it would add null views.
                contentView = new ContentTextView();
                repliedTimeView = new InfoTextView();
                agentTextView = new InfoTextView();

                BaseViewParams viewParams = BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                viewParams.addWeight(contentView, 1);
                viewParams.addWeight(new SubCoreContentView(), 1);
                BaseLinearView.setViewParams(this, viewParams);
            }

            public void updateObject(Reply reply) {
                contentView.setText(reply.getContent());
                // Joins company and truename with two spaces, e.g. "A" and "B" give "A  B".
                // Through string concatenation, a null part shows as "null".
                agentTextView.setText(reply.getCompany() + "  " + reply.getTruename());
                repliedTimeView.setText(reply.getAddtime());
            }

            /**
             * Gives the time and agent views weight 1 each. It reuses the outer instance's views
             * rather than creating its own.
             */
            private class SubCoreContentView extends BaseLinearView {
                protected SubCoreContentView() {
                    super(CoreContentView.this.getContext());

                    BaseViewParams viewParams = BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);

                    viewParams.addWeight(repliedTimeView, 1);
                    viewParams.addWeight(agentTextView, 1);
                    // Overrides InfoTextView's right alignment for the time only, so the time
                    // reads from the left and the agent text from the right.
                    repliedTimeView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    BaseLinearView.setViewParams(this, viewParams);
                }
            }

            private class InfoTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl;

                protected InfoTextView() {
                    super(ReplyContentView.this.getContext(), null);

                    themeControl = null;

                    setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    updateTheme();
                }

                @Override
                public ThemeControl getThemeControl() {
                    // Creates the ThemeControl on first request and reuses it after that.
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }

                @Override
                public final void updateTheme() {
                    // Applies the standard style. The constructor also calls it, so the style is
                    // set before the first display.
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }

            private class ContentTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl;

                protected ContentTextView() {
                    super(ReplyContentView.this.getContext(), null);

                    themeControl = null;

                    // Wraps within at most six lines instead of scrolling sideways.
                    setMaxLines(6);
                    setSingleLine(false);
                    setHorizontallyScrolling(false);
                    setVerticalScrollBarEnabled(true);

                    setGravity(Gravity.LEFT | Gravity.TOP);
                    setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Normal));
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    // Runs after the font size and bold typeface are set.
                    updateTheme();
                }

                @Override
                public ThemeControl getThemeControl() {
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }

                @Override
                public final void updateTheme() {
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }
        }
    }
}
