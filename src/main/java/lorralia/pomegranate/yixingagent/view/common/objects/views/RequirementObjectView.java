/*
 * Builds one list row for a Requirement. The row is a frame at the estate item height that holds a
 * weighted content row and a bottom separator line. The content row works in one of two modes,
 * chosen once at construction. With showCall, a call icon dials the requirement's mobile.
 * Otherwise, a checkbox writes the selection into the requirement itself. updateObject stores the
 * requirement and fills the title, reply line and date, adding a styled flag for the agent's own
 * requirements that have new replies. Click handlers read the stored requirement when clicked.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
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
import lorralia.pomegranate.ui.view.BaseCheckBoxView;
import lorralia.pomegranate.ui.view.BaseFrameView;
import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseListView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.BlankView;
import lorralia.pomegranate.ui.view.primity.OnCheckBoxViewCheckedListener;
import lorralia.pomegranate.ui.view.primity.SeparatorLineView;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.common.YixingAgentSP;
import lorralia.pomegranate.yixingagent.objects.Requirement;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class RequirementObjectView  extends BaseFrameView {
    private final RequirementContentView requirementContentView;
    /**
     * Bound requirement. It is null until updateObject, and the row click, the checkbox and the
     * call icon all read it.
     */
    private Requirement requirement;
    private final OnRequirementSelectedListener onRequirementSelectedListener;
    private boolean forSelf;

    protected RequirementObjectView(Context context, boolean showCall, final OnRequirementSelectedListener onRequirementSelectedListener) {
        super(context);

        forSelf = false;
        requirement = null;
        this.onRequirementSelectedListener = onRequirementSelectedListener;
        BaseListView.setViewParams(this, BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseViewParams.getItemSize(ItemSizeType.HEIGHT_ESTATEFORSELLITEM)));

        requirementContentView = new RequirementContentView(showCall);
        addView(requirementContentView);

        SeparatorLineView separatorLineView = SeparatorLineView.getSeparatorLineView(getContext());
        FrameLayout.LayoutParams separatorLineViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseViewParams.getItemSize(ItemSizeType.SIZE_SEPARATOR));
        separatorLineViewParams.gravity = Gravity.BOTTOM;
        separatorLineView.setLayoutParams(separatorLineViewParams);
        addView(separatorLineView);

        BaseViewParams.setPaddingSize(this);

        // Hands over the bound requirement, which is null before binding or after
        // updateObject(null). With no listener the click does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRequirementSelectedListener != null) {
                    onRequirementSelectedListener.onRequirementSelected(requirement);
                }
            }
        });
    }

    /**
     * Construct, then bind. The constructor leaves requirement null, so this updateObject call
     * fills the texts and the checkbox.
     */
    public static RequirementObjectView getRequirementObjectView(Context context, Requirement requirement, boolean showCall, final OnRequirementSelectedListener onRequirementSelectedListener) {
        RequirementObjectView requirementObjectView = new RequirementObjectView(context, showCall, onRequirementSelectedListener);
        requirementObjectView.updateObject(requirement);
        return requirementObjectView;
    }

    /**
     * Stores null too. RequirementContentView skips null, so the texts and checkbox keep their
     * previous values while clicks see null.
     */
    public void updateObject(Requirement requirement) {
        this.requirement = requirement;
        requirementContentView.updateObject(requirement);
    }

    /**
     * Weighted row whose parts depend on showCall. Without the call icon: checkbox 2, core 25 and
     * blank 1, a total of 28, so the core gets 25 of 28 shares. With it: core 25, blank 1, call 2
     * and blank 1, a total of 29.
     */
    private class RequirementContentView extends BaseLinearView {
        private final CoreContentView coreContentView;
        private BaseCheckBoxView selectedCheckBoxView;
        private BaseImageView callImageView;

        protected RequirementContentView(boolean showCall) {
            super(RequirementObjectView.this.getContext());

            selectedCheckBoxView = null;
            callImageView = null;
            coreContentView = new CoreContentView();

            // Selection lives on the model. A check writes isSelected onto the bound requirement,
            // and updateObject reads it back, so the box follows the requirement on each rebind. A
            // change made while no requirement is bound is dropped.
            selectedCheckBoxView = BaseCheckBoxView.getBaseCheckBoxView(getContext(), new OnCheckBoxViewCheckedListener() {
                @Override
                public void onChecked(boolean isChecked) {
                    if (requirement != null){
                        requirement.setIsSelected(isChecked);
                    }
                }
            });

            callImageView = BaseImageView.getBaseImageView(getContext(), R.drawable.call);
            callImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs a BaseActivity context; with no requirement bound the click does nothing.
                    if (requirement != null) {
                        BusinessProvider.getActivityBusiness().dial((BaseActivity) RequirementContentView.this.getContext(), requirement.getMobile());
                    }
                }
            });
            // Exactly one of the checkbox and the call icon stays visible. The hidden one is also
            // left out of the weights below.
            if (showCall){
                selectedCheckBoxView.setVisibility(View.GONE);
            } else {
                callImageView.setVisibility(View.GONE);
            }

            BaseViewParams viewParams = BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
            if (!showCall){
                viewParams.addWeight(selectedCheckBoxView, 2);
            }
            viewParams.addWeight(coreContentView, 25);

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
         * Skipping null leaves the old texts and check state in place. On binding, the texts are
         * set before the check state.
         */
        public void updateObject(Requirement requirement) {
            if (requirement != null) {
                coreContentView.updateObject(requirement);
                selectedCheckBoxView.setIsChecked(requirement.getIsSelected());
            }
        }

        /**
         * Gives the title text weight 1 and SubCoreContentView weight 2, so the reply and date
         * line gets twice the title's share.
         */
        private class CoreContentView extends BaseLinearView {
            private final ContentTextView contentView;
            private final InfoTextView refreshedDateView;
            private final InfoTextView totalRepliedTextView;

            protected CoreContentView() {
                super(RequirementContentView.this.getContext());

                // Built before SubCoreContentView, because its constructor reads refreshedDateView
                // and totalRepliedTextView from this instance.
                contentView = new ContentTextView();
                refreshedDateView = new InfoTextView();
                totalRepliedTextView = new InfoTextView();

                BaseViewParams viewParams = BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                viewParams.addWeight(contentView, 1);
                viewParams.addWeight(new SubCoreContentView(), 2);
                BaseLinearView.setViewParams(this, viewParams);
            }

            public void updateObject(Requirement requirement) {
                contentView.setText(requirement.getTitle());
                // Reads the agent info from YixingAgentSP on every bind. The check below throws
                // unless getMobile(), the stored agent info and its telephone are all non-null.
                AgentInfo agentInfo = YixingAgentSP.getInstance(getContext()).getAgentInfo();
                // Own requirement with unread replies: mark the last character as a small bold red flag
                if ((requirement.getMobile().compareTo(agentInfo.getTelephone()) == 0)
                        && (requirement.isHasNewReply())){
                    // The flag is the last character. For example, a getReply() value of 3 gives
                    // the three-character prefix, "3", a space and the flag: six characters, so
                    // the spans below cover index 5 only.
                    String replyString = "回复：" + requirement.getReply() + " 新";
                    SpannableStringBuilder builder = new SpannableStringBuilder(replyString);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                    // All three spans share the same one-character range. EXCLUSIVE_EXCLUSIVE
                    // keeps text inserted at either edge of that range out of the span.
                    builder.setSpan(redSpan, replyString.length() - 1, replyString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            replyString.length() - 1,
                            replyString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    builder.setSpan(
                            new RelativeSizeSpan(0.7f),
                            replyString.length() - 1,
                            replyString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    totalRepliedTextView.setText(builder);
                } else {
                    // Plain text without spans when the requirement belongs to someone else or has
                    // no new reply.
                    totalRepliedTextView.setText("回复：" + requirement.getReply());
                }
                // Shows at most the first ten characters.
                String modifiedTime = requirement.getModifiedTime();
                // For example, a 19-character time shows characters 0 to 9, while Math.min lets a
                // 7-character one show whole. A null time throws.
                refreshedDateView.setText(modifiedTime.substring(0, Math.min(10, modifiedTime.length())));
            }

            /**
             * Puts the reply line first and the date second, weight 1 each. Both keep
             * InfoTextView's right-aligned, vertically centered gravity.
             */
            private class SubCoreContentView extends BaseLinearView {
                protected SubCoreContentView() {
                    super(CoreContentView.this.getContext());

                    BaseViewParams viewParams = BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);

                    viewParams.addWeight(totalRepliedTextView, 1);
                    viewParams.addWeight(refreshedDateView, 1);
                    BaseLinearView.setViewParams(this, viewParams);
                }
            }

            /**
             * Right-aligned, vertically centered info text. The standard theme style is applied
             * from the constructor.
             */
            private class InfoTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl;

                protected InfoTextView() {
                    super(RequirementContentView.this.getContext(), null);

                    themeControl = null;

                    setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    updateTheme();
                }

                @Override
                public ThemeControl getThemeControl() {
                    // Creates the ThemeControl on first request and reuses it afterwards.
                    if (themeControl == null) {
                        themeControl = new ThemeControl(this);
                    }
                    return themeControl;
                }

                @Override
                public final void updateTheme() {
                    // Applies the standard style, which the constructor also applies once.
                    StandardViewTheme.setStandardStyle(this, false);
                }

                @Override
                public ThemeStatus getThemeStatus() {
                    return ThemeStatus.Standard;
                }
            }

            /**
             * Title text: larger bold font, left-aligned and vertically centered, with no line
             * limit set here.
             */
            private class ContentTextView extends BaseTextView implements Themeable {
                private ThemeControl themeControl;

                protected ContentTextView() {
                    super(RequirementContentView.this.getContext(), null);

                    themeControl = null;

                    setTextSizeFromPixel(BaseViewParams.getFontSize(FontSizeType.Larger));
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    // Runs after the size and typeface are set.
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
