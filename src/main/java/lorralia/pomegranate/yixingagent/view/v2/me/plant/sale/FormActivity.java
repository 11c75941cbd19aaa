/*
 * Lets the user create or edit a listing through a form. onCreate reads the record id (zero means
 * new), wires the views and, for an existing record, fetches it and fills the form. The
 * single-choice fields are chosen from lists fetched through sp.getList and are kept in the shared
 * PlantSale as list positions. Photos and the cover are uploaded and kept as paths without
 * imgPrefix. save() works on a JSON copy of that object: it checks each field in turn, turns
 * positions back into ids, builds a title and sends an update action. On success it returns the
 * copy to the caller as JSON and closes the screen.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.plant.sale;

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
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.actions.LoadPlantForSellAction;
import lorralia.pomegranate.yixingagent.actions.LoadPlantForSellResult;
import lorralia.pomegranate.yixingagent.actions.UpdatePlantForSellAction;
import lorralia.pomegranate.yixingagent.actions.UpdatePlantForSellResult;
import lorralia.pomegranate.yixingagent.objects.Area;
import lorralia.pomegranate.yixingagent.objects.FireControl;
import lorralia.pomegranate.yixingagent.objects.OldType;
import lorralia.pomegranate.yixingagent.objects.PlantDecoration;
import lorralia.pomegranate.yixingagent.objects.PlantFloor;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;
import lorralia.pomegranate.yixingagent.objects.PlantTese;
import lorralia.pomegranate.yixingagent.objects.PlantType;
import lorralia.pomegranate.yixingagent.objects.Power;
import lorralia.pomegranate.yixingagent.objects.Restaurant;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.ItemClickInterface;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PlantTeseAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.form.PlantSale;
import lorralia.pomegranate.yixingagent.view.v2.me.common.ControllerClickListener;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormBaseActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.common.SliderAdapter;
import lorralia.pomegranate.yixingagent.view.v2.me.common.WheelPicker;

public class FormActivity extends FormBaseActivity {
    /**
     * Numeric form of sid; zero selects the new-record path in prepare, init and save.
     */
    private int id;
    private Context context;
    /**
     * Record id as returned by getId(); the save callback also treats "0" as a new record.
     */
    private String sid;
    /**
     * Form state shared by the pickers, uploaders, load and save; while editing, the seven
     * single-choice fields hold list positions as strings, not ids.
     */
    private PlantSale sale;

    /**
     * Cap on slider photos: the add handler refuses once usedThumbs reaches it and requests at
     * most the remaining slots.
     */
    private final int totalThumbs = 9;
    /**
     * Count of slider photos, raised on load and upload and lowered on delete; the cap check
     * relies on it matching the slider rows.
     */
    private int usedThumbs = 0;
    private ImageView doBackArrow, img_cover, img_slider_add, icon_quyu, icon_jiegou, icon_xinjiu, icon_leixing, icon_louceng, icon_peidian, icon_shitang, icon_xiaofang;
    private TextView doBack, text_quyu, text_jiegou, text_leixing, text_xinjiu, text_louceng, text_peidian, text_shitang, text_xiaofang;
    private Button formSaleReset, formSaleSave;
    private RecyclerView img_slider, list_tese;
    private WheelPicker wheelPicker;
    private EditText text_mianji, text_bgmj, text_ssmj, text_jiage, text_summary;
    /**
     * Backing list handed to SliderAdapter; save joins it to build the thumbs field.
     */
    private List<String> rows;
    private SliderAdapter sliderAdapter;
    private PlantTeseAdapter teseAdapter;
    /**
     * Ids of the chosen features; load fills it and each chip click replaces it with the adapter's
     * list.
     */
    private ArrayList<String> selectedTese;

    /**
     * context is set here so the listeners can pass it wherever a Context is needed.
     */
    public FormActivity() {
        super(0);
        context = this;
    }

    /**
     * Order matters: the layout must be set before prepare looks up views, and prepare must create
     * the adapters and selectedTese before init, whose asynchronous load fills them. getId() must
     * return a decimal integer string for parseInt.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_sale_form);
        sid = getId();
        id = Integer.parseInt(sid);
        setType("plant_sale");
        sale = new PlantSale();
        // The id goes on the form state so save can send it and the result can carry it back.
        sale.setSid(sid);
        prepare();
        init();
    }

    private void prepare() {
        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);
        formSaleReset = findViewById(R.id.formSaleReset);
        formSaleSave = findViewById(R.id.formSaleSave);

        doBack.setOnClickListener(v -> onBackPressed());
        doBackArrow.setOnClickListener(v -> onBackPressed());

        // The reset button leaves the screen the same way back does; it does not clear the fields.
        formSaleReset.setOnClickListener(v -> onBackPressed());
        formSaleSave.setOnClickListener(v -> save());

        text_quyu = findViewById(R.id.plant_sale_form_text_quyu);
        icon_quyu = findViewById(R.id.plant_sale_form_icon_quyu);
        img_cover = findViewById(R.id.plant_sale_form_img_cover);

        list_tese = findViewById(R.id.plant_sale_form_list_tese);
        text_jiage = findViewById(R.id.plant_sale_form_text_jiage);
        img_slider = findViewById(R.id.plant_sale_form_img_slider);
        img_slider_add = findViewById(R.id.plant_sale_form_img_slider_add);

        text_jiegou = findViewById(R.id.plant_sale_form_text_jiegou);
        icon_jiegou = findViewById(R.id.plant_sale_form_icon_jiegou);
        text_xinjiu = findViewById(R.id.plant_sale_form_text_xinjiu);
        icon_xinjiu = findViewById(R.id.plant_sale_form_icon_xinjiu);

        text_mianji = findViewById(R.id.plant_sale_form_text_mianji);
        text_bgmj = findViewById(R.id.plant_sale_form_text_bgmj);
        text_ssmj = findViewById(R.id.plant_sale_form_text_ssmj);

        text_leixing = findViewById(R.id.plant_sale_form_text_leixing);
        icon_leixing = findViewById(R.id.plant_sale_form_icon_leixing);
        text_louceng = findViewById(R.id.plant_sale_form_text_louceng);
        icon_louceng = findViewById(R.id.plant_sale_form_icon_louceng);

        text_peidian = findViewById(R.id.plant_sale_form_text_peidian);
        icon_peidian = findViewById(R.id.plant_sale_form_icon_peidian);
        text_shitang = findViewById(R.id.plant_sale_form_text_shitang);
        icon_shitang = findViewById(R.id.plant_sale_form_icon_shitang);
        text_xiaofang = findViewById(R.id.plant_sale_form_text_xiaofang);
        icon_xiaofang = findViewById(R.id.plant_sale_form_icon_xiaofang);

        text_summary = findViewById(R.id.plant_sale_form_text_summary);

        wheelPicker = findViewById(R.id.wheelPicker);

        // Slider row controls; sliderAdapter is read at click time, so it does not matter that
        // initSliderList creates it only after this listener is registered.
        ControllerClickListener listener = new ControllerClickListener() {
            FormActivity self = FormActivity.this;

            public void onDeleteClick(View view, String item, int position) {
                // Lowering usedThumbs frees a slot, so the add button accepts one more upload.
                self.sliderAdapter.itemRemove(position, true);
                self.usedThumbs--;
            }

            public void onUpClick(View view, String item, int position) {
                self.sliderAdapter.itemBackward(position, true);
            }

            public void onDownClick(View view, String item, int position) {
                self.sliderAdapter.itemForward(position, true);
            }
        };
        setControllerClick(listener);

        // The slider adapter must exist before the uploaders or load append rows to it.
        initSliderList();
        initSingleSwitchList();

        // A new record starts with the first PlantType preselected as position "0" plus its name,
        // which save later maps to that item's id; the PlantType list must not be empty here.
        if (id == 0) {
            ArrayList typeList = sp.getList("PlantType");
            PlantType type = (PlantType) typeList.get(0);
            sale.setCatId("0");
            sale.setCatName(type.getName());
            text_leixing.setText(sale.getCatName());
        }

        // Empty starting values let save detect a missing cover with isEmpty.
        sale.setCover("");
        sale.setThumbs("");
        initImgUploader();

        selectedTese = new ArrayList<>();
        initMultipleSwitchList("tese");
    }

    private void save() {
        // A copy is checked and mapped, so after a refused check the form keeps its positions.
        PlantSale sale = new Gson().fromJson(new Gson().toJson(this.sale), PlantSale.class);
        // True asks the server to create the record instead of updating it.
        boolean append = id == 0;
        ArrayList list;
        // The pickers store list positions; replace them with the item ids before sending
        if (!Pattern.matches("^\\d+$", sale.getAreaId())) {
            Util.alert(context, R.string.Info_Error_Area).show();
            return;
        } else {
            list = sp.getList("Area");
            // Positions are compared as strings, e.g. an areaId of "2" matches i = 2 and takes the
            // third Area's id and name; the other six pickers below follow the same pattern with
            // their own lists and alerts.
            for (int i = 0; i < list.size(); i++) {
                Area item = (Area) list.get(i);
                if (("" + i).equals(sale.getAreaId())) {
                    sale.setAreaId(item.getId());
                    sale.setAreaName(item.getName());
                    break;
                }
            }
        }

        if (!Pattern.matches("^\\d+$", sale.getJiegou())) {
            Util.alert(context, R.string.Info_Error_PlantConstruct).show();
            return;
        } else {
            list = sp.getList("PlantDecoration");
            for (int i = 0; i < list.size(); i++) {
                PlantDecoration item = (PlantDecoration) list.get(i);
                if (("" + i).equals(sale.getJiegou())) {
                    sale.setJiegou(item.getId());
                    sale.setJiegouName(item.getName());
                    break;
                }
            }
        }

        if (!Pattern.matches("^\\d+$", sale.getCatId())) {
            Util.alert(context, R.string.Info_Error_PlantType).show();
            return;
        } else {
            list = sp.getList("PlantType");
            for (int i = 0; i < list.size(); i++) {
                PlantType item = (PlantType) list.get(i);
                if (("" + i).equals(sale.getCatId())) {
                    sale.setCatId(item.getId());
                    sale.setCatName(item.getName());
                    break;
                }
            }
        }

        if (!Pattern.matches("^\\d+$", sale.getXinjiu())) {
            Util.alert(context, R.string.Info_Error_OldType).show();
            return;
        } else {
            list = sp.getList("OldType");
            for (int i = 0; i < list.size(); i++) {
                OldType item = (OldType) list.get(i);
                if (("" + i).equals(sale.getXinjiu())) {
                    sale.setXinjiu(item.getId());
                    sale.setXinjiuName(item.getName());
                    break;
                }
            }
        }

        if (!Pattern.matches("^\\d+$", sale.getLouceng())) {
            Util.alert(context, R.string.Info_Error_Levels).show();
            return;
        } else {
            list = sp.getList("PlantFloor");
            for (int i = 0; i < list.size(); i++) {
                PlantFloor item = (PlantFloor) list.get(i);
                if (("" + i).equals(sale.getLouceng())) {
                    sale.setLouceng(item.getId());
                    sale.setLoucengName(item.getName());
                    break;
                }
            }
        }

        if (!Pattern.matches("^\\d+$", sale.getPeidian())) {
            Util.alert(context, R.string.Info_Error_Power).show();
            return;
        } else {
            list = sp.getList("Power");
            for (int i = 0; i < list.size(); i++) {
                Power item = (Power) list.get(i);
                if (("" + i).equals(sale.getPeidian())) {
                    sale.setPeidian(item.getId());
                    sale.setPeidianName(item.getName());
                    break;
                }
            }
        }

        if (!Pattern.matches("^\\d+$", sale.getShitang())) {
            Util.alert(context, R.string.Info_Error_Restaurant).show();
            return;
        } else {
            list = sp.getList("Restaurant");
            for (int i = 0; i < list.size(); i++) {
                Restaurant item = (Restaurant) list.get(i);
                if (("" + i).equals(sale.getShitang())) {
                    sale.setShitang(item.getId());
                    sale.setShitangName(item.getName());
                    break;
                }
            }
        }

        if (!Pattern.matches("^\\d+$", sale.getXiaofang())) {
            Util.alert(context, R.string.Info_Error_FireControl).show();
            return;
        } else {
            list = sp.getList("FireControl");
            for (int i = 0; i < list.size(); i++) {
                FireControl item = (FireControl) list.get(i);
                if (("" + i).equals(sale.getXiaofang())) {
                    sale.setXiaofang(item.getId());
                    sale.setXiaofangName(item.getName());
                    break;
                }
            }
        }

        // The typed value is copied in first. The pattern needs a leading 1-9, optional further
        // digits and at most two decimals, so "120" and "35.5" pass, while "0.5", "012", "1.234"
        // and "" fail.
        sale.setHouseearm(text_mianji.getText().toString());
        if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", sale.getHouseearm())) {
            Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
            return;
        }

        // Same number rule as the area field; the next two fields and the price use it too.
        sale.setBgmj(text_bgmj.getText().toString());
        if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", sale.getBgmj())) {
            Util.alert(context, R.string.Info_Format_Bgmj).show();
            return;
        }

        sale.setSsmj(text_ssmj.getText().toString());
        if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", sale.getSsmj())) {
            Util.alert(context, R.string.Info_Format_Ssmj).show();
            return;
        }
        sale.setPrice(text_jiage.getText().toString());
        if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", sale.getPrice())) {
            Util.alert(context, R.string.Info_Error_PriceFormat).show();
            return;
        }

        // Still empty only if no cover was uploaded or loaded, given the empty value prepare sets.
        if (sale.getCover().isEmpty()) {
            Util.alert(context, R.string.Info_Error_Cover).show();
            return;
        }
        // The server gets paths without imgPrefix; a path that is already stripped stays
        // unchanged.
        sale.setCover(sale.getCover().replace(imgPrefix, ""));

        // The slider rows, in their order, are the photos saved.
        sale.setThumbs(String.join("|", rows).replace(imgPrefix, ""));
        if (sale.getThumbs().isEmpty()) {
            Util.alert(context, R.string.Info_Error_Thumb).show();
            return;
        }
        List<String> thumbs = Arrays.asList(sale.getThumbs().split("\\|"));
        for (int i = 0; i < thumbs.size(); i++) {
            thumbs.set(i, thumbs.get(i).replace(imgPrefix, ""));
        }

        // With no feature chip selected, the save stops.
        if (selectedTese.size() == 0) {
            Util.alert(context, R.string.Info_Error_Tese).show();
            return;
        }
        // List.toString gives "[3, 7]"; removing brackets and spaces leaves "3,7", which the title
        // loop below splits on commas.
        sale.setTese(selectedTese.toString().replaceAll("[\\[\\] ]", ""));

        if (text_summary.getText().toString().isEmpty()) {
            Util.alert(context, R.string.Info_Error_Content).show();
            return;
        }
        sale.setContent(text_summary.getText().toString());

        // The title is the area name, then each selected feature's name followed by a comma, then
        // the area figure and the price with their unit suffixes. For example, area "A", features
        // "X" and "Y", area 120 and price 35.5 give "AX,Y,120平米35.5万元". Ids not found in PlantTese
        // add nothing.
        StringBuilder title = new StringBuilder(sale.getAreaName());

        ArrayList plantTeseList = sp.getList("PlantTese");
        for (String item : Arrays.asList(sale.getTese().split(","))) {
            for (PlantTese tese : (ArrayList<PlantTese>) plantTeseList) {
                if (tese.getId().equals(item)) {
                    title.append(tese.getName()).append(",");
                    break;
                }
            }
        }

        title.append(sale.getHouseearm()).append("平米");
        title.append(sale.getPrice()).append("万元");

        String s = title.toString();
        sale.setTitle(s);

        // All ids and names come from the mapped copy; the type id and type name are fixed values,
        // the address is the area name and the cover is sent as the thumb.
        UpdatePlantForSellAction action = (UpdatePlantForSellAction) new UpdatePlantForSellAction()
                .setBgmj(sale.getBgmj())
                .setSsmj(sale.getSsmj())
                .setPeidian(sale.getPeidian())
                .setShitang(sale.getShitang())
                .setXiaofang(sale.getXiaofang())
                .setJiegou(sale.getJiegou())
                .setXinjiu(sale.getXinjiu())
                .setLouceng(sale.getLouceng())
                .setTese(sale.getTese())
                .setTypeId("1")
                .setTypeName("中介房源")
                .setCatId(sale.getCatId())
                .setCatName(sale.getCatName())
                .setTitle(s)
                .setAreaId(sale.getAreaId())
                .setAddress(sale.getAreaName())
                .setHouseearm(sale.getHouseearm())
                .setPrice(sale.getPrice())
                .setContent(sale.getContent())
                .setThumb(sale.getCover())
                .setThumbs(sale.getThumbs())
                .setId(sale.getSid())
                .setAppend(append);
        // The callback captures the local copy, so the caller receives ids and names, not
        // positions.
        OnActionResultListener<UpdatePlantForSellResult> listener = new OnActionResultListener<UpdatePlantForSellResult>() {
            public void setResult(UpdatePlantForSellResult object) {
                // A new record takes the id the server returned.
                if (sale.getSid().equals("0")) {
                    sale.setSid(object.getId());
                }
                // Thumbs are set to null before serializing, so Gson, which skips null fields by
                // default, leaves them out of the result JSON.
                sale.setThumbs(null);

                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                String json = gson.toJson(sale);

                bundle.putString(FormType.FOR_PLANT_SALE_DATA_KEY, json);

                Intent intent = new Intent();
                intent.putExtras(bundle);
                // FormActivity.this is required because the listener's own setResult method would
                // otherwise be called.
                FormActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
            }

            public void onError(Exception e) {
                BaseMessageLogger.showMessage(e.getMessage());
            }

            public void onError(Exception e, int tag) {
                processOnError(tag, e);
            }
        };
        business.request(this, action, listener);
    }

    /**
     * Only existing records are fetched; with id 0 the form stays as prepare left it. A successful
     * result goes to load.
     */
    private void init() {
        if (id == 0) {
            return;
        }
        LoadPlantForSellAction action = new LoadPlantForSellAction().setId(sid);
        OnActionResultListener<LoadPlantForSellResult> listener = new OnActionResultListener<LoadPlantForSellResult>() {
            public void setResult(LoadPlantForSellResult object) {
                PlantForSell info = object.getPlantForSell();
                load(info);
            }

            public void onError(Exception e) {
            }

            public void onError(Exception e, int tag) {
                processOnError(tag, e);
            }
        };
        business.request(this, action, listener);
    }

    /**
     * Copies the record into sale with ids as received; doUpdateUI then turns them into positions
     * and fills the views.
     */
    private void load(PlantForSell info) {
        sale.setAreaId(info.getAreaid());
        sale.setAreaName(info.getAreaname());

        sale.setJiegou(info.getJiegou());
        sale.setJiegouName(info.getJiegouname());

        sale.setCatId(info.getCatid());
        sale.setCatName(info.getCatname());

        sale.setXinjiu(info.getXinjiu());
        sale.setXinjiuName(info.getXinjiuname());

        sale.setLouceng(info.getLouceng());
        sale.setLoucengName(info.getLoucengname());

        sale.setPeidian(info.getPeidian());
        sale.setPeidianName(info.getPeidianname());

        sale.setShitang(info.getShitang());
        sale.setShitangName(info.getShitangname());

        sale.setXiaofang(info.getXiaofang());
        sale.setXiaofangName(info.getXiaofangname());

        sale.setHouseearm(info.getHouseearm());
        sale.setBgmj(info.getBgmj());
        sale.setSsmj(info.getSsmj());

        // The record's price is a number and is turned into text with Util.double2string for the
        // price field.
        sale.setPrice(Util.double2string(info.getTotalPrice()));

        sale.setCover(info.getThumb());
        // The thumbs list's toString, e.g. "[a.jpg, b.jpg]", becomes "a.jpg,b.jpg", which
        // doUpdateUI splits on commas.
        sale.setThumbs(info.getThumbs().toString().replaceAll("[\\[\\] ]", ""));

        sale.setTese(info.getTese());
        sale.setTeseName(info.getTesename());
        // selectedTese starts from the saved ids, so an untouched chip selection still passes
        // save's check.
        for (String item : Arrays.asList(info.getTese().split(","))) {
            selectedTese.add(item);
        }

        sale.setContent(info.getContent());

        doUpdateUI();
    }

    /**
     * Reverses save's mapping: each id is replaced by the index of the matching item in its list.
     * For example, an Area list whose third item has the saved id yields "2". An id with no match
     * is left as it was.
     */
    private void doUpdateUI() {
        ArrayList list;

        // Store list positions instead of ids so the pickers can preselect them
        list = sp.getList("Area");
        for (int i = 0; i < list.size(); i++) {
            Area item = (Area) list.get(i);
            if (item.getId().equals(sale.getAreaId())) {
                sale.setAreaId("" + i);
                break;
            }
        }

        list = sp.getList("PlantDecoration");
        for (int i = 0; i < list.size(); i++) {
            PlantDecoration item = (PlantDecoration) list.get(i);
            if (item.getId().equals(sale.getJiegou())) {
                sale.setJiegou("" + i);
                break;
            }
        }

        list = sp.getList("PlantType");
        for (int i = 0; i < list.size(); i++) {
            PlantType item = (PlantType) list.get(i);
            if (item.getId().equals(sale.getCatId())) {
                sale.setCatId("" + i);
                break;
            }
        }

        list = sp.getList("OldType");
        for (int i = 0; i < list.size(); i++) {
            OldType item = (OldType) list.get(i);
            if (item.getId().equals(sale.getXinjiu())) {
                sale.setXinjiu("" + i);
                break;
            }
        }

        list = sp.getList("PlantFloor");
        for (int i = 0; i < list.size(); i++) {
            PlantFloor item = (PlantFloor) list.get(i);
            if (item.getId().equals(sale.getLouceng())) {
                sale.setLouceng("" + i);
                break;
            }
        }

        list = sp.getList("Power");
        for (int i = 0; i < list.size(); i++) {
            Power item = (Power) list.get(i);
            if (item.getId().equals(sale.getPeidian())) {
                sale.setPeidian("" + i);
                break;
            }
        }

        list = sp.getList("Restaurant");
        for (int i = 0; i < list.size(); i++) {
            Restaurant item = (Restaurant) list.get(i);
            if (item.getId().equals(sale.getShitang())) {
                sale.setShitang("" + i);
                break;
            }
        }

        list = sp.getList("FireControl");
        for (int i = 0; i < list.size(); i++) {
            FireControl item = (FireControl) list.get(i);
            if (item.getId().equals(sale.getXiaofang())) {
                sale.setXiaofang("" + i);
                break;
            }
        }

        text_quyu.setText(sale.getAreaName());

        text_jiegou.setText(sale.getJiegouName());

        text_leixing.setText(sale.getCatName());

        text_xinjiu.setText(sale.getXinjiuName());

        text_louceng.setText(sale.getLoucengName());

        text_peidian.setText(sale.getPeidianName());
        text_shitang.setText(sale.getShitangName());
        text_xiaofang.setText(sale.getXiaofangName());

        text_mianji.setText(sale.getHouseearm());

        text_bgmj.setText(sale.getBgmj());
        text_ssmj.setText(sale.getSsmj());

        text_jiage.setText(sale.getPrice());

        // The image is loaded from the stored path before imgPrefix is removed from the saved
        // value.
        String cover = sale.getCover();
        ImageBusiness.load(context, cover, img_cover, false, 4.0F);
        sale.setCover(cover.replace(imgPrefix, ""));

        // Each comma item becomes a slider row and counts toward the cap. The thumbs field is then
        // rebuilt with '|' separators and without imgPrefix, e.g. P+"a.jpg",P+"b.jpg" gives
        // "a.jpg|b.jpg".
        List<String> thumbs = Arrays.asList(sale.getThumbs().split(","));
        usedThumbs = thumbs.size();
        sliderAdapter.itemAppend(thumbs, true);
        StringBuilder paths = new StringBuilder();
        for (String item : thumbs) {
            String path = item.replace(imgPrefix, "");
            if (paths.length() > 0) {
                paths.append("|");
            }
            paths.append(path);
        }
        sale.setThumbs(paths.toString());

        // Preselects the chips from the comma-separated id list.
        teseAdapter.setSelectedIds(sale.getTese());

        text_summary.setText(sale.getContent());
    }

    /**
     * Each of the seven fields opens the shared wheel picker on its own list. A choice stores the
     * position p as a string together with the item's name, and shows the name. setSelected passes
     * the current position so the wheel opens on it.
     */
    private void initSingleSwitchList() {

        View.OnClickListener listener = v -> {
            Util.closeKeyboard(context);
            ArrayList list = sp.getList("Area");
            wheelPicker.setCols(1).setTitle("请选择区域...").setList(list).setOnItemSelectedListener((p, row, col) -> {
                Area item = (Area) list.get(p);
                sale.setAreaId("" + p);
                sale.setAreaName(item.getName());
                text_quyu.setText(item.getName());
            }).setSelected(sale.getAreaId()).show();
        };
        text_quyu.setOnClickListener(listener);

        listener = v -> {
            Util.closeKeyboard(context);
            ArrayList list = sp.getList("PlantDecoration");
            wheelPicker.setCols(1).setTitle("请选择结构...").setList(list).setOnItemSelectedListener((p, row, col) -> {
                PlantDecoration item = (PlantDecoration) list.get(p);
                sale.setJiegou("" + p);
                sale.setJiegouName(item.getName());
                text_jiegou.setText(item.getName());
            }).setSelected(sale.getJiegou()).show();
        };
        text_jiegou.setOnClickListener(listener);

        listener = v -> {
            Util.closeKeyboard(context);
            ArrayList list = sp.getList("PlantType");
            wheelPicker.setCols(1).setTitle("请选择类型...").setList(list).setOnItemSelectedListener((p, row, col) -> {
                PlantType item = (PlantType) list.get(p);
                sale.setCatId("" + p);
                sale.setCatName(item.getName());
                text_leixing.setText(item.getName());
            }).setSelected(sale.getCatId()).show();
        };
        text_leixing.setOnClickListener(listener);

        listener = v -> {
            Util.closeKeyboard(context);
            ArrayList list = sp.getList("OldType");
            wheelPicker.setCols(1).setTitle("请选择新旧...").setList(list).setOnItemSelectedListener((p, row, col) -> {
                OldType item = (OldType) list.get(p);
                sale.setXinjiu("" + p);
                sale.setXinjiuName(item.getName());
                text_xinjiu.setText(item.getName());
            }).setSelected(sale.getXinjiu()).show();
        };
        text_xinjiu.setOnClickListener(listener);

        listener = v -> {
            Util.closeKeyboard(context);
            ArrayList list = sp.getList("PlantFloor");
            wheelPicker.setCols(1).setTitle("请选择楼层...").setList(list).setOnItemSelectedListener((p, row, col) -> {
                PlantFloor item = (PlantFloor) list.get(p);
                sale.setLouceng("" + p);
                sale.setLoucengName(item.getName());
                text_louceng.setText(item.getName());
            }).setSelected(sale.getLouceng()).show();
        };
        text_louceng.setOnClickListener(listener);

        listener = v -> {
            Util.closeKeyboard(context);
            ArrayList list = sp.getList("Power");
            wheelPicker.setCols(1).setTitle("请选择配电...").setList(list).setOnItemSelectedListener((p, row, col) -> {
                Power item = (Power) list.get(p);
                sale.setPeidian("" + p);
                sale.setPeidianName(item.getName());
                text_peidian.setText(item.getName());
            }).setSelected(sale.getPeidian()).show();
        };
        text_peidian.setOnClickListener(listener);

        listener = v -> {
            Util.closeKeyboard(context);
            ArrayList list = sp.getList("Restaurant");
            wheelPicker.setCols(1).setTitle("请选择食堂...").setList(list).setOnItemSelectedListener((p, row, col) -> {
                Restaurant item = (Restaurant) list.get(p);
                sale.setShitang("" + p);
                sale.setShitangName(item.getName());
                text_shitang.setText(item.getName());
            }).setSelected(sale.getShitang()).show();
        };
        text_shitang.setOnClickListener(listener);

        listener = v -> {
            Util.closeKeyboard(context);
            ArrayList list = sp.getList("FireControl");
            wheelPicker.setCols(1).setTitle("请选择消防...").setList(list).setOnItemSelectedListener((p, row, col) -> {
                FireControl item = (FireControl) list.get(p);
                sale.setXiaofang("" + p);
                sale.setXiaofangName(item.getName());
                text_xiaofang.setText(item.getName());
            }).setSelected(sale.getXiaofang()).show();
        };
        text_xiaofang.setOnClickListener(listener);
    }

    private void initSliderList() {
        // Vertical scrolling is turned off in the layout manager, so the slider list does not
        // scroll by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        img_slider.setLayoutManager(layoutManager);
        // rows is created here and shared with the adapter; save reads it when joining the photos.
        rows = new ArrayList<String>();

        sliderAdapter = new SliderAdapter(this, rows);
        img_slider.setAdapter(sliderAdapter);
    }

    /**
     * Only "tese" is handled; a later call is ignored once the adapter reports that it has been
     * created.
     */
    private void initMultipleSwitchList(String which) {
        if (which.equals("tese")) {
            if (teseAdapter != null && teseAdapter.isCreated()) {
                return;
            }
            ArrayList teseList = sp.getList("PlantTese");
            ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();
            list_tese.setLayoutManager(chipsLayoutManager);
            teseAdapter = new PlantTeseAdapter(context, teseList);
            list_tese.setAdapter(teseAdapter);
            ItemClickInterface listener = new ItemClickInterface() {
                public void onItemClick(View view, String item, String selected) {
                }

                public void onItemClick(View view, String item, ArrayList<String> selected) {
                    Util.closeKeyboard(context);
                    // The reference is replaced, not copied, so selectedTese becomes whatever list
                    // the adapter passes.
                    selectedTese = selected;
                }
            };
            teseAdapter.setOnItemClick(listener);
        }
    }

    /**
     * Callback for doUploadImage: length is the count that was requested, and paths is the
     * returned text, which the thumb handler splits on '|'.
     */
    private interface OnUploadReturnListener {
        public void onResult(int length, String paths);
    }

    /**
     * A cover tap uploads one image, stores its path without imgPrefix and adds the prefix only to
     * display it.
     */
    private void initImgUploader() {
        View.OnClickListener listener;
        listener = v -> {
            Util.closeKeyboard(context);
            OnUploadReturnListener doCallback = (length, paths) -> {
                sale.setCover(paths);
                ImageBusiness.load(context, imgPrefix + paths, img_cover, false, 4.0F);
            };
            doUploadImage(1, doCallback);
        };
        img_cover.setOnClickListener(listener);

        listener = v -> {
            Util.closeKeyboard(context);
            // Once all slots are used, the add is refused; otherwise the upload may return up to
            // the free slots, e.g. 6 used leaves 3.
            if (usedThumbs >= totalThumbs) {
                BaseMessageLogger.showMessage(R.string.Info_Error_Thumb_Max);
                return;
            }
            // Returned paths get imgPrefix before being appended as rows, and each one raises
            // usedThumbs; save rebuilds the thumbs field from rows.
            OnUploadReturnListener doCallback = (length, paths) -> {
                sale.setThumbs(paths);
                List<String> items = Arrays.asList(paths.split("\\|"));
                usedThumbs += items.size();
                for (int i = 0; i < items.size(); i++) {
                    items.set(i, imgPrefix + items.get(i));
                }
                sliderAdapter.itemAppend(items, true);
            };
            doUploadImage(totalThumbs - usedThumbs, doCallback);
        };
        img_slider_add.setOnClickListener(listener);
    }

    /**
     * Wraps the listener so the requested length comes back together with the paths; on failure
     * two messages are shown and the listener is not called.
     */
    private void doUploadImage(final int length, final OnUploadReturnListener listener) {
        UploadPictureResultListener callback = new UploadPictureResultListener() {
            public void onResult(String paths) {
                listener.onResult(length, paths);
            }

            public void onError(Exception e) {
                BaseMessageLogger.showMessage(R.string.InfoView_ThumbFailed);
                BaseMessageLogger.showMessage(e.getMessage());
            }
        };
        BusinessProvider.getActivityBusiness().uploadPicture(this, length, callback);
    }
}
