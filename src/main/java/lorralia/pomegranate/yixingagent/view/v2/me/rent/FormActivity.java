/*
 * Lets a user create or edit a rental listing: when the numeric id from getId() is 0 it fills in
 * defaults, otherwise it loads the stored listing and fills the views from it. The form state
 * lives in the rent field. Each picker-backed field (area, type, rent mode, payment, rights,
 * facing, decoration) holds the picked index in its sp list as a string, and room, hall and toilet
 * hold zero-based wheel positions rather than counts. doUpdateUI turns loaded ids into these
 * positions, and save turns them back into ids on a copy, checks the fields, builds title and
 * address and sends an UpdateEstateForRentAction. On success the saved copy goes back to the
 * caller as JSON with RESULT_OK and the activity finishes, while images come in through
 * doUploadImage as one cover and up to nine slider pictures.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.rent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import lorralia.pomegranate.actions.common.JsonResult;
import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.business.UploadPictureResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.GetCommunityListResult;
import lorralia.pomegranate.yixingagent.actions.LoadEstateForRentAction;
import lorralia.pomegranate.yixingagent.actions.LoadEstateForRentResult;
import lorralia.pomegranate.yixingagent.actions.UpdateEstateForRentAction;
import lorralia.pomegranate.yixingagent.actions.UpdateEstateForRentResult;
import lorralia.pomegranate.yixingagent.objects.Area;
import lorralia.pomegranate.yixingagent.objects.Community;
import lorralia.pomegranate.yixingagent.objects.Decoration;
import lorralia.pomegranate.yixingagent.objects.EstateFace;
import lorralia.pomegranate.yixingagent.objects.EstateForRent;
import lorralia.pomegranate.yixingagent.objects.EstateType2;
import lorralia.pomegranate.yixingagent.objects.Payment;
import lorralia.pomegranate.yixingagent.objects.Rights;
import lorralia.pomegranate.yixingagent.objects.ShareInfo;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.ItemClickInterface;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PeitaoAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.TeseAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.XiaoquAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.form.HouseRent;
import lorralia.pomegranate.yixingagent.view.v2.me.common.ControllerClickListener;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormBaseActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.common.SearchXiaoqu;
import lorralia.pomegranate.yixingagent.view.v2.me.common.SliderAdapter;
import lorralia.pomegranate.yixingagent.view.v2.me.common.WheelPicker;

public class FormActivity extends FormBaseActivity {
    private ImageView doBackArrow, icon_quyu, img_slider_add, icon_xiaoqu, icon_chuzufangshi, icon_fukuanfangshi,
            icon_huxing, icon_leixing, icon_chanquan, icon_chaoxiang, icon_zhuangxiu, img_cover;
    private TextView doBack, text_quyu, text_xiaoqu, text_chuzufangshi, text_leixing, text_fukuanfangshi, text_huxing,
            text_chanquan, text_chaoxiang, text_zhuangxiu;
    private Button formRentReset, formRentSave;
    private EditText text_mianji, text_jiage, text_louceng, text_summary;
    private RecyclerView img_slider, list_peitao, list_tese;
    private WheelPicker wheelPicker;
    private SearchXiaoqu searchXiaoqu;
    private TeseAdapter teseAdapter;
    private PeitaoAdapter peitaoAdapter;
    private SliderAdapter sliderAdapter;
    /**
     * Image rows shown by the slider. This same list is given to SliderAdapter and joined with |
     * in save, so its order is the order of the pictures sent. Entries carry imgPrefix, which save
     * strips.
     */
    private List<String> rows;
    /**
     * id is sid parsed as an int, and 0 marks a new listing that skips loading and is sent with
     * append set. usedThumbs counts slider pictures against totalThumbs: it is set on load, raised
     * after each upload and lowered on delete.
     */
    private int id, usedThumbs = 0;
    private String sid;
    /**
     * Working state of the form. Picker fields hold list positions, not ids, and room, hall and
     * toilet hold values one below the counts shown. save works on a copy, so these stay positions
     * after a save attempt.
     */
    private HouseRent rent;
    private final int totalThumbs = 9;
    /**
     * Facility and feature names the user has ticked. Each adapter tap replaces the list with the
     * adapter's selection, and save joins the list into a comma string.
     */
    private ArrayList<String> selectedPeitao, selectedTese;
    private Context context = this;

    public FormActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_form);
        sid = this.getId();
        // Throws NumberFormatException if getId() is not a plain integer. The int form is only
        // compared with 0, while sid is the value sent as the listing id.
        id = Integer.parseInt(sid);
        this.setType("rent");
        // The sid travels on rent so save can send it as the listing id and the success handler
        // can spot a new listing by sid "0".
        rent = new HouseRent();
        rent.setSid(sid);

        // prepare wires the views and sets defaults for a new listing; init then starts the load
        // for an existing one, and its result overwrites those fields.
        prepare();
        init();
    }

    private void prepare () {
        doBackArrow = this.findViewById(R.id.doBackArrow);
        doBack = this.findViewById(R.id.doBack);
        formRentReset = this.findViewById(R.id.formRentReset);
        formRentSave = this.findViewById(R.id.formRentSave);

        // The back arrow, the back text and the reset button all leave the form without saving.
        View.OnClickListener backListner = view -> {
            onBackPressed();
        };
        doBack.setOnClickListener(backListner);
        doBackArrow.setOnClickListener(backListner);
        formRentReset.setOnClickListener(backListner);
        formRentSave.setOnClickListener((View view) -> {
            save();
        });

        text_quyu = this.findViewById(R.id.rent_form_text_quyu);
        icon_quyu = this.findViewById(R.id.rent_form_icon_quyu);
        img_cover = this.findViewById(R.id.rent_form_img_cover);
        list_tese = this.findViewById(R.id.rent_form_list_tese);
        text_jiage = this.findViewById(R.id.rent_form_text_jiage);
        img_slider = this.findViewById(R.id.rent_form_img_slider);
        img_slider_add = this.findViewById(R.id.rent_form_img_slider_add);
        text_xiaoqu = this.findViewById(R.id.rent_form_text_xiaoqu);
        icon_xiaoqu = this.findViewById(R.id.rent_form_icon_xiaoqu);
        text_chuzufangshi = this.findViewById(R.id.rent_form_text_chuzufangshi);
        icon_chuzufangshi = this.findViewById(R.id.rent_form_icon_chuzufangshi);
        text_mianji = this.findViewById(R.id.rent_form_text_mianji);
        text_fukuanfangshi = this.findViewById(R.id.rent_form_text_fukuanfangshi);
        icon_fukuanfangshi = this.findViewById(R.id.rent_form_icon_fukuanfangshi);
        text_huxing = this.findViewById(R.id.rent_form_text_huxing);
        icon_huxing = this.findViewById(R.id.rent_form_icon_huxing);
        list_peitao = this.findViewById(R.id.rent_form_list_peitao);
        text_leixing = this.findViewById(R.id.rent_form_text_leixing);
        icon_leixing = this.findViewById(R.id.rent_form_icon_leixing);
        text_louceng = this.findViewById(R.id.rent_form_text_louceng);
        text_summary = this.findViewById(R.id.rent_form_text_summary);
        text_chanquan = this.findViewById(R.id.rent_form_text_chanquan);
        icon_chanquan = this.findViewById(R.id.rent_form_icon_chanquan);
        text_chaoxiang = this.findViewById(R.id.rent_form_text_chaoxiang);
        icon_chaoxiang = this.findViewById(R.id.rent_form_icon_chaoxiang);
        text_zhuangxiu = this.findViewById(R.id.rent_form_text_zhuangxiu);
        icon_zhuangxiu = this.findViewById(R.id.rent_form_icon_zhuangxiu);

        wheelPicker = this.findViewById(R.id.wheelPicker);
        searchXiaoqu = this.findViewById(R.id.searchXiaoqu);

        // Row controls of the image slider; each acts on the row at the given index.
        this.setControllerClick(new ControllerClickListener() {
            FormActivity self = FormActivity.this;
            @Override
            public void onDeleteClick(View view, String item, int index) {
                self.sliderAdapter.itemRemove(index, true);
                // Keeping usedThumbs in step with the rows frees a slot that a later upload can
                // fill.
                self.usedThumbs --;
            }

            @Override
            public void onUpClick(View view, String item, int index) {
                self.sliderAdapter.itemBackward(index, true);
            }

            @Override
            public void onDownClick(View view, String item, int index) {
                self.sliderAdapter.itemForward(index, true);
            }
        });
        // Order matters here. The slider and both chip adapters must exist before the default
        // block below calls adjustPeitao and teseAdapter, and before a load can append rows.
        initSliderList();
        initSearchXiaoqu();
        initSingleSwitchList();
        // Empty strings give save's cover and thumbs checks a value to test before any upload has
        // happened.
        rent.setCover("");
        rent.setThumbs("");
        initImgUploader();
        selectedPeitao = new ArrayList<>();
        selectedTese = new ArrayList<>();
        initMultipleSwitchList("peitao");
        initMultipleSwitchList("tese");
        // Only afterTextChanged acts; the other two callbacks are empty.
        text_mianji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the area re-derives the layout, which overwrites any layout picked
                // by hand; the stored area shown on load keeps the stored layout.
                adjustHuxing();
            }
        });

        // A new listing starts on position 0 for area, type, facing and rent mode, and on position
        // 2 for rights, so the Rights list needs at least three entries. Each shown name is taken
        // from the entry at that position.
        if (id == 0) {
            ArrayList<Area> areas = sp.getList("Area");
            rent.setAreaId("0");
            rent.setAreaName(areas.get(0).getName());
            text_quyu.setText(rent.getAreaName());

            ArrayList<EstateType2> types = sp.getList("EstateType2");
            rent.setCatId("0");
            rent.setCatName(types.get(0).getName());
            text_leixing.setText(rent.getCatName());

            ArrayList<EstateFace> estateFaces = sp.getList("EstateFace");
            rent.setChaoxiang("0");
            rent.setChaoxiangName(estateFaces.get(0).getName());
            text_chaoxiang.setText(rent.getChaoxiangName());

            ArrayList<Rights> rights = sp.getList("Rights");
            rent.setChanquan("2");
            rent.setChanquanName(rights.get(2).getName());
            text_chanquan.setText(rent.getChanquanName());

            ArrayList<ShareInfo> shareInfos = sp.getList("ShareInfo");
            rent.setRentType("0");
            rent.setRentName(shareInfos.get(0).getName());
            text_chuzufangshi.setText(rent.getRentName());

            // Sets the default facilities from whatever decoration position rent holds at this
            // point.
            adjustPeitao();

            // The default features are kept both as a comma string on rent and in selectedTese,
            // since save reads only the list.
            rent.setTese("采光好,适合居住,学区房");
            List<String> teseTemps = Arrays.asList(rent.getTese().split(","));
            for (String item: teseTemps) {
                selectedTese.add(item);
            }
            teseAdapter.setSelectedIds(rent.getTese());
        }
    }

    private void adjustHuxing () {
        String areaStr = text_mianji.getText().toString();
        // Runs only for a non-empty value that differs from the stored area and fully matches a
        // positive number with at most two decimals. For example, "85.5" passes, while "085" or
        // "85.123" leaves the layout unchanged.
        if (!areaStr.isEmpty() && !areaStr.equals(rent.getHouseearm()) && Pattern.matches("[1-9]\\d*(\\.[0-9]{1,2})?", areaStr)) {
            double area = Double.parseDouble(areaStr);
            // An area above 140 gives positions 3/2/1, shown as 4室3厅2卫. An area from 100 up to
            // 140 gives 2/1/1, shown as 3室2厅2卫.
            if (area > 140.0) {
                rent.setRoom("3");
                rent.setHall("2");
                rent.setToilet("1");
                text_huxing.setText("4室3厅2卫");
            } else if (area >= 100.0 && area <= 140.0) {
                rent.setRoom("2");
                rent.setHall("1");
                rent.setToilet("1");
                text_huxing.setText("3室2厅2卫");
            } else {
                // Below 100, e.g. 85.5, the positions are 1/1/0 and the text reads 2室2厅1卫.
                rent.setRoom("1");
                rent.setHall("1");
                rent.setToilet("0");
                text_huxing.setText("2室2厅1卫");
            }
        }
    }

    /**
     * Decoration position "0" clears the facilities. Any other position fills in the default set.
     * selectedPeitao and the adapter's highlights start afresh from it.
     */
    private void adjustPeitao () {
        // Replacing the list drops any facilities the user ticked before the decoration changed.
        selectedPeitao = new ArrayList<>();
        peitaoAdapter.clear();
        if (rent.getZhuangxiu().equals("0")) {
            rent.setPeitao("");
        } else {
            rent.setPeitao("水,电,天然气");
            List<String> peitaos = Arrays.asList(rent.getPeitao().split(","));
            for (String item: peitaos) {
                selectedPeitao.add(item);
            }
        }
        peitaoAdapter.setSelectedIds(rent.getPeitao());
    }

    private void save () {
        // A copy is checked and mapped, so after a refused check the form keeps its positions.
        HouseRent rent = new Gson().fromJson(new Gson().toJson(this.rent), HouseRent.class);
        // A new listing is sent as an append, while an existing one is sent with its sid.
        boolean isAppend = (id == 0);

        // 区域
        if (!Pattern.matches("^\\d+$", rent.getAreaId())) {
            Util.alert(context, R.string.Info_Error_Area).show();
            return;
        } else {
            // A digit string is taken as a position and replaced by the id and name of the Area at
            // that index, e.g. "1" takes the second entry's id. If no entry has that index, the
            // value is left as it is. The type, rent mode, payment, rights, facing and decoration
            // blocks below follow the same pattern.
            ArrayList<Area> areas = sp.getList("Area");
            for (int i = 0; i < areas.size(); i ++) {
                Area area = areas.get(i);
                if (("" + i).equals(rent.getAreaId())) {
                    rent.setAreaId(area.getId());
                    rent.setAreaName(area.getName());
                    break;
                }
            }
        }
        // 小区
        if (!Pattern.matches("^\\d+$", rent.getHouseId())) {
            // Reached when the community id is not all digits. That id is set only by a search
            // pick or by load, and it needs no position mapping.
            Util.alert(context, R.string.Info_Error_Community2).show();
            return;
        }
        // 类型
        if (!Pattern.matches("^\\d+$", rent.getCatId())) {
            Util.alert(context, R.string.Info_Error_EstateType).show();
            return;
        } else {
            ArrayList<EstateType2> types = sp.getList("EstateType2");
            for (int i=0; i <types.size(); i++ ) {
                EstateType2 type = types.get(i);
                if (("" + i).equals(rent.getCatId())) {
                    rent.setCatId(type.getId());
                    rent.setCatName(type.getName());
                    break;
                }
            }
        }
        // 合租/整租
        if (!Pattern.matches("^\\d+$", rent.getRentType())) {
            Util.alert(context, R.string.Info_Error_ShareInfo).show();
            return;
        } else {
            ArrayList<ShareInfo> shareInfos = sp.getList("ShareInfo");
            for (int i=0; i <shareInfos.size(); i++) {
                ShareInfo shareInfo = shareInfos.get(i);
                if (("" + i).equals(rent.getRentType())) {
                    rent.setRentType(shareInfo.getId());
                    rent.setRentName(shareInfo.getName());
                    break;
                }
            }
        }
        // 面积
        rent.setHouseearm(this.text_mianji.getText().toString());
        // The area must be a positive number with no leading zero and at most two decimals: "120"
        // and "85.5" pass, "0.5" and "85.123" are refused.
        if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", rent.getHouseearm())) {
            Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
            return;
        }
        // 价格
        rent.setPrice(this.text_jiage.getText().toString());
        // The price must be a positive whole number without a leading zero: "2500" passes,
        // "2500.5" is refused.
        if (!Pattern.matches("^[1-9]\\d*$", rent.getPrice())) {
            Util.alert(context, R.string.Info_Error_PriceFormat).show();
            return;
        }
        // 楼层
        rent.setFloor1(this.text_louceng.getText().toString());
        // Floor2 is always sent as 1. Floor1 may be a whole number or end in .5 or .0, e.g. "12"
        // or "3.5".
        rent.setFloor2("1");
        if (!Pattern.matches("[1-9]\\d*(\\.5|\\.0)?", rent.getFloor1())) {
            Util.alert(context, R.string.Info_Format_Level).show();
            return;
        }
        // 付款方式
        if (!Pattern.matches("^\\d+$", rent.getPaymentType())) {
            Util.alert(context, R.string.Info_Error_Payment).show();
            return;
        } else {
            // prepare sets no payment position for a new listing, so this value comes from the
            // picker or from load.
            ArrayList<Payment> payments = sp.getList("Payment");
            for (int i=0; i <payments.size(); i++) {
                Payment payment = payments.get(i);
                if (("" + i).equals(rent.getPaymentType())) {
                    rent.setPaymentType(payment.getId());
                    rent.setPaymentName(payment.getName());
                    break;
                }
            }
        }
        // 户型 - 室
        rent.setBalcony("1");
        // Room, hall and toilet are still zero-based positions here, so 0 to 7 covers the eight
        // wheel choices 1 to 8.
        if (!Pattern.matches("^[0-7]$", rent.getRoom())) {
            Util.alert(context, R.string.Info_Error_EstateStructure2).show();
            return;
        }
        // 户型 - 厅
        if (!Pattern.matches("^[0-7]$", rent.getHall()) ) {
            Util.alert(context, R.string.Info_Error_EstateStructure2).show();
            return;
        }
        // 户型 - 卫
        if (!Pattern.matches("^[0-7]$", rent.getToilet())) {
            Util.alert(context, R.string.Info_Error_EstateStructure2).show();
            return;
        }
        // 产证性质
        if (!Pattern.matches("^\\d+$", rent.getChanquan())) {
            Util.alert(context, R.string.Info_Error_Cqxz).show();
            return;
        } else {
            ArrayList<Rights> rights = sp.getList("Rights");
            for (int i=0; i <rights.size(); i++) {
                Rights right = rights.get(i);
                if (("" + i).equals(rent.getChanquan())) {
                    rent.setChanquan(right.getId());
                    rent.setChanquanName(right.getName());
                    break;
                }
            }
        }
        // 朝向
        if (!Pattern.matches("^\\d+$", rent.getChaoxiang())) {
            Util.alert(context, R.string.Info_Error_EstateFace).show();
            return;
        } else {
            ArrayList<EstateFace> estateFaces = sp.getList("EstateFace");
            for (int i=0; i <estateFaces.size(); i++) {
                EstateFace estateFace = estateFaces.get(i);
                if (("" + i).equals(rent.getChaoxiang())) {
                    rent.setChaoxiang(estateFace.getId());
                    rent.setChaoxiangName(estateFace.getName());
                    break;
                }
            }
        }
        // 装修
        if (!Pattern.matches("^\\d+$", rent.getZhuangxiu())) {
            Util.alert(context, R.string.Info_Error_Decoration).show();
            return;
        } else {
            ArrayList<Decoration> decorations = sp.getList("Decoration");
            for (int i=0; i <decorations.size(); i++) {
                Decoration decoration = decorations.get(i);
                if (("" + i).equals(rent.getZhuangxiu())) {
                    rent.setZhuangxiu(decoration.getId());
                    rent.setZhuangxiuName(decoration.getName());
                    break;
                }
            }
        }
        // 封面
        if (rent.getCover().isEmpty()) {
            Util.alert(context, R.string.Info_Error_Cover).show();
            return;
        } else {
            // Only the path without imgPrefix is sent, which matches what a cover upload stores.
            rent.setCover(rent.getCover().replace(imgPrefix, ""));
        }
        // 其它图片: the slider rows, in their order
        rent.setThumbs(String.join("|", rows).replace(imgPrefix, ""));
        // replace strips every occurrence of imgPrefix across the joined string. With no rows the
        // join is empty, and this check refuses the form.
        if (rent.getThumbs().isEmpty()) {
            Util.alert(context, R.string.Info_Error_Thumb).show();
            return;
        } else {
            List<String> list = Arrays.asList(rent.getThumbs().split("\\|"));
            for (int i = 0; i <list.size(); i++) {
                String item = list.get(i).replace(imgPrefix, "");
                list.set(i, item);
            }
        }
        // 配套
        if (selectedPeitao.size() == 0) {
            Util.alert(context, R.string.Info_Error_Peitao).show();
            return;
        } else {
            // ArrayList.toString gives "[水, 电]", and removing brackets and spaces yields "水,电".
            // Spaces inside a name are removed as well.
            rent.setPeitao(selectedPeitao.toString().replaceAll("[\\[\\] ]", ""));
        }
        // 特色
        if (selectedTese.size() == 0) {
            Util.alert(context, R.string.Info_Error_Tese).show();
            return;
        } else {
            // Uses the same bracket and space removal as the facilities.
            rent.setTese(selectedTese.toString().replaceAll("[\\[\\] ]", ""));
        }
        // 描述
        if (this.text_summary.getText().toString().isEmpty()) {
            Util.alert(context, R.string.Info_Error_Content).show();
            return;
        } else {
            rent.setContent(this.text_summary.getText().toString());
        }
        // 地址
        rent.setAddress(rent.getAreaName() + ", " + rent.getHouseName());
        // Positions become counts only after the 0 to 7 checks above, e.g. room position 2 is sent
        // as "3".
        rent.setRoom(""+(Integer.parseInt(rent.getRoom()) + 1));
        rent.setHall(""+(Integer.parseInt(rent.getHall()) + 1));
        rent.setToilet(""+(Integer.parseInt(rent.getToilet()) + 1));
        // For a community named X with counts 3/2/2, balcony 1 and price 2500, the title is
        // X3室2厅2卫1阳台, followed by the facing name, then 2500元/月.
        StringBuilder title = new StringBuilder(rent.getHouseName());
        title.append(rent.getRoom()).append("室");
        title.append(rent.getHall()).append("厅");
        title.append(rent.getToilet()).append("卫");
        title.append(rent.getBalcony()).append("阳台");
        title.append(rent.getChaoxiangName());
        title.append(rent.getPrice()).append("元/月");
        rent.setTitle(title.toString());

        // Most values come from the mapped copy; house year, type id and type name are fixed
        // values.
        UpdateEstateForRentAction action = (UpdateEstateForRentAction)
                new UpdateEstateForRentAction()
                    .setFkfs(rent.getPaymentType())
                    .setRentType(rent.getRentType())
                    .setPeitaor(rent.getPeitao())
                    .setFytsr(rent.getTese())
                    .setZhuanxiu(rent.getZhuangxiu())
                    .setHouseName(rent.getHouseName())
                    .setHouseId(rent.getHouseId())
                    .setRoom(rent.getRoom())
                    .setHall(rent.getHall())
                    .setToilet(rent.getToilet())
                    .setBalcony(rent.getBalcony())
                    .setHouseyear("0")
                    .setFloor1(rent.getFloor1())
                    .setFloor2(rent.getFloor2())
                    .setCqxz(rent.getChanquan())
                    .setToward(rent.getChaoxiang())
                    .setTypeId("1")
                    .setTypeName("中介房源")
                    .setTitle(rent.getTitle())
                    .setAreaId(rent.getAreaId())
                    .setAddress(rent.getAddress())
                    .setCatId(rent.getCatId())
                    .setCatName(rent.getCatName())
                    .setHouseearm(rent.getHouseearm())
                    .setPrice(rent.getPrice())
                    .setContent(rent.getContent())
                    .setThumb(rent.getCover())
                    .setThumbs(rent.getThumbs())
                    .setId(rent.getSid())
                    .setAppend(isAppend);

        // rent here is the local copy from save. For a new listing (sid "0") it takes the id
        // returned by the server.
        OnActionResultListener listener = new OnActionResultListener<UpdateEstateForRentResult>() {
            @Override
            public void setResult(UpdateEstateForRentResult result) {
                FormActivity act = FormActivity.this;
                if (rent.getSid().equals("0")) {
                    rent.setSid(result.getId());
                }
                // Thumbs are cleared before the copy goes into the result bundle, so the caller
                // gets no picture list but does get the cover.
                rent.setThumbs(null);

                Bundle bundle = new Bundle();
                // The caller reads the saved listing as JSON under FOR_RENT_DATA_KEY. Its fields
                // hold ids and counts, not form positions.
                bundle.putString(FormType.FOR_RENT_DATA_KEY, new Gson().toJson(rent));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                act.setResult(RESULT_OK, intent);
                act.finish();
            }

            @Override
            public void onError(Exception e) {
                // Only the message is shown; the form stays open with its values, so the user can
                // retry save.
                BaseMessageLogger.showMessage(e.getMessage());
            }

            @Override
            public void onError(Exception e, int retry) {
                FormActivity.this.processOnError(retry, e);
            }
        };
        // The form stays open until the success callback finishes it.
        business.request(this, action, listener);
    }

    private void init () {
        // A new listing has nothing to load and keeps the defaults set in prepare.
        if (id == 0) {
            return;
        }
        LoadEstateForRentAction action = new LoadEstateForRentAction().setId(sid);
        OnActionResultListener listener = new OnActionResultListener<LoadEstateForRentResult>() {

            @Override
            public void setResult(LoadEstateForRentResult result) {
                EstateForRent estate = result.getEstateForRent();
                FormActivity act = FormActivity.this;
                act.load(estate);
            }

            // A failure without retry information is ignored, so the form keeps the values set in
            // prepare.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onError(Exception e, int retry) {
                FormActivity.this.processOnError(retry, e);
            }
        };
        business.request(this, action, listener);
    }

    /**
     * Copies the stored listing into rent as ids and counts; doUpdateUI then turns them into
     * positions and fills the views.
     */
    private void load (EstateForRent estate) {
        rent.setAreaId(estate.getAreaid());
        rent.setAreaName(estate.getAreaname());
        rent.setHouseId(estate.getHouseid());
        rent.setHouseName(estate.getHousename());
        rent.setCatId(estate.getCatid());
        rent.setCatName(estate.getCatname());
        rent.setRentType(estate.getRenttype());
        rent.setRentName(estate.getRenttypename());
        rent.setPaymentType(estate.getFkfs());
        rent.setPaymentName(estate.getFkfsname());
        rent.setHouseearm(estate.getHouseearm());
        // The stored price is a double and is turned into the string form the price check in save
        // expects.
        rent.setPrice(Util.double2string(estate.getTotalPrice()));
        rent.setFloor1(estate.getFloor1());
        rent.setRoom(""+estate.getRoomCount());
        rent.setHall(""+estate.getHallCount());
        rent.setToilet(""+estate.getToiletCount());
        rent.setChanquan(estate.getCqxz());
        rent.setChanquanName(estate.getCqxzname());
        rent.setChaoxiang(estate.getToward());
        rent.setChaoxiangName(estate.getTowardname());
        rent.setZhuangxiu(estate.getZhuanxiu());
        rent.setZhuangxiuName(estate.getZhuanxiuname());
        rent.setCover(estate.getThumb());
        // toString brackets and spaces are removed, leaving a comma-separated value. doUpdateUI
        // splits it on commas and rebuilds it joined with |.
        rent.setThumbs(estate.getThumbs().toString().replaceAll("[\\[\\] ]", ""));
        String peitao = estate.getPeitaor();
        rent.setPeitao(peitao);
        // The stored comma strings are appended to the selected lists that prepare created empty.
        List<String> peitaos = Arrays.asList(peitao.split(","));
        for (String item: peitaos) {
            selectedPeitao.add(item);
        }
        String tese = estate.getFytsr();
        rent.setTese(tese);
        List<String> teses = Arrays.asList(tese.split(","));
        for (String item: teses) {
            selectedTese.add(item);
        }
        rent.setContent(estate.getContent());
        rent.setAddress(estate.getAddress());
        doUpdateUI();
    }

    private void doUpdateUI () {
        // Each lookup swaps a stored id for the index of the matching sp entry, the reverse of the
        // mapping in save. If no entry matches, the id is left as it is.
        ArrayList<Area> areas = sp.getList("Area");
        for (int i=0; i<areas.size(); i++) {
            Area area = areas.get(i);
            if (area.getId().equals(rent.getAreaId())) {
                rent.setAreaId("" + i);
                break;
            }
        }
        ArrayList<EstateType2> types = sp.getList("EstateType2");
        for (int i=0; i<types.size(); i++) {
            EstateType2 type = types.get(i);
            if (type.getId().equals(rent.getCatId())) {
                rent.setCatId("" + i);
                break;
            }
        }
        ArrayList<ShareInfo> shareInfos = sp.getList("ShareInfo");
        for (int i=0; i<shareInfos.size(); i++) {
            if (shareInfos.get(i).getId().equals(rent.getRentType())) {
                rent.setRentType("" + i);
                break;
            }
        }
        ArrayList<Payment> payments = sp.getList("Payment");
        for (int i=0; i<payments.size(); i++) {
            if (payments.get(i).getId().equals(rent.getPaymentType())) {
                rent.setPaymentType("" + i);
                break;
            }
        }
        ArrayList<Rights> rightss = sp.getList("Rights");
        for (int i=0; i<rightss.size(); i++) {
            Rights rights = rightss.get(i);
            if (rights.getId().equals(rent.getChanquan())) {
                rent.setChanquan("" + i);
                break;
            }
        }
        ArrayList<EstateFace> estateFaces = sp.getList("EstateFace");
        for (int i=0; i<estateFaces.size(); i++) {
            EstateFace estateFace = estateFaces.get(i);
            if (estateFace.getId().equals(rent.getChaoxiang())) {
                rent.setChaoxiang("" + i);
                break;
            }
        }
        ArrayList<Decoration> decorations = sp.getList("Decoration");
        for (int i=0; i<decorations.size(); i++) {
            Decoration decoration = decorations.get(i);
            if (decoration.getId().equals(rent.getZhuangxiu())) {
                rent.setZhuangxiu("" + i);
                break;
            }
        }

        text_quyu.setText(rent.getAreaName());
        text_xiaoqu.setText(rent.getHouseName());
        text_leixing.setText(rent.getCatName());
        text_chuzufangshi.setText(rent.getRentName());
        text_mianji.setText(rent.getHouseearm());
        text_jiage.setText(rent.getPrice());
        text_louceng.setText(rent.getFloor1());
        text_fukuanfangshi.setText(rent.getPaymentName());
        // The layout text is built from counts, e.g. "3", "2", "2" gives 3室2厅2卫. The next three
        // lines then turn the counts into zero-based positions for the wheel and save. A count of
        // 0 becomes -1, which the 0 to 7 check in save refuses until a layout is picked.
        text_huxing.setText(rent.getRoom() + "室" + rent.getHall()+ "厅" + rent.getToilet() + "卫");
        rent.setRoom("" + (Integer.parseInt(rent.getRoom()) - 1));
        rent.setHall("" + (Integer.parseInt(rent.getHall()) - 1));
        rent.setToilet("" + (Integer.parseInt(rent.getToilet()) - 1));
        text_chanquan.setText(rent.getChanquanName());
        text_chaoxiang.setText(rent.getChaoxiangName());
        text_zhuangxiu.setText(rent.getZhuangxiuName());

        // The image is loaded with the value as stored, and then rent keeps it without imgPrefix,
        // matching what a cover upload stores.
        String cover = rent.getCover();
        ImageBusiness.load(context, cover, img_cover, false, 4.0f);
        rent.setCover(cover.replace(imgPrefix, ""));

        // usedThumbs starts at the number of stored pictures, so at most 9 minus that many more
        // can be uploaded.
        List<String> thumbs = Arrays.asList(rent.getThumbs().split(","));
        usedThumbs = thumbs.size();
        sliderAdapter.itemAppend(thumbs, true);
        StringBuilder sb = new StringBuilder();
        // Reassigning thumb changes only the loop variable; the rows appended above keep their
        // stored values.
        for (String thumb : thumbs) {
            thumb = thumb.replace(imgPrefix, "");
            if (sb.length() > 0) {
                sb.append("|");
            }
            sb.append(thumb);
        }
        rent.setThumbs(sb.toString());
        // Highlights the stored comma lists in both chip adapters so they match selectedPeitao and
        // selectedTese.
        peitaoAdapter.setSelectedIds(rent.getPeitao());
        teseAdapter.setSelectedIds(rent.getTese());

        text_summary.setText(rent.getContent());
    }

    private void initSearchXiaoqu () {
        SearchXiaoqu.SearchXiaoquOnTextAfterChangedListener listener = new SearchXiaoqu.SearchXiaoquOnTextAfterChangedListener () {
            FormActivity self = FormActivity.this;

            @Override
            public void onTextAfterChanged(Editable s) {
                // Empty text and text over 32 characters send no search.
                if (s.length() < 1 || s.length() > 32) {
                    return;
                }
                requestHelper.getAreaBySearch(s.toString(), new OnActionResultListener() {
                    @Override
                    public void setResult(JsonResult result) {
                        GetCommunityListResult rst = (GetCommunityListResult) result;
                        ArrayList<Community> list = rst.getCommunityList();
                        // A new adapter is built for every result and handed to the search panel.
                        XiaoquAdapter xiaoquAdapter = new XiaoquAdapter(self.context, list);
                        self.searchXiaoqu.refreshList(xiaoquAdapter);
                        // Here id is the picked community's id, which shadows the activity's id
                        // field; both the id and the name go onto rent.
                        xiaoquAdapter.setOnItemClick((view, id, item, position) -> {
                            Util.closeKeyboard(self.context);
                            self.text_xiaoqu.setText(item);
                            self.rent.setHouseId(id);
                            self.rent.setHouseName(item);
                            self.searchXiaoqu.hide();
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onError(Exception e, int retry) {
                        // On a failure with retry information, the panel shows an empty list
                        // before processOnError handles the retry.
                        ArrayList<Community> list = new ArrayList<>();
                        XiaoquAdapter xiaoquAdapter = new XiaoquAdapter(self.context, list);
                        self.searchXiaoqu.refreshList(xiaoquAdapter);
                        FormActivity.this.processOnError(retry, e);
                    }
                });
            }
        };

        final ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
        searchXiaoqu.setLayoutManager(chipsLayoutManager).setOnTextAfterChangedListener(listener);
        text_xiaoqu.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            searchXiaoqu.show();
        });
    }

    private void initSingleSwitchList() {
        // Each single-column picker stores the picked index as a string in the id field and shows
        // that entry's name. setSelected receives the current position, so the wheel opens on it.
        text_quyu.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            ArrayList<Area> list = sp.getList("Area");
            FormActivity act = this;
            wheelPicker.setCols(1)
                    .setTitle("请选择区域...")
                    .setList(list)
                    .setOnItemSelectedListener((position, area, name) -> {
                        Area item = list.get(position);
                        act.rent.setAreaId("" + position);
                        act.rent.setAreaName(item.getName());
                        act.text_quyu.setText(item.getName());
                    })
                    .setSelected(rent.getAreaId())
                    .show();
        });

        text_leixing.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            ArrayList<EstateType2> list = sp.getList("EstateType2");
            FormActivity act = this;
            wheelPicker.setCols(1)
                    .setTitle("请选择类型...")
                    .setList(list)
                    .setOnItemSelectedListener((position, area, name) -> {
                        EstateType2 item = list.get(position);
                        act.rent.setCatId("" + position);
                        act.rent.setCatName(item.getName());
                        act.text_leixing.setText(item.getName());
                    })
                    .setSelected(rent.getCatId())
                    .show();
        });

        text_chuzufangshi.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            ArrayList<ShareInfo> list = sp.getList("ShareInfo");
            FormActivity act = this;
            wheelPicker.setCols(1)
                    .setTitle("请选择出租方式...")
                    .setList(list)
                    .setOnItemSelectedListener((position, area, name) -> {
                        ShareInfo item = list.get(position);
                        act.rent.setRentType("" + position);
                        act.rent.setRentName(item.getName());
                        act.text_chuzufangshi.setText(item.getName());
                    })
                    .setSelected(rent.getRentType())
                    .show();
        });

        text_fukuanfangshi.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            ArrayList<Payment> list = sp.getList("Payment");
            FormActivity act = this;
            wheelPicker.setCols(1)
                    .setTitle("请选择付款方式...")
                    .setList(list)
                    .setOnItemSelectedListener((position, area, name) -> {
                        Payment item = list.get(position);
                        act.rent.setPaymentType("" + position);
                        act.rent.setPaymentName(item.getName());
                        act.text_fukuanfangshi.setText(item.getName());
                    })
                    .setSelected(rent.getPaymentType())
                    .show();
        });

        text_huxing.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            // Three columns of 1 to 8, each with ids "1" to "8".
            ArrayList<DbObject> room = new ArrayList<>();
            for (int i = 1; i <= 8; i++) {
                DbObject object = new DbObject();
                object.setId("" + i);
                object.setName(i + "室");
                room.add(object);
            }
            ArrayList<DbObject> hall = new ArrayList<>();
            for (int i = 1; i <= 8; i++) {
                DbObject object = new DbObject();
                object.setId("" + i);
                object.setName(i + "厅");
                hall.add(object);
            }
            ArrayList<DbObject> toilet = new ArrayList<>();
            for (int i = 1; i <= 8; i++) {
                DbObject object = new DbObject();
                object.setId("" + i);
                object.setName(i + "卫");
                toilet.add(object);
            }

            FormActivity act = this;
            wheelPicker.setCols(3)
                    .setTitle("请选择户型...")
                    .setList(room, hall, toilet)
                    .setOnItemSelectedListener((room_, hall_, toilet_) -> {
                        act.rent.setRoom("" + room_);
                        act.rent.setHall("" + hall_);
                        act.rent.setToilet("" + toilet_);
                        act.text_huxing.setText((room_+1) + "室" + (hall_+1) + "厅" + (toilet_+1) + "卫");
                    })
                    .setSelected(rent.getRoom(), rent.getHall(), rent.getToilet())
                    .show();
        });

        text_chanquan.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            ArrayList<Rights> rights = sp.getList("Rights");
            FormActivity act = this;
            wheelPicker.setCols(1)
                    .setTitle("请选择产证...")
                    .setList(rights)
                    .setOnItemSelectedListener((position, area, name) -> {
                        Rights item = rights.get(position);
                        act.rent.setChanquan("" + position);
                        act.rent.setChanquanName(item.getName());
                        act.text_chanquan.setText(item.getName());
                    })
                    .setSelected(rent.getChanquan())
                    .show();
        });

        text_chaoxiang.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            ArrayList<EstateFace> estateFaces = sp.getList("EstateFace");
            FormActivity act = this;
            wheelPicker.setCols(1)
                    .setTitle("请选择朝向...")
                    .setList(estateFaces)
                    .setOnItemSelectedListener((position, area, name) -> {
                        EstateFace item = estateFaces.get(position);
                        act.rent.setChaoxiang("" + position);
                        act.rent.setChaoxiangName(item.getName());
                        act.text_chaoxiang.setText(item.getName());
                    })
                    .setSelected(rent.getChaoxiang())
                    .show();
        });

        text_zhuangxiu.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            ArrayList<Decoration> decorations = sp.getList("Decoration");
            FormActivity act = this;
            wheelPicker.setCols(1)
                    .setTitle("请选择装修...")
                    .setList(decorations)
                    .setOnItemSelectedListener((position, area, name) -> {
                        Decoration item = decorations.get(position);
                        act.rent.setZhuangxiu("" + position);
                        act.rent.setZhuangxiuName(item.getName());
                        act.text_zhuangxiu.setText(item.getName());
                        // A new decoration resets the facilities through adjustPeitao, replacing
                        // any ticked ones.
                        act.adjustPeitao();
                    })
                    .setSelected(rent.getZhuangxiu())
                    .show();
        });
    }

    private void initSliderList () {
        // canScrollVertically returns false, so the slider list does not scroll on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        img_slider.setLayoutManager(linearLayoutManager);
        // rows is created once here and shared with the adapter. The controller callbacks, load
        // and uploads all change the slider through this adapter.
        rows = new ArrayList<>();
        sliderAdapter = new SliderAdapter(FormActivity.this, rows);
        img_slider.setAdapter(sliderAdapter);
    }

    private void initMultipleSwitchList(String type) {
        // Each adapter is built only once; a later call finds it created and does nothing.
        if (type.equals("peitao") && (peitaoAdapter == null || !peitaoAdapter.isCreated())) {
            ArrayList peitaos = sp.getList("Peitao");
            final ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
            list_peitao.setLayoutManager(chipsLayoutManager);
            peitaoAdapter = new PeitaoAdapter(this.context, peitaos);
            list_peitao.setAdapter(peitaoAdapter);
            peitaoAdapter.setOnItemClick(new ItemClickInterface() {
                @Override
                public void onItemClick(View v, String id, ArrayList<String> selectedIds) {
                    Util.closeKeyboard(FormActivity.this.context);
                    // The adapter's selection list replaces selectedPeitao on each tap, so save
                    // reads the adapter's latest selection. The tese handler below does the same
                    // for selectedTese.
                    FormActivity.this.selectedPeitao = selectedIds;
                }

                @Override
                public void onItemClick(View view, String id, String item) {

                }
            });
        }
        if (type.equals("tese") && (teseAdapter == null || !teseAdapter.isCreated())) {
            ArrayList teses = sp.getList("Tese");
            final ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
            list_tese.setLayoutManager(chipsLayoutManager);
            teseAdapter = new TeseAdapter(this.context, teses);
            list_tese.setAdapter(teseAdapter);
            teseAdapter.setOnItemClick(new ItemClickInterface() {
                @Override
                public void onItemClick(View v, String id, ArrayList<String> selectedIds) {
                    Util.closeKeyboard(FormActivity.this.context);
                    FormActivity.this.selectedTese = selectedIds;
                }

                @Override
                public void onItemClick(View view, String id, String item) {

                }
            });
        }
    }

    private void initImgUploader() {
        img_cover.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            FormActivity act = this;
            // Asks for one image. rent keeps the returned path without imgPrefix, and the preview
            // loads it with imgPrefix added.
            doUploadImage(1, (id, img) -> {
                act.rent.setCover(img);
                ImageBusiness.load(act.context, act.imgPrefix + img, img_cover, false, 4.0f);
            });
        });

        img_slider_add.setOnClickListener((e) -> {
            Util.closeKeyboard(context);
            // With 9 pictures in use the button only shows a message.
            if (usedThumbs >= totalThumbs) {
                BaseMessageLogger.showMessage(R.string.Info_Error_Thumb_Max);
                return;
            }
            FormActivity act = this;
            // Asks for at most the free slots, e.g. 6 used gives a request for 3. The result is a
            // |-separated list; each name is counted, prefixed with imgPrefix and appended as a
            // row. Arrays.asList supports set, so the prefixing works in place.
            doUploadImage(totalThumbs - usedThumbs, (id, img) -> {
                // rent's thumbs are overwritten with the latest batch, but save rebuilds them from
                // rows.
                act.rent.setThumbs(img);
                List<String> temps = Arrays.asList(img.split("\\|"));
                usedThumbs = usedThumbs + temps.size();
                for (int i = 0; i < temps.size(); i++) {
                    temps.set(i, act.imgPrefix + temps.get(i));
                }
                sliderAdapter.itemAppend(temps, true);
            });
        });
    }

    /**
     * count is the number of images requested, not the number returned.
     */
    private interface OnUploadReturnListener {
        void onResult(int count, String images);
    }

    /**
     * Sends the upload through the activity business and hands the returned image string, together
     * with the requested count, to the caller's listener.
     */
    private void doUploadImage(int count, OnUploadReturnListener onUploadReturnListener) {
        BusinessProvider.getActivityBusiness().uploadPicture(this, count, new UploadPictureResultListener() {
            @Override
            public void onResult(String images) {
                onUploadReturnListener.onResult(count, images);
            }

            @Override
            public void onError(Exception e) {
                // On failure the caller's listener is never called, so cover, rows and usedThumbs
                // stay unchanged.
                BaseMessageLogger.showMessage(R.string.InfoView_ThumbFailed);
                BaseMessageLogger.showMessage(e.getMessage());
            }
        });
    }
}
