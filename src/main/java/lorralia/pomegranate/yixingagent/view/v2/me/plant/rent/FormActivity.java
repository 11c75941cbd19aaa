/*
 * Edits one plant-for-rent listing, either a new one (id 0) or an existing one fetched from the
 * server, and returns the saved record to the caller as JSON. Each single-choice field is held in
 * rent as the string position of its entry in a list read from sp while the form is open. load and
 * doUpdateUI turn server ids into those positions, and send turns them back into ids before it
 * builds an UpdatePlantForRentAction. Photos live in the rows list shared with SliderAdapter, and
 * usedThumbs tracks how many of the nine slots are taken. save runs send on a Gson deep copy, and
 * on success that copy, carrying its new sid, is put in the result Intent and the activity
 * finishes.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.plant.rent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.business.OnActionResultListener;
import lorralia.pomegranate.business.UploadPictureResultListener;
import lorralia.pomegranate.common.BaseMessageLogger;
import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.LoadPlantForRentAction;
import lorralia.pomegranate.yixingagent.actions.LoadPlantForRentResult;
import lorralia.pomegranate.yixingagent.actions.UpdatePlantForRentAction;
import lorralia.pomegranate.yixingagent.actions.UpdatePlantForRentResult;
import lorralia.pomegranate.yixingagent.objects.Area;
import lorralia.pomegranate.yixingagent.objects.FireControl;
import lorralia.pomegranate.yixingagent.objects.OldType;
import lorralia.pomegranate.yixingagent.objects.PlantDecoration;
import lorralia.pomegranate.yixingagent.objects.PlantFloor;
import lorralia.pomegranate.yixingagent.objects.PlantForRent;
import lorralia.pomegranate.yixingagent.objects.PlantTese;
import lorralia.pomegranate.yixingagent.objects.PlantType;
import lorralia.pomegranate.yixingagent.objects.Power;
import lorralia.pomegranate.yixingagent.objects.Restaurant;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.ItemClickInterface;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantTeseAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.form.PlantRent;
import lorralia.pomegranate.yixingagent.view.v2.me.common.ControllerClickListener;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormBaseActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.common.SliderAdapter;
import lorralia.pomegranate.yixingagent.view.v2.me.common.WheelPicker;

public class FormActivity extends FormBaseActivity {
    /**
     * Cap on slider photos. The add button asks the uploader for at most totalThumbs minus
     * usedThumbs new images.
     */
    private final int totalThumbs = 9;
    /**
     * Kept in step with rows: it is set from the loaded thumbs, raised by each upload batch and
     * lowered by each delete.
     */
    private int usedThumbs = 0;
    private Context context = this;

    private ImageView doBackArrow;
    private TextView doBack;
    private Button formRentReset;
    private Button formRentSave;

    private TextView text_quyu;
    private ImageView icon_quyu;
    private ImageView img_cover;
    private RecyclerView list_tese;
    private EditText text_jiage;

    private RecyclerView img_slider;
    private ImageView img_slider_add;

    private TextView text_jiegou;
    private ImageView icon_jiegou;
    private TextView text_xinjiu;
    private ImageView icon_xinjiu;
    private EditText text_mianji;
    private EditText text_bgmj;
    private EditText text_ssmj;
    private TextView text_leixing;
    private ImageView icon_leixing;
    private TextView text_louceng;
    private ImageView icon_louceng;
    private TextView text_peidian;
    private ImageView icon_peidian;
    private TextView text_shitang;
    private ImageView icon_shitang;
    private TextView text_xiaofang;
    private ImageView icon_xiaofang;
    private TextView text_zujin;
    private ImageView icon_zujin;
    private EditText text_summary;

    /**
     * Form state. The choice fields (area, jiegou, catId, xinjiu, louceng, peidian, shitang,
     * xiaofang and rent type) hold list positions as strings, not server ids. Only the copy that
     * send works on holds ids.
     */
    private PlantRent rent;

    private WheelPicker wheelPicker;

    private SliderAdapter sliderAdapter;

    /**
     * sid is the record id as text and id is its parsed value. Id 0 means a new record: it skips
     * loading and is sent with append true.
     */
    private String sid;
    private int id;
    /**
     * Ids of the chosen tese chips. It is filled from the loaded record and replaced wholesale by
     * the adapter's click callback.
     */
    private ArrayList<String> selectedTese;
    /**
     * Backing list of sliderAdapter. Its order is the photo order that send joins into thumbs.
     */
    private List<String> rows;
    private PlantTeseAdapter teseAdapter;

    public FormActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.plant_rent_form);

        // getId() must return a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise. A value of 0 marks a new listing.
        id = Integer.parseInt(this.sid = getId());
        setType("plant_rent");
        // rent starts blank with only sid set. prepare fills defaults for new records, and init
        // fetches existing ones.
        rent = new PlantRent();
        rent.setSid(sid);

        // prepare must run before init. The load that init starts ends in doUpdateUI, which writes
        // to the views, sliderAdapter and teseAdapter that prepare creates.
        prepare();
        init();
    }

    private void prepare() {
        this.doBackArrow = findViewById(R.id.doBackArrow);
        this.doBack = findViewById(R.id.doBack);
        this.formRentReset = findViewById(R.id.formRentReset);
        this.formRentSave = findViewById(R.id.formRentSave);

        // The back text, the back arrow and the reset button share this listener, so reset leaves
        // the form through onBackPressed instead of clearing fields.
        View.OnClickListener actListener = v -> {
            onBackPressed();
        };
        this.doBack.setOnClickListener(actListener);
        this.doBackArrow.setOnClickListener(actListener);
        this.formRentReset.setOnClickListener(actListener);

        this.formRentSave.setOnClickListener(v -> {
            save();
        });

        this.text_quyu = findViewById(R.id.plant_rent_form_text_quyu);
        this.icon_quyu = findViewById(R.id.plant_rent_form_icon_quyu);
        this.img_cover = findViewById(R.id.plant_rent_form_img_cover);
        this.list_tese = findViewById(R.id.plant_rent_form_list_tese);
        this.text_jiage = findViewById(R.id.plant_rent_form_text_jiage);

        this.img_slider = findViewById(R.id.plant_rent_form_img_slider);
        this.img_slider_add = findViewById(R.id.plant_rent_form_img_slider_add);

        this.text_jiegou = findViewById(R.id.plant_rent_form_text_jiegou);
        this.icon_jiegou = findViewById(R.id.plant_rent_form_icon_jiegou);
        this.text_xinjiu = findViewById(R.id.plant_rent_form_text_xinjiu);
        this.icon_xinjiu = findViewById(R.id.plant_rent_form_icon_xinjiu);
        this.text_mianji = findViewById(R.id.plant_rent_form_text_mianji);
        this.text_bgmj = findViewById(R.id.plant_rent_form_text_bgmj);
        this.text_ssmj = findViewById(R.id.plant_rent_form_text_ssmj);
        this.text_leixing = findViewById(R.id.plant_rent_form_text_leixing);
        this.icon_leixing = findViewById(R.id.plant_rent_form_icon_leixing);
        this.text_louceng = findViewById(R.id.plant_rent_form_text_louceng);
        this.icon_louceng = findViewById(R.id.plant_rent_form_icon_louceng);
        this.text_peidian = findViewById(R.id.plant_rent_form_text_peidian);
        this.icon_peidian = findViewById(R.id.plant_rent_form_icon_peidian);
        this.text_shitang = findViewById(R.id.plant_rent_form_text_shitang);
        this.icon_shitang = findViewById(R.id.plant_rent_form_icon_shitang);
        this.text_xiaofang = findViewById(R.id.plant_rent_form_text_xiaofang);
        this.icon_xiaofang = findViewById(R.id.plant_rent_form_icon_xiaofang);
        this.text_zujin = findViewById(R.id.plant_rent_form_text_zujin);
        this.icon_zujin = findViewById(R.id.plant_rent_form_icon_zujin);
        this.text_summary = findViewById(R.id.plant_rent_form_text_summary);
        this.wheelPicker = findViewById(R.id.wheelPicker);

        // Row controls on the slider. Delete removes the row and frees one slot in usedThumbs, so
        // the add button can offer that slot again. Up and down move rows through itemBackward and
        // itemForward, which changes the thumbs order that send builds from rows.
        setControllerClick(new ControllerClickListener() {
            private FormActivity self = FormActivity.this;

            @Override
            public void onDeleteClick(View view, String item, int position) {
                self.sliderAdapter.itemRemove(position, true);
                self.usedThumbs--;
            }

            @Override
            public void onUpClick(View view, String item, int position) {
                self.sliderAdapter.itemBackward(position, true);
            }

            @Override
            public void onDownClick(View view, String item, int position) {
                self.sliderAdapter.itemForward(position, true);
            }
        });

        // initSliderList has to come before initImgUploader and any load, because both use
        // sliderAdapter and rows.
        initSliderList();
        initSingleSwitchList();

        // New records get defaults: catId position 0, the first PlantType, and rent type position
        // 1, the month entry of the two-entry rent type list, which send later turns into id 2.
        // types.get(0) throws if the PlantType list is empty.
        if (id == 0) {
            ArrayList<PlantType> types = sp.getList("PlantType");
            PlantType curr = types.get(0);
            this.rent.setCatId("0"); // 默认第一个类型
            this.rent.setCatName(curr.getName());
            this.text_leixing.setText(this.rent.getCatName());

            this.rent.setRentType("1"); // 默认月
            this.rent.setRentName("元/平米·月");
            this.text_zujin.setText(this.rent.getRentName());
        }

        // Empty cover and thumbs strings are what send's isEmpty checks reject until an image is
        // added. For an existing record, load later replaces them.
        this.rent.setCover("");
        this.rent.setThumbs("");
        initImgUploader();

        // selectedTese must exist before load appends the loaded tese ids to it.
        this.selectedTese = new ArrayList<>();
        initMultipleSwitchList("tese");
    }

    /**
     * Checks and sends a copy of the form, so after a refused check the form keeps its positions.
     */
    private void save() {
        PlantRent form = this.rent;
        // The JSON round trip builds an independent object, so send's position-to-id rewrites and
        // the fields it adds never touch form. Putting form back also covers the success path,
        // because the response callback reaches the copy through its own sent variable, not
        // through this.rent.
        this.rent = new Gson().fromJson(new Gson().toJson(form), PlantRent.class);
        send();
        this.rent = form;
    }

    /**
     * Checks the copy field by field in a fixed order and stops at the first failure with an
     * alert. Each choice position is checked for digits only and then swapped for the id and name
     * at that position in the matching sp list. A position past the end of the list finds no
     * match, and the position string is left in place.
     */
    private void send() {
        // Only a new record, with id 0, is sent as an append.
        boolean append = id == 0;

        // ^\d+$ fails on an empty string, so an area that was never picked is caught here.
        // Example: areaId "2" becomes areas.get(2).getId() together with that entry's name.
        if (!Pattern.matches("^\\d+$", this.rent.getAreaId())) {
            Util.alert(context, R.string.Info_Error_Area).show();
            return;
        }

        ArrayList<Area> areas = sp.getList("Area");
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            if (("" + i).equals(this.rent.getAreaId())) {
                this.rent.setAreaId(area.getId());
                this.rent.setAreaName(area.getName());
                break;
            }
        }

        if (!Pattern.matches("^\\d+$", this.rent.getJiegou())) {
            Util.alert(context, R.string.Info_Error_PlantConstruct).show();
            return;
        }

        ArrayList<PlantDecoration> decos = sp.getList("PlantDecoration");
        for (int i = 0; i < decos.size(); i++) {
            PlantDecoration deco = decos.get(i);
            if (("" + i).equals(this.rent.getJiegou())) {
                this.rent.setJiegou(deco.getId());
                this.rent.setJiegouName(deco.getName());
                break;
            }
        }

        if (!Pattern.matches("^\\d+$", this.rent.getCatId())) {
            Util.alert(context, R.string.Info_Error_PlantType).show();
            return;
        }

        ArrayList<PlantType> types = sp.getList("PlantType");
        for (int i = 0; i < types.size(); i++) {
            PlantType type = types.get(i);
            if (("" + i).equals(this.rent.getCatId())) {
                this.rent.setCatId(type.getId());
                this.rent.setCatName(type.getName());
                break;
            }
        }

        if (!Pattern.matches("^\\d+$", this.rent.getXinjiu())) {
            Util.alert(context, R.string.Info_Error_OldType).show();
            return;
        }

        ArrayList<OldType> olds = sp.getList("OldType");
        for (int i = 0; i < olds.size(); i++) {
            OldType old = olds.get(i);
            if (("" + i).equals(this.rent.getXinjiu())) {
                this.rent.setXinjiu(old.getId());
                this.rent.setXinjiuName(old.getName());
                break;
            }
        }

        if (!Pattern.matches("^\\d+$", this.rent.getLouceng())) {
            Util.alert(context, R.string.Info_Error_Levels).show();
            return;
        }

        ArrayList<PlantFloor> floors = sp.getList("PlantFloor");
        for (int i = 0; i < floors.size(); i++) {
            PlantFloor floor = floors.get(i);
            if (("" + i).equals(this.rent.getLouceng())) {
                this.rent.setLouceng(floor.getId());
                this.rent.setLoucengName(floor.getName());
                break;
            }
        }

        if (!Pattern.matches("^\\d+$", this.rent.getPeidian())) {
            Util.alert(context, R.string.Info_Error_Power).show();
            return;
        }

        ArrayList<Power> powers = sp.getList("Power");
        for (int i = 0; i < powers.size(); i++) {
            Power power = powers.get(i);
            if (("" + i).equals(this.rent.getPeidian())) {
                this.rent.setPeidian(power.getId());
                this.rent.setPeidianName(power.getName());
                break;
            }
        }

        if (!Pattern.matches("^\\d+$", this.rent.getShitang())) {
            Util.alert(context, R.string.Info_Error_Restaurant).show();
            return;
        }

        ArrayList<Restaurant> restaurants = sp.getList("Restaurant");
        for (int i = 0; i < restaurants.size(); i++) {
            Restaurant restaurant = restaurants.get(i);
            if (("" + i).equals(this.rent.getShitang())) {
                this.rent.setShitang(restaurant.getId());
                this.rent.setShitangName(restaurant.getName());
                break;
            }
        }

        if (!Pattern.matches("^\\d+$", this.rent.getXiaofang())) {
            Util.alert(context, R.string.Info_Error_FireControl).show();
            return;
        }

        ArrayList<FireControl> fireControls = sp.getList("FireControl");
        for (int i = 0; i < fireControls.size(); i++) {
            FireControl ctrl = fireControls.get(i);
            if (("" + i).equals(this.rent.getXiaofang())) {
                this.rent.setXiaofang(ctrl.getId());
                this.rent.setXiaofangName(ctrl.getName());
                break;
            }
        }

        // Rent type is only checked for digits here. It is mapped to an id further down by adding
        // 1, not by a list lookup.
        if (!Pattern.matches("^\\d+$", this.rent.getRentType())) {
            Util.alert(context, R.string.Info_Error_PlantRentType).show();
            return;
        }

        // Sizes and price must be positive decimals with no leading zero and at most two fraction
        // digits. "120" and "85.5" pass; "0.5", "012" and "1.234" fail.
        this.rent.setHouseearm(text_mianji.getText().toString());
        if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", this.rent.getHouseearm())) {
            Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
            return;
        }

        this.rent.setBgmj(text_bgmj.getText().toString());
        if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", this.rent.getBgmj())) {
            Util.alert(context, R.string.Info_Format_Bgmj).show();
            return;
        }

        this.rent.setSsmj(text_ssmj.getText().toString());
        if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", this.rent.getSsmj())) {
            Util.alert(context, R.string.Info_Format_Ssmj).show();
            return;
        }

        // Price follows the same number rule, and the value sent is the text as typed, with no
        // reformatting.
        this.rent.setPrice(text_jiage.getText().toString());
        if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", this.rent.getPrice())) {
            Util.alert(context, R.string.Info_Error_PriceFormat).show();
            return;
        }

        if (this.rent.getCover().isEmpty()) {
            Util.alert(context, R.string.Info_Error_Cover).show();
            return;
        }
        // Removing imgPrefix makes the sent cover a bare path, whether it came from an upload or
        // from the loaded record.
        this.rent.setCover(this.rent.getCover().replace(imgPrefix, ""));

        // The slider rows, in their order, are the photos saved.
        this.rent.setThumbs(String.join("|", rows).replace(imgPrefix, ""));
        // With no rows, the join yields an empty string, and that is the case rejected here.
        if (this.rent.getThumbs().isEmpty()) {
            Util.alert(context, R.string.Info_Error_Thumb).show();
            return;
        }
        List<String>  thumbs = Arrays.asList(this.rent.getThumbs().split("\\|"));
        for (int i = 0; i < thumbs.size(); i++) {
            String img = thumbs.get(i);
            thumbs.set(i, img.replace(imgPrefix, ""));
        }

        if (selectedTese.size() == 0) {
            Util.alert(context, R.string.Info_Error_Tese).show();
            return;
        }
        // List.toString gives, for example, "[3, 5]". Removing brackets and spaces yields "3,5",
        // the comma form that load splits and that the title loop below reads.
        this.rent.setTese(selectedTese.toString().replaceAll("[\\[\\] ]", ""));

        if (this.text_summary.getText().toString().isEmpty()) {
            Util.alert(context, R.string.Info_Error_Content).show();
            return;
        }
        this.rent.setContent(this.text_summary.getText().toString());

        // Form position 0 or 1 becomes rent type id 1 or 2, matching the ids built in the
        // text_zujin picker. doUpdateUI does the reverse subtraction.
        int rentType = Integer.parseInt(this.rent.getRentType()) + 1;
        this.rent.setRentType(""+rentType);

        // The title is the area name, then each selected tese name followed by a comma, then the
        // size with 平米, the price and the rent name. Example: area A, teses T1 and T2, size 120,
        // price 15 and the month name give "AT1,T2,120平米15元/平米·月". Tese ids missing from the
        // PlantTese list add nothing.
        StringBuilder title = new StringBuilder(this.rent.getAreaName());

        ArrayList<PlantTese> teseList = sp.getList("PlantTese");
        List<String> teses = Arrays.asList(this.rent.getTese().split(","));
        for (String tese: teses) {
            for (PlantTese instance: teseList) {
                if (instance.getId().equals(tese)) {
                    title.append(instance.getName()).append(",");
                    break;
                }
            }
        }

        title
            .append(this.rent.getHouseearm()).append("平米")
            .append(this.rent.getPrice()).append(this.rent.getRentName())
        ;
        this.rent.setTitle(title.toString());

        // The cover goes out as thumb and the pipe-joined slider paths as thumbs. The area name
        // doubles as the address, and the type is fixed to id 1. setId carries sid, which parses
        // to 0 for a new listing.
        UpdatePlantForRentAction action = (UpdatePlantForRentAction) new UpdatePlantForRentAction()
                .setRentType(this.rent.getRentType())
                .setBgmj(this.rent.getBgmj())
                .setSsmj(this.rent.getSsmj())
                .setPeidian(this.rent.getPeidian())
                .setShitang(this.rent.getShitang())
                .setXiaofang(this.rent.getXiaofang())
                .setJiegou(this.rent.getJiegou())
                .setXinjiu(this.rent.getXinjiu())
                .setLouceng(this.rent.getLouceng())
                .setTese(this.rent.getTese())

                .setTypeId("1") // 中介房源
                .setTypeName("中介房源")
                .setCatId(this.rent.getCatId())
                .setCatName(this.rent.getCatName())

                .setTitle(title.toString())
                .setAreaId(this.rent.getAreaId())
                .setAddress(this.rent.getAreaName())
                .setHouseearm(this.rent.getHouseearm())
                .setPrice(this.rent.getPrice())
                .setContent(this.rent.getContent())
                .setThumb(this.rent.getCover())
                .setThumbs(this.rent.getThumbs())
                .setId(this.rent.getSid())
                .setAppend(append)
        ;

        // Captures the copy for the callback, because save puts the original back into this.rent
        // as soon as send returns.
        PlantRent sent = this.rent;
        OnActionResultListener<UpdatePlantForRentResult> actionResultListener = new OnActionResultListener<UpdatePlantForRentResult>() {
            @Override
            public void setResult(UpdatePlantForRentResult result) {
                final FormActivity act = FormActivity.this;
                // A new listing takes the id the server returns, so the record handed back carries
                // that id instead of "0".
                if (sent.getSid().equals("0"))
                    sent.setSid(result.getId());
                sent.setThumbs(null); // 缩略图不随结果返回

                // The whole copy, serialized by Gson under FOR_PLANT_RENT_DATA_KEY, is what the
                // caller reads from the RESULT_OK intent.
                Bundle bundle = new Bundle();
                bundle.putString(FormType.FOR_PLANT_RENT_DATA_KEY, new Gson().toJson(sent));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                act.setResult(Activity.RESULT_OK, intent);
                act.finish();
            }

            @Override
            public void onError(Exception e) {
                BaseMessageLogger.showMessage(e.getMessage());
            }

            @Override
            public void onError(Exception e, int requestCode) {
                // Failures that carry a request code go to processOnError from FormBaseActivity.
                processOnError(requestCode, e);
            }
        };
        business.request(this, action, actionResultListener);
    }

    /**
     * Upload callback. limit is the count that was requested. img is the returned path, or several
     * paths joined by | when more than one image comes back.
     */
    private interface OnUploadReturnListener {
        void onResult(int limit, String img);
    }

    private void init() {
        // A new record has nothing to fetch.
        if (id == 0) return;

        LoadPlantForRentAction action = new LoadPlantForRentAction().setId(sid);
        OnActionResultListener<LoadPlantForRentResult> actionResultListener = new OnActionResultListener<LoadPlantForRentResult>() {
            @Override
            public void setResult(LoadPlantForRentResult result) {
                PlantForRent plantForRent = result.getPlantForRent();
                // load runs when the response arrives, after prepare has already built the views
                // and adapters.
                load(plantForRent);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onError(Exception e, int requestCode) {
                processOnError(requestCode, e);
            }
        };

        business.request(this, action, actionResultListener);
    }

    /**
     * Copies the server record into rent with the choice fields still holding server ids. It then
     * records the tese ids in selectedTese and lets doUpdateUI convert the ids to form positions
     * and fill the views.
     */
    private void load(PlantForRent item) {
        this.rent.setAreaId(item.getAreaid());
        this.rent.setAreaName(item.getAreaname());
        this.rent.setJiegou(item.getJiegou());
        this.rent.setJiegouName(item.getJiegouname());
        this.rent.setCatId(item.getCatid());
        this.rent.setCatName(item.getCatname());
        this.rent.setXinjiu(item.getXinjiu());
        this.rent.setXinjiuName(item.getXinjiuname());
        this.rent.setLouceng(item.getLouceng());
        this.rent.setLoucengName(item.getLoucengname());
        this.rent.setPeidian(item.getPeidian());
        this.rent.setPeidianName(item.getPeidianname());
        this.rent.setShitang(item.getShitang());
        this.rent.setShitangName(item.getShitangname());
        this.rent.setXiaofang(item.getXiaofang());
        this.rent.setXiaofangName(item.getXiaofangname());
        this.rent.setRentType(item.getPaytype());
        this.rent.setRentName(item.getPaytypename());
        this.rent.setHouseearm(item.getHouseearm());
        this.rent.setBgmj(item.getBgmj());
        this.rent.setSsmj(item.getSsmj());
        // Price comes from the numeric total price, turned into text by Util.double2string.
        this.rent.setPrice(Util.double2string(item.getTotalPrice()));
        this.rent.setCover(item.getThumb());
        // List.toString with brackets and spaces removed gives the thumbs joined by commas, so [a,
        // b] becomes a,b. doUpdateUI splits on that comma.
        this.rent.setThumbs(item.getThumbs().toString().replaceAll("[\\[\\] ]", ""));
        this.rent.setTese(item.getTese());
        this.rent.setTeseName(item.getTesename());
        // Each comma-separated tese id is appended to selectedTese, which send requires to be
        // non-empty.
        List<String> teses = Arrays.asList(item.getTese().split(","));
        for (String tese: teses) {
            this.selectedTese.add(tese);
        }
        this.rent.setContent(item.getContent());

        doUpdateUI();
    }

    /**
     * For each choice list, finds the entry whose id equals the stored server id and stores its
     * position instead. If no entry matches, the server id is left as it is. Example: an area id
     * equal to areas.get(3).getId() becomes "3", which the wheel picker and send both expect.
     */
    private void doUpdateUI() {
        ArrayList<Area> areas = sp.getList("Area");
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            if (area.getId().equals(rent.getAreaId())) {
                rent.setAreaId(""+i); break;
            }
        }

        ArrayList<PlantDecoration> decos = sp.getList("PlantDecoration");
        for (int i = 0; i < decos.size(); i++) {
            PlantDecoration deco = decos.get(i);
            if (deco.getId().equals(rent.getJiegou())) {
                rent.setJiegou(""+i); break;
            }
        }

        ArrayList<PlantType> types = sp.getList("PlantType");
        for (int i = 0; i < types.size(); i++) {
            PlantType type = types.get(i);
            if (type.getId().equals(rent.getCatId())) {
                rent.setCatId(""+i); break;
            }
        }

        ArrayList<OldType> oldTypes = sp.getList("OldType");
        for (int i = 0; i < oldTypes.size(); i++) {
            OldType old = oldTypes.get(i);
            if (old.getId().equals(rent.getXinjiu())) {
                rent.setXinjiu(""+i); break;
            }
        }

        ArrayList<PlantFloor> floors = sp.getList("PlantFloor");
        for (int i = 0; i < floors.size(); i++) {
            PlantFloor floor = floors.get(i);
            if (floor.getId().equals(rent.getLouceng())) {
                rent.setLouceng(""+i); break;
            }
        }

        ArrayList<Power> powers = sp.getList("Power");
        for (int i = 0; i < powers.size(); i++) {
            Power power = powers.get(i);
            if (power.getId().equals(rent.getPeidian())) {
                rent.setPeidian(""+i); break;
            }
        }

        ArrayList<Restaurant> restaurants = sp.getList("Restaurant");
        for (int i = 0; i < restaurants.size(); i++) {
            Restaurant resto = restaurants.get(i);
            if (resto.getId().equals(rent.getShitang())) {
                rent.setShitang(""+i); break;
            }
        }

        ArrayList<FireControl> fireControls = sp.getList("FireControl");
        for (int i = 0; i < fireControls.size(); i++) {
            FireControl fc = fireControls.get(i);
            if (fc.getId().equals(rent.getXiaofang())) {
                rent.setXiaofang(""+i); break;
            }
        }

        // Rent type id 1 or 2 becomes picker position 0 or 1. parseInt throws if the loaded
        // paytype is not an integer.
        rent.setRentType(""+(Integer.parseInt(rent.getRentType())-1)); // 租金类型 单选

        // The displayed names come straight from the server record, not from the sp lists.
        text_quyu.setText(rent.getAreaName());
        text_jiegou.setText(rent.getJiegouName());
        text_leixing.setText(rent.getCatName());
        text_xinjiu.setText(rent.getXinjiuName());
        text_louceng.setText(rent.getLoucengName());
        text_peidian.setText(rent.getPeidianName());
        text_shitang.setText(rent.getShitangName());
        text_xiaofang.setText(rent.getXiaofangName());
        text_zujin.setText(rent.getRentName());

        text_mianji.setText(rent.getHouseearm());
        text_bgmj.setText(rent.getBgmj());
        text_ssmj.setText(rent.getSsmj());

        text_jiage.setText(rent.getPrice());

        // cover
        String cover = rent.getCover();
        // The cover is displayed as loaded, then stored without imgPrefix so that send and a later
        // upload use the same bare form.
        ImageBusiness.load(context, cover, img_cover, false, 4.0f);
        rent.setCover(cover.replace(imgPrefix, ""));
        // The loaded thumbs fill the slider rows as given and set usedThumbs to their count, so
        // the add button offers only the remaining slots. rent.thumbs is then rebuilt, joined by |
        // and without imgPrefix, matching the format an upload returns.
        List<String> imgs = Arrays.asList(rent.getThumbs().split(","));
        this.usedThumbs = imgs.size();
        this.sliderAdapter.itemAppend(imgs, true);
        StringBuilder joinedThumbs = new StringBuilder("");
        for (String img: imgs) {
            img = img.replace(imgPrefix, "");
            if (joinedThumbs.length() > 0) {
                joinedThumbs.append("|");
            }
            joinedThumbs.append(img);
        }
        rent.setThumbs(joinedThumbs.toString());

        // tese
        teseAdapter.setSelectedIds(rent.getTese());

        // summary
        text_summary.setText(rent.getContent());
    }

    /**
     * Wires each choice text view to the shared wheelPicker. Every handler closes the keyboard,
     * re-reads its list from sp and preselects the current position. On selection it stores the
     * chosen position as a string along with the name, and shows the name. Storing the position
     * rather than the entry id is what send and doUpdateUI convert between.
     */
    private void initSingleSwitchList() {
        text_quyu.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            ArrayList<Area> areas = sp.getList("Area");
            wheelPicker
                    .setCols(1)
                    .setTitle("请选择区域...")
                    .setList(areas)
                    .setOnItemSelectedListener((index, selectedId, index2) -> {
                        Area area = areas.get(index);
                        this.rent.setAreaId(""+index);
                        this.rent.setAreaName(area.getName());
                        text_quyu.setText(area.getName());
                    })
                    .setSelected(rent.getAreaId())
                    .show();
        });

        text_jiegou.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            ArrayList<PlantDecoration> decos = sp.getList("PlantDecoration");
            wheelPicker
                    .setCols(1)
                    .setTitle("请选择结构...")
                    .setList(decos)
                    .setOnItemSelectedListener((index, selectedId, index2) -> {
                        PlantDecoration deco = decos.get(index);
                        this.rent.setJiegou(""+index);
                        this.rent.setJiegouName(deco.getName());
                        text_jiegou.setText(deco.getName());
                    })
                    .setSelected(rent.getJiegou())
                    .show();
        });

        text_leixing.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            ArrayList<PlantType> types = sp.getList("PlantType");
            wheelPicker
                    .setCols(1)
                    .setTitle("请选择类型...")
                    .setList(types)
                    .setOnItemSelectedListener((index, selectedId, index2) -> {
                        PlantType type = types.get(index);
                        this.rent.setCatId(""+index);
                        this.rent.setCatName(type.getName());
                        text_leixing.setText(type.getName());
                    })
                    .setSelected(rent.getCatId())
                    .show();
        });

        text_xinjiu.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            ArrayList<OldType> olds = sp.getList("OldType");
            wheelPicker
                    .setCols(1)
                    .setTitle("请选择新旧...")
                    .setList(olds)
                    .setOnItemSelectedListener((index, selectedId, index2) -> {
                        OldType old = olds.get(index);
                        this.rent.setXinjiu(""+index);
                        this.rent.setXinjiuName(old.getName());
                        text_xinjiu.setText(old.getName());
                    })
                    .setSelected(rent.getXinjiu())
                    .show();
        });

        text_louceng.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            ArrayList<PlantFloor> floors = sp.getList("PlantFloor");
            wheelPicker
                    .setCols(1)
                    .setTitle("请选择楼层...")
                    .setList(floors)
                    .setOnItemSelectedListener((index, selectedId, index2) -> {
                        PlantFloor floor = floors.get(index);
                        this.rent.setLouceng(""+index);
                        this.rent.setLoucengName(floor.getName());
                        text_louceng.setText(floor.getName());
                    })
                    .setSelected(rent.getLouceng())
                    .show();
        });

        text_peidian.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            ArrayList<Power> powers = sp.getList("Power");
            wheelPicker
                    .setCols(1)
                    .setTitle("请选择配电...")
                    .setList(powers)
                    .setOnItemSelectedListener((index, selectedId, index2) -> {
                        Power power = powers.get(index);
                        this.rent.setPeidian(""+index);
                        this.rent.setPeidianName(power.getName());
                        text_peidian.setText(power.getName());
                    })
                    .setSelected(rent.getPeidian())
                    .show();
        });

        text_shitang.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            ArrayList<Restaurant> restaurants = sp.getList("Restaurant");
            wheelPicker
                    .setCols(1)
                    .setTitle("请选择食堂...")
                    .setList(restaurants)
                    .setOnItemSelectedListener((index, selectedId, index2) -> {
                        Restaurant restaurant = restaurants.get(index);
                        this.rent.setShitang(""+index);
                        this.rent.setShitangName(restaurant.getName());
                        text_shitang.setText(restaurant.getName());
                    })
                    .setSelected(rent.getShitang())
                    .show();
        });

        text_xiaofang.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            ArrayList<FireControl> fireControls = sp.getList("FireControl");
            wheelPicker
                    .setCols(1)
                    .setTitle("请选择消防...")
                    .setList(fireControls)
                    .setOnItemSelectedListener((index, selectedId, index2) -> {
                        FireControl ctrl = fireControls.get(index);
                        this.rent.setXiaofang(""+index);
                        this.rent.setXiaofangName(ctrl.getName());
                        text_xiaofang.setText(ctrl.getName());
                    })
                    .setSelected(rent.getXiaofang())
                    .show();
        });

        // The rent type list is built here, with id 1 for the per-day label and id 2 for the
        // per-month label. The stored value is the position 0 or 1, which send raises by one to
        // reach the id.
        text_zujin.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            ArrayList<DbObject> types = new ArrayList<>();

            DbObject day = new DbObject();
            day.setId("1");
            day.setName("元/平米·天");
            types.add(day);

            DbObject month = new DbObject();
            month.setId("2");
            month.setName("元/平米·月");
            types.add(month);

            wheelPicker
                    .setCols(1)
                    .setTitle("请选择租金类型...")
                    .setList(types)
                    .setOnItemSelectedListener((index, selectedId, index2) -> {
                        DbObject type = types.get(index);
                        this.rent.setRentType(""+index);
                        this.rent.setRentName(type.getName());
                        text_zujin.setText(type.getName());
                    })
                    .setSelected(rent.getRentType())
                    .show();
        });
    }

    private void initSliderList() {
        // Vertical scrolling is switched off, so the slider lays out all its rows and never
        // scrolls on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        this.img_slider.setLayoutManager(layoutManager);

        // rows is handed to SliderAdapter, and send reads the same list for the photo order, so
        // the two must stay one list.
        rows = new ArrayList<>();
        sliderAdapter = new SliderAdapter(this, rows);
        img_slider.setAdapter(sliderAdapter);
    }

    /**
     * Only "tese" is handled. An adapter that exists and reports isCreated is kept, so the chips
     * are built once.
     */
    private void initMultipleSwitchList(String type) {
        if (type.equals("tese")) {
            if (teseAdapter == null || !teseAdapter.isCreated()) {
                ArrayList<PlantTese> lis = sp.getList("PlantTese");
                ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
                this.list_tese.setLayoutManager(chipsLayoutManager);
                this.teseAdapter = new PlantTeseAdapter(context, lis);
                this.list_tese.setAdapter(teseAdapter);
                this.teseAdapter.setOnItemClick(new ItemClickInterface() {
                    @Override
                    public void onItemClick(View view, String item, ArrayList<String> data) {
                        Util.closeKeyboard(context);
                        // selectedTese is replaced by the list the adapter passes, not merged with
                        // it.
                        selectedTese = data;
                    }

                    @Override
                    public void onItemClick(View view, String item, String data) {

                    }
                });
            }
        }
    }

    private void initImgUploader() {
        // The cover upload asks for one image, stores the bare path in rent and shows it with
        // imgPrefix prepended.
        this.img_cover.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            doUploadImage(1, (count, img) -> {
                this.rent.setCover(img);
                ImageBusiness.load(context, imgPrefix+img, img_cover, false, 4.0f);
            });
        });

        // 多图模式
        this.img_slider_add.setOnClickListener(v -> {
            Util.closeKeyboard(context);
            // Example: with 6 rows, limit is 3. At 9 rows the upload is refused with the max
            // message.
            if (usedThumbs >= totalThumbs) {
                BaseMessageLogger.showMessage(R.string.Info_Error_Thumb_Max);
                return;
            }
            int limit = totalThumbs - usedThumbs;
            // The returned paths arrive joined by |. Each is prefixed with imgPrefix for display
            // before it is appended to the slider rows, and usedThumbs grows by the count.
            doUploadImage(limit, (count, imgs) -> {
                this.rent.setThumbs(imgs);
                List<String> list = Arrays.asList(imgs.split("\\|"));
                usedThumbs += list.size();
                for (int i = 0; i < list.size(); i++) {
                    String img = list.get(i);
                    list.set(i, imgPrefix+img);
                }
                sliderAdapter.itemAppend(list, true);
            });
        });
    }

    /**
     * Wraps the activity business uploadPicture and passes the requested limit back with the
     * result. On failure it shows the upload-failed message and then the exception message.
     */
    private void doUploadImage(int limit, OnUploadReturnListener listener) {
        BusinessProvider.getActivityBusiness().uploadPicture(this, limit, new UploadPictureResultListener() {
            @Override
            public void onResult(String img) {
                listener.onResult(limit, img);
            }

            @Override
            public void onError(Exception e) {
                BaseMessageLogger.showMessage(R.string.InfoView_ThumbFailed);
                BaseMessageLogger.showMessage(e.getMessage());
            }
        });
    }
}
