/*
 * Binds one Requirement to a RecyclerView row and decides what tapping and long-pressing the row
 * do. The constructor looks up the child views once, and each init call fills the texts and
 * avatar. Init then wires one of four modes: send the user to registration, open the detail
 * screen, toggle a selection checkbox, or open the edit form with long-press passed to a listener.
 * The two shorter init overloads fix needRegister to true or false, so only the seven-argument
 * form can choose it.
 */
package lorralia.pomegranate.yixingagent.view.v2.want;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.Requirement;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.want.FormActivity;

public class ListRowHolder extends RecyclerView.ViewHolder {

    private Context context;
    private View itemView;

    private ImageView avatar, goDetail;
    private TextView nickName, shopName, dateTime, content, commentCount;
    private CheckBox checkboxButton;

    private String type;

    public ListRowHolder(Context context, View itemView, String type) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.type = type;

        prepare();
    }

    /**
     * Runs once per holder from the constructor, so later init calls on a recycled row reuse these
     * references.
     */
    private void prepare() {
        avatar = itemView.findViewById(R.id.avatar);
        goDetail = itemView.findViewById(R.id.goDetail);
        nickName = itemView.findViewById(R.id.nickName);
        shopName = itemView.findViewById(R.id.shopName);
        dateTime = itemView.findViewById(R.id.dateTime);
        content = itemView.findViewById(R.id.content);
        commentCount = itemView.findViewById(R.id.commentCount);
        checkboxButton = itemView.findViewById(R.id.checkboxButton);
    }

    public void init(Requirement requirement, String type, int position) {
        // No checkbox, no listeners and needRegister true, so every row bound this way leads to
        // registration.
        init(requirement, type, false, position, null, null, true);
    }

    public void init(Requirement requirement, String type, boolean needcheckboxButton, int position, ItemLongClickListener itemLongClickListener, CheckboxClickListener checkboxClickListener) {
        // Passes needRegister false, so the row opens the detail screen, the edit form or the
        // checkbox, depending on its flags.
        init(requirement, type, needcheckboxButton, position, itemLongClickListener, checkboxClickListener, false);
    }

    public void init(Requirement obj, String type, boolean needcheckboxButton, int position, ItemLongClickListener itemLongClickListener, CheckboxClickListener checkboxClickListener, boolean needRegister) {

        String nickNameS = obj.getTrueName();
        String shopNameS = obj.getCompany();
        String titleS = obj.getTitle();
        // Drops the last three characters, e.g. "10:15:30" becomes "10:15"; a value shorter than
        // three characters makes substring throw.
        String dateTimeS = obj.getModifiedTime().substring(0, obj.getModifiedTime().length() - 3);
        String sidS = obj.getId();
        int commentCountS = obj.getReply();

        nickName.setText(nickNameS);
        shopName.setText(shopNameS);
        dateTime.setText(dateTimeS);
        content.setText(titleS);
        // Appending "" passes text, since setText with a bare int would be read as a string
        // resource id.
        commentCount.setText(commentCountS + "");

        // set avatar
        if (!obj.getAvatar().isEmpty()) {
            // An empty avatar falls back to the bundled icon below.
            ImageBusiness.load(context, obj.getAvatar(), avatar, false, 0.5f);
        } else {
            ImageBusiness.load(context, R.drawable.icon, avatar, false, 0.5f);
        }


        // 未注册
        if (needRegister) {
            goDetail.setVisibility(View.VISIBLE);
            // Navigation happens only when the context is a BaseActivity; otherwise the tap does
            // nothing.
            itemView.setOnClickListener(view -> {
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.to(RegistActivity.class);
                }
            });
            // Replaces any long-click listener left on this recycled row, and returning false
            // leaves the press unconsumed.
            itemView.setOnLongClickListener(view -> false);
            // Returning here skips all checkbox wiring, so the checkbox keeps whatever visibility
            // it had before.
            return;
        }


        // 查看点击
        View.OnClickListener goDetailListener = view -> {
            Bundle bundle = new Bundle();
            bundle.putString("sid", sidS);
            // This type is init's parameter, which shadows the field set in the constructor.
            bundle.putString("type", type);

            if (context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.to(DetailActivity.class, bundle);
            }
        };
        // 点击查看修改发布
        View.OnClickListener itemClickListener = view -> {
            Bundle bundle = new Bundle();
            bundle.putString("sid", sidS);
            bundle.putString("type", type);

            if (context instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) context;
                // FormType.FOR_WANT_EDIT tells the form to open in edit mode for this sid.
                baseActivity.to(FormActivity.class, bundle, FormType.FOR_WANT_EDIT);
            }
        };

        // 默认不选中
        checkboxButton.setChecked(false);
        // Flipping the checkbox in code still fires its OnCheckedChangeListener, so a row tap
        // reports the change just as a direct checkbox tap does.
        View.OnClickListener checkboxButtonListener = view -> checkboxButton.setChecked(!checkboxButton.isChecked());


        // 非管理状态
        if (!needcheckboxButton) {
            goDetail.setVisibility(View.VISIBLE);

            // view设置
            itemView.setOnClickListener(goDetailListener);
            itemView.setOnLongClickListener(view -> false);
            return;
        }


        // 管理状态

        // 设置管理已选状态
        if (obj.isManageMode()) {
            checkboxButton.setVisibility(View.VISIBLE);
            // INVISIBLE keeps goDetail's space, so the row layout does not shift when the checkbox
            // appears.
            goDetail.setVisibility(View.INVISIBLE);

            checkboxButton.setOnCheckedChangeListener((compoundButton, b) -> {
                if (checkboxClickListener != null) {
                    // Reports the row's sid and the new checked state.
                    checkboxClickListener.onCheckboxClick(compoundButton, sidS, b);
                }
            });

            itemView.setOnClickListener(checkboxButtonListener);
            itemView.setOnLongClickListener(view -> false);
        } else {
            // GONE, unlike INVISIBLE, removes the checkbox's space from the layout.
            checkboxButton.setVisibility(View.GONE);

            goDetail.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(itemClickListener);
            // Returns true only when a listener exists, consuming the press so no click follows;
            // position is the one captured when the row was bound.
            itemView.setOnLongClickListener(view -> {
                if (itemLongClickListener != null) {
                    itemLongClickListener.onItemLongClick(view, sidS, position);
                    return true;
                }
                return false;
            });
        }
    }
}
