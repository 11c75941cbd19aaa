/*
 * Edits a for-sale property listing. onCreate runs prepare, which wires the views, pickers, chip
 * lists and photo uploaders; it then runs init, which fetches an existing listing when the numeric
 * id is nonzero. While the form is open, the shared HouseSale holds list-backed choices as picker
 * positions and room, hall and toilet as zero-based indexes. doUpdateUI turns loaded ids and
 * counts into that form, and save turns a copy back into ids and counts. save checks fields in a
 * fixed order and stops at the first failure with an alert; on success it returns the saved
 * listing as JSON to the caller and finishes.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.sale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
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
import lorralia.pomegranate.yixingagent.actions.LoadEstateForSellAction;
import lorralia.pomegranate.yixingagent.actions.LoadEstateForSellResult;
import lorralia.pomegranate.yixingagent.actions.UpdateEstateForSellAction;
import lorralia.pomegranate.yixingagent.actions.UpdateEstateForSellResult;
import lorralia.pomegranate.yixingagent.objects.Area;
import lorralia.pomegranate.yixingagent.objects.Community;
import lorralia.pomegranate.yixingagent.objects.Decoration;
import lorralia.pomegranate.yixingagent.objects.EstateFace;
import lorralia.pomegranate.yixingagent.objects.EstateForSell;
import lorralia.pomegranate.yixingagent.objects.EstateType;
import lorralia.pomegranate.yixingagent.objects.Peitao;
import lorralia.pomegranate.yixingagent.objects.Rights;
import lorralia.pomegranate.yixingagent.objects.Tese;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.ItemClickInterface;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.PeitaoAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.TeseAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.XiaoquAdapter;
import lorralia.pomegranate.yixingagent.view.common.v2.form.HouseSale;
import lorralia.pomegranate.yixingagent.view.v2.me.common.ControllerClickListener;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormBaseActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.common.SearchXiaoqu;
import lorralia.pomegranate.yixingagent.view.v2.me.common.SliderAdapter;
import lorralia.pomegranate.yixingagent.view.v2.me.common.WheelPicker;

public class FormActivity extends FormBaseActivity {

	/**
	 * Set to this activity in the constructor, so anonymous listeners and helpers can use it as
	 * their Context.
	 */
	private Context context;

	private ImageView doBackArrow;
	private TextView doBack;
	private Button formSaleReset;
	private Button formSaleSave;

	private WheelPicker wheelPicker;
	private SearchXiaoqu searchXiaoqu;

	private TextView text_quyu;
	private ImageView img_cover;
	private RecyclerView list_tese;
	private EditText text_jiage;
	private RecyclerView img_slider;
	private ImageView img_slider_add;
	private TextView text_xiaoqu;
	private TextView text_jishou;
	private EditText text_mianji;
	private TextView text_huxing;
	private RecyclerView list_peitao;
	private TextView text_leixing;
	private EditText text_louceng;
	private TextView text_chanquan;
	private TextView text_chaoxiang;
	private TextView text_zhuangxiu;
	private EditText text_summary;
	private Switch switchLow;
	private TextView switchTips;

	private ImageView icon_quyu;
	private ImageView icon_xiaoqu;
	private ImageView icon_jishou;
	private ImageView icon_huxing;
	private ImageView icon_leixing;
	private ImageView icon_chanquan;
	private ImageView icon_chaoxiang;
	private ImageView icon_zhuangxiu;

	/**
	 * Text form of the listing id from getId; it is sent as the request id and compared with "0"
	 * after saving.
	 */
	private String sid;
	/**
	 * Parsed from sid: 0 means a new listing that gets defaults in prepare, and any other value
	 * means init loads the listing from the server.
	 */
	private int id;
	/**
	 * Form state shared by every picker, watcher and uploader. Area, type, rights, facing,
	 * decoration and mine hold list positions, and room, hall and toilet hold zero-based indexes,
	 * until save maps a copy of it.
	 */
	private HouseSale sale;
	/**
	 * Number of photos in the slider. Uploads and loading raise it, slider deletes lower it, and
	 * it sets how many more photos the add button may request.
	 */
	private int usedThumbs = 0;
	/**
	 * Upper limit on slider photos; the add button requests totalThumbs minus usedThumbs pictures.
	 */
	private final int totalThumbs = 9;
	/**
	 * Names of the chosen facilities. The chip adapter's click callback replaces this list, and
	 * save joins it into a comma-separated string.
	 */
	private ArrayList<String> selectedPeitao;
	private ArrayList<String> selectedTese;

	private SliderAdapter sliderAdapter;
	/**
	 * Backing list handed to sliderAdapter; save joins this same list, in order, to build the
	 * thumbs value.
	 */
	private List<String> rows;

	public FormActivity() {
		super(0);
		context = this;
	}

	/**
	 * The layout must be set before prepare looks up views, and sale must exist before prepare
	 * writes defaults into it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_form);

		sid = getId();
		// A non-numeric id throws here before any view is bound.
		id = Integer.parseInt(sid);
		setType("sale");

		sale = new HouseSale();
		sale.setSid(sid);

		prepare();
		init();
	}

	private void prepare() {

		doBackArrow = (ImageView) findViewById(R.id.doBackArrow);
		doBack = (TextView) findViewById(R.id.doBack);
		formSaleReset = (Button) findViewById(R.id.formSaleReset);
		formSaleSave = (Button) findViewById(R.id.formSaleSave);

		// One listener shared by both back controls and the reset button, so reset leaves the form
		// without saving.
		View.OnClickListener do_back_listener = view -> onBackPressed();

		doBack.setOnClickListener(do_back_listener);
		doBackArrow.setOnClickListener(do_back_listener);
		formSaleReset.setOnClickListener(do_back_listener);
		formSaleSave.setOnClickListener(view -> save());

		text_quyu = (TextView) findViewById(R.id.sale_form_text_quyu);
		icon_quyu = (ImageView) findViewById(R.id.sale_form_icon_quyu);
		img_cover = (ImageView) findViewById(R.id.sale_form_img_cover);
		list_tese = (RecyclerView) findViewById(R.id.sale_form_list_tese);
		text_jiage = (EditText) findViewById(R.id.sale_form_text_jiage);
		img_slider = (RecyclerView) findViewById(R.id.sale_form_img_slider);
		img_slider_add = (ImageView) findViewById(R.id.sale_form_img_slider_add);
		text_xiaoqu = (TextView) findViewById(R.id.sale_form_text_xiaoqu);
		icon_xiaoqu = (ImageView) findViewById(R.id.sale_form_icon_xiaoqu);
		text_jishou = (TextView) findViewById(R.id.sale_form_text_jishou);
		icon_jishou = (ImageView) findViewById(R.id.sale_form_icon_jishou);
		text_mianji = (EditText) findViewById(R.id.sale_form_text_mianji);
		text_huxing = (TextView) findViewById(R.id.sale_form_text_huxing);
		icon_huxing = (ImageView) findViewById(R.id.sale_form_icon_huxing);
		list_peitao = (RecyclerView) findViewById(R.id.sale_form_list_peitao);
		text_leixing = (TextView) findViewById(R.id.sale_form_text_leixing);
		icon_leixing = (ImageView) findViewById(R.id.sale_form_icon_leixing);
		text_louceng = (EditText) findViewById(R.id.sale_form_text_louceng);
		text_summary = (EditText) findViewById(R.id.sale_form_text_summary);
		text_chanquan = (TextView) findViewById(R.id.sale_form_text_chanquan);
		icon_chanquan = (ImageView) findViewById(R.id.sale_form_icon_chanquan);
		text_chaoxiang = (TextView) findViewById(R.id.sale_form_text_chaoxiang);
		icon_chaoxiang = (ImageView) findViewById(R.id.sale_form_icon_chaoxiang);
		text_zhuangxiu = (TextView) findViewById(R.id.sale_form_text_zhuangxiu);
		icon_zhuangxiu = (ImageView) findViewById(R.id.sale_form_icon_zhuangxiu);

		wheelPicker = (WheelPicker) findViewById(R.id.wheelPicker);
		searchXiaoqu = (SearchXiaoqu) findViewById(R.id.searchXiaoqu);
		switchTips = (TextView) findViewById(R.id.sale_form_switch_low_tips);
		switchLow = (Switch) findViewById(R.id.sale_form_switch_low);

		// Slider row controls: delete also lowers usedThumbs so the add button's quota grows back,
		// while up and down only reorder rows.
		setControllerClick(new ControllerClickListener() {

			FormActivity self = FormActivity.this;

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

		initSliderList();
		initSearchXiaoqu();
		initSingleSwitchList();

		// Cover and thumbs start empty so that save's empty checks stop a form that has no photos.
		sale.setCover("");
		sale.setThumbs("");
		initImgUploader();

		selectedPeitao = new ArrayList<>();
		selectedTese = new ArrayList<>();

		// The adapters are built here because the new-listing branch below calls adjustPeitao and
		// teseAdapter, and both need them to exist.
		initMultipleSwitchList("peitao");
		initMultipleSwitchList("tese");

		// The low flag is stored as "1" or "0", and the tips line is shown only while the switch
		// is on.
		switchLow.setOnCheckedChangeListener((buttonView, isChecked) -> {
			sale.setLow(isChecked ? "1" : "0");
			switchTips.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		});

		// Each edit of the area field reaches adjustHuxing, which may pick a default layout from
		// the size.
		text_mianji.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				adjustHuxing();
			}
		});

		// New listing only; an existing listing is filled later through init, load and doUpdateUI.
		if (id == 0) {

			// Defaults are positions, not ids: "0" picks the first entry of each list, and the
			// entry's name fills the label.
			ArrayList<Area> areas = sp.getList("Area");

			sale.setAreaId("0");
			sale.setAreaName(areas.get(0).getName());
			text_quyu.setText(sale.getAreaName());

			ArrayList<EstateType> catList = sp.getList("EstateType");
			sale.setCatId("0");
			sale.setCatName(catList.get(0).getName());
			text_leixing.setText(sale.getCatName());

			ArrayList<EstateFace> chaoxiangList = sp.getList("EstateFace");
			sale.setChaoxiang("0");
			sale.setChaoxiangName(chaoxiangList.get(0).getName());
			text_chaoxiang.setText(sale.getChaoxiangName());

			ArrayList<Rights> chanquanList = sp.getList("Rights");
			// Rights defaults to position 2, the third entry, so that list needs at least three
			// items.
			sale.setChanquan("2");
			sale.setChanquanName(chanquanList.get(2).getName());
			text_chanquan.setText(sale.getChanquanName());

			adjustPeitao();

			// Default features are split on commas and copied into selectedTese, so save's
			// non-empty check passes without a tap, and the chips are highlighted to match.
			sale.setTese("采光好,适合居住,学区房");
			List<String> allTese = Arrays.asList(sale.getTese().split(","));
			for (String item : allTese) {
				selectedTese.add(item);
			}
			teseAdapter.setSelectedIds(sale.getTese());
		}
	}

	/**
	 * Suggests a layout from the entered area. It skips empty text, text equal to the stored area,
	 * and anything other than a positive number with at most two decimals and no leading zero, so
	 * "0.5" or "12." change nothing.
	 */
	private void adjustHuxing() {
		String areaText = text_mianji.getText().toString();
		if (areaText.isEmpty() || areaText.equals(sale.getHouseearm()) || !Pattern.matches("[1-9]\\d*(\\.[0-9]{1,2})?", areaText)) {
			return;
		}
		double val = Double.parseDouble(areaText);
		// Indexes are one below the shown counts. For example, 150 gives indexes 3, 2, 1 and the
		// label 4室3厅2卫.
		if (val > 140) {
			sale.setRoom("3");
			sale.setHall("2");
			sale.setToilet("1");
			text_huxing.setText("4室3厅2卫");
		} else if (val >= 100 && val <= 140) {
			sale.setRoom("2");
			sale.setHall("1");
			sale.setToilet("1");
			text_huxing.setText("3室2厅2卫");
		} else {
			sale.setRoom("1");
			sale.setHall("1");
			sale.setToilet("0");
			text_huxing.setText("2室2厅1卫");
		}
	}

	/**
	 * zhuangxiu holds a picker index here, so "0" means the first Decoration entry and clears
	 * peitao. Any other entry fills in 水,电,天然气. selectedPeitao and the adapter's highlights
	 * start afresh from that string.
	 */
	private void adjustPeitao() {
		// A new list is assigned rather than clearing the old one, so a list handed over by the
		// adapter's click callback is left untouched.
		selectedPeitao = new ArrayList<>();
		peitaoAdapter.clear();
		if (sale.getZhuangxiu().equals("0")) {
			sale.setPeitao("");
		} else {
			sale.setPeitao("水,电,天然气");
			List<String> allPeitao = Arrays.asList(sale.getPeitao().split(","));
			for (String item : allPeitao) {
				selectedPeitao.add(item);
			}
		}
		peitaoAdapter.setSelectedIds(sale.getPeitao());
	}

	/**
	 * Validates the form and maps it into an UpdateEstateForSellAction. Each failed check shows
	 * its own alert and returns before any request is sent.
	 */
	private void save() {
		// A copy is checked and mapped, so after a refused check the form keeps its positions.
		HouseSale sale = new Gson().fromJson(new Gson().toJson(this.sale), HouseSale.class);

		// The id decides whether the request is sent as an append (new) or as an update.
		boolean isCreate = id == 0;

		if (!Pattern.matches("^\\d+$", sale.getAreaId())) {
			Util.alert(context, R.string.Info_Error_Area).show();
			return;
		}

		// 选择器中保存的是下标，提交前换成实际的 id
		ArrayList<DbObject> areaList = sp.getList("Area");
		// Each position is compared as text with the stored value; for example, "2" matches the
		// third Area entry, which then supplies the real id and name.
		for (int i = 0; i < areaList.size(); i++) {
			DbObject area = areaList.get(i);
			if (("" + i).equals(sale.getAreaId())) {
				sale.setAreaId(area.getId());
				sale.setAreaName(area.getName());
				break;
			}
		}

		// The community id is set only by choosing a search result, so a form where none was
		// chosen fails here.
		if (!Pattern.matches("^\\d+$", sale.getHouseId())) {
			Util.alert(context, R.string.Info_Error_Community2).show();
			return;
		}

		if (!Pattern.matches("^\\d+$", sale.getCatId())) {
			Util.alert(context, R.string.Info_Error_EstateType).show();
			return;
		}

		ArrayList<DbObject> typeList = sp.getList("EstateType");
		for (int i = 0; i < typeList.size(); i++) {
			DbObject type = typeList.get(i);
			if (("" + i).equals(sale.getCatId())) {
				sale.setCatId(type.getId());
				sale.setCatName(type.getName());
				break;
			}
		}

		// Mine must be exactly "0" or "1", the positions of the two 手 entries.
		if (!Pattern.matches("^[01]$", sale.getMine())) {
			Util.alert(context, R.string.Info_Error_Mine).show();
			return;
		}

		// Area and price are read from their fields here rather than from state; both must be a
		// positive number with up to two decimals and no leading zero.
		sale.setHouseearm(text_mianji.getText().toString());
		if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", sale.getHouseearm())) {
			Util.alert(context, R.string.Info_Error_AreaSizeFormat).show();
			return;
		}

		sale.setPrice(text_jiage.getText().toString());
		if (!Pattern.matches("^[1-9]\\d*(\\.[0-9]{1,2})?$", sale.getPrice())) {
			Util.alert(context, R.string.Info_Error_PriceFormat).show();
			return;
		}

		sale.setFloor1(text_louceng.getText().toString());
		sale.setFloor2("1");
		// Floors accept a positive whole number with an optional .5 or .0, such as 3 or 3.5; the
		// second floor value is fixed at 1.
		if (!Pattern.matches("[1-9]\\d*(\\.5|\\.0)?", sale.getFloor1())) {
			Util.alert(context, R.string.Info_Format_Level).show();
			return;
		}

		sale.setBalcony("1"); //默认有阳台
		// Indexes 0 to 7 cover the eight picker entries 1 to 8 of each column.
		if (!Pattern.matches("^[0-7]$", sale.getRoom())
                || !Pattern.matches("^[0-7]$", sale.getHall())
                || !Pattern.matches("^[0-7]$", sale.getToilet())) {
			Util.alert(context, R.string.Info_Error_EstateStructure2).show();
			return;
		}

		if (!Pattern.matches("^\\d+$", sale.getChanquan())) {
			Util.alert(context, R.string.Info_Error_Cqxz).show();
			return;
		}

		ArrayList<DbObject> rightsList = sp.getList("Rights");
		for (int i = 0; i < rightsList.size(); i++) {
			DbObject rights = rightsList.get(i);
			if (("" + i).equals(sale.getChanquan())) {
				sale.setChanquan(rights.getId());
				sale.setChanquanName(rights.getName());
				break;
			}
		}

		if (!Pattern.matches("^\\d+$", sale.getChaoxiang())) {
			Util.alert(context, R.string.Info_Error_EstateFace).show();
			return;
		}

		ArrayList<DbObject> faceList = sp.getList("EstateFace");
		for (int i = 0; i < faceList.size(); i++) {
			DbObject face = faceList.get(i);
			if (("" + i).equals(sale.getChaoxiang())) {
				sale.setChaoxiang(face.getId());
				sale.setChaoxiangName(face.getName());
				break;
			}
		}

		if (!Pattern.matches("^\\d+$", sale.getZhuangxiu())) {
			Util.alert(context, R.string.Info_Error_Decoration).show();
			return;
		}

		ArrayList<DbObject> decorationList = sp.getList("Decoration");
		for (int i = 0; i < decorationList.size(); i++) {
			DbObject decoration = decorationList.get(i);
			if (("" + i).equals(sale.getZhuangxiu())) {
				sale.setZhuangxiu(decoration.getId());
				sale.setZhuangxiuName(decoration.getName());
				break;
			}
		}

		if (sale.getCover().isEmpty()) {
			Util.alert(context, R.string.Info_Error_Cover).show();
			return;
		}
		// The image base prefix is removed so that only the stored path is sent.
		sale.setCover(sale.getCover().replace(imgPrefix, ""));

		// The slider rows, in their order, are the photos saved.
		sale.setThumbs(String.join("|", rows).replace(imgPrefix, ""));
		// An empty slider joins to an empty string and is refused here.
		if (sale.getThumbs().isEmpty()) {
			Util.alert(context, R.string.Info_Error_Thumb).show();
			return;
		}

		List<String> thumbs = Arrays.asList(sale.getThumbs().split("\\|"));
		for (int i = 0; i < thumbs.size(); i++) {
			String thumb = thumbs.get(i);
			thumb = thumb.replace(imgPrefix, "");
			thumbs.set(i, thumb);
		}

		if (selectedPeitao.size() == 0) {
			Util.alert(context, R.string.Info_Error_Peitao).show();
			return;
		}

		// ArrayList.toString gives "[水, 电]", and removing brackets and spaces leaves "水,电"; any
		// space inside a name is removed as well.
		sale.setPeitao(selectedPeitao.toString().replaceAll("[\\[\\] ]", ""));

		if (selectedTese.size() == 0) {
			Util.alert(context, R.string.Info_Error_Tese).show();
			return;
		}

		sale.setTese(selectedTese.toString().replaceAll("[\\[\\] ]", ""));

		if (text_summary.getText().toString().isEmpty()) {
			Util.alert(context, R.string.Info_Error_Content).show();
			return;
		}

		sale.setContent(text_summary.getText().toString());
		// The address is the area name, a comma and space, then the community name.
		sale.setAddress(sale.getAreaName() + ", " + sale.getHouseName());
		// Indexes go back to counts here, after validation; for example, a room index of 2 is sent
		// as 3.
		sale.setRoom("" + (Integer.parseInt(sale.getRoom()) + 1));
		sale.setHall("" + (Integer.parseInt(sale.getHall()) + 1));
		sale.setToilet("" + (Integer.parseInt(sale.getToilet()) + 1));

		// The title joins community name, layout counts, one balcony, facing name and price. For
		// example, rooms 3, halls 2, toilets 1 and price 120 give "<name>3室2厅1卫1阳台<facing>120万元".
		StringBuilder titleBuilder = new StringBuilder(sale.getHouseName());
		titleBuilder.append(sale.getRoom()).append("室");
		titleBuilder.append(sale.getHall()).append("厅");
		titleBuilder.append(sale.getToilet()).append("卫");
		titleBuilder.append(sale.getBalcony()).append("阳台");
		titleBuilder.append(sale.getChaoxiangName());
		titleBuilder.append(sale.getPrice()).append("万元");

		sale.setTitle(titleBuilder.toString());

		// House year, type id and type name are fixed values in every request.
		UpdateEstateForSellAction action = new UpdateEstateForSellAction();
		action.setLow(sale.getLow())
		.setMine(sale.getMine())

		.setPeitao(sale.getPeitao())
		.setFyts(sale.getTese())
		.setFix(sale.getZhuangxiu())

		.setHouseName(sale.getHouseName())
		.setHouseId(sale.getHouseId())
		.setRoom(sale.getRoom())
		.setHall(sale.getHall())
		.setToilet(sale.getToilet())
		.setBalcony(sale.getBalcony())
		.setHouseyear("0")
		.setFloor1(sale.getFloor1())
		.setFloor2(sale.getFloor2())
		.setCqxz(sale.getChanquan())
		.setToward(sale.getChaoxiang())

		.setTypeId("1")
		.setTypeName("中介房源")
		.setTitle(sale.getTitle())
		.setAreaId(sale.getAreaId())
		.setAddress(sale.getAddress())
		.setCatId(sale.getCatId())
		.setCatName(sale.getCatName())
		.setHouseearm(sale.getHouseearm())
		.setPrice(sale.getPrice())
		.setContent(sale.getContent())
		.setThumb(sale.getCover())
		.setThumbs(sale.getThumbs())
		.setId(sale.getSid())
		.setAppend(isCreate)
		;

		// Inside these callbacks, sale is the mapped local copy, so the result carries ids and
		// counts rather than picker positions.
		OnActionResultListener<UpdateEstateForSellResult> listener = new OnActionResultListener<UpdateEstateForSellResult>() {
			@Override
			public void setResult(UpdateEstateForSellResult result) {
				FormActivity self = FormActivity.this;
				// A new listing takes the id returned by the server so the caller receives it.
				if (sale.getSid().equals("0")) {
					// 新增
					sale.setSid(result.getId());
				}
				// Thumbs are cleared before the listing is serialized, so the returned JSON leaves
				// them out.
				sale.setThumbs(null);

				Bundle bundle = new Bundle();
				bundle.putString(FormType.FOR_SALE_DATA_KEY, new Gson().toJson(sale));

				Intent intent = new Intent();
				intent.putExtras(bundle);

				// The caller reads the listing from the result Intent under FOR_SALE_DATA_KEY.
				self.setResult(Activity.RESULT_OK, intent);
				finish();
			}

			@Override
			public void onError(Exception ex) {
				BaseMessageLogger.showMessage(ex.getMessage());
			}

			@Override
			public void onError(Exception ex, int count) {
				processOnError(count, ex);
			}
		};
		business.request(this, action, listener);
	}

	/**
	 * Fetches an existing listing and hands it to load; a new listing (id 0) needs no request.
	 */
	private void init() {

		if (id == 0) {
			return;
		}

		LoadEstateForSellAction action = new LoadEstateForSellAction();
		action.setId(sid);

		OnActionResultListener<LoadEstateForSellResult> listener = new OnActionResultListener<LoadEstateForSellResult>() {
			@Override
			public void setResult(LoadEstateForSellResult result) {
				EstateForSell item = result.getEstateForSell();
				load(item);
			}

			@Override
			public void onError(Exception ex) {
			}

			@Override
			public void onError(Exception ex, int count) {
				processOnError(count, ex);
			}
		};
		business.request(this, action, listener);
	}

	/**
	 * Copies the server listing into sale using ids and counts, then calls doUpdateUI, which
	 * converts them and fills the views.
	 */
	private void load(EstateForSell item) {
		sale.setLow(item.getLow());
		sale.setAreaId(item.getAreaid());
		sale.setAreaName(item.getAreaname());
		sale.setHouseId(item.getHouseid());
		sale.setHouseName(item.getHousename());
		sale.setCatId(item.getCatid());
		sale.setCatName(item.getCatname());
		sale.setMine(item.getMine());
		// The mine label is built from the value itself; for example, "1" becomes "1手", matching
		// the picker's names.
		sale.setMineName(item.getMine() + "手");

		sale.setHouseearm(item.getHouseearm());
		// The total price comes as a double and is turned into text by Util.double2string so it
		// fits the price field.
		sale.setPrice(Util.double2string(item.getTotalPrice()));
		sale.setFloor1(item.getFloor1());
		// Counts are stored here and become zero-based indexes in doUpdateUI only after the label
		// is drawn.
		sale.setRoom("" + item.getRoomCount());
		sale.setHall("" + item.getHallCount());
		sale.setToilet("" + item.getToiletCount());

		sale.setChanquan(item.getCqxz());
		sale.setChanquanName(item.getCqxzname());
		sale.setChaoxiang(item.getToward());
		sale.setChaoxiangName(item.getTowardname());

		sale.setZhuangxiu(item.getFix());
		sale.setZhuangxiuName(item.getFixname());
		sale.setCover(item.getThumb());
		// The thumbs list's string form, such as "[a, b]", becomes "a,b" once brackets and spaces
		// are removed; doUpdateUI splits it on commas.
		sale.setThumbs(item.getThumbs().toString().replaceAll("[\\[\\] ]", ""));
		sale.setPeitao(item.getPeitao());

		// The server's comma-separated facilities and features fill the selection lists that save
		// checks and sends.
		for (String peitao : Arrays.asList(item.getPeitao().split(","))) {
			selectedPeitao.add(peitao);
		}

		sale.setTese(item.getFyts());
		for (String tese : Arrays.asList(item.getFyts().split(","))) {
			selectedTese.add(tese);
		}

		sale.setContent(item.getContent());
		sale.setAddress(item.getAddress());

		doUpdateUI();
	}

	/**
	 * Turns loaded ids into picker positions, shows every field, fills the slider and sets the
	 * chip highlights and the low switch.
	 */
	private void doUpdateUI() {
		// 将服务端返回的 id 换成选择器中的下标
		ArrayList<Area> areas = sp.getList("Area");
		// Each list is searched for the entry whose id equals the loaded id, and the id is
		// replaced by that entry's position.
		for (int i = 0; i < areas.size(); i++) {
			Area area = areas.get(i);
			if (area.getId().equals(sale.getAreaId())) {
				sale.setAreaId(i + "");
				break;
			}
		}

		ArrayList<EstateType> catList = sp.getList("EstateType");
		for (int i = 0; i < catList.size(); i++) {
			EstateType type = catList.get(i);
			if (type.getId().equals(sale.getCatId())) {
				sale.setCatId(i + "");
				break;
			}
		}

		ArrayList<Rights> rightsList = sp.getList("Rights");
		for (int i = 0; i < rightsList.size(); i++) {
			Rights rights = rightsList.get(i);
			if (rights.getId().equals(sale.getChanquan())) {
				sale.setChanquan(i + "");
				break;
			}
		}

		ArrayList<EstateFace> faceList = sp.getList("EstateFace");
		for (int i = 0; i < faceList.size(); i++) {
			EstateFace face = faceList.get(i);
			if (face.getId().equals(sale.getChaoxiang())) {
				sale.setChaoxiang(i + "");
				break;
			}
		}

		// The decoration becomes a position too; adjustPeitao reads it as one later, where "0"
		// means the first entry.
		ArrayList<Decoration> decorationList = sp.getList("Decoration");
		for (int i = 0; i < decorationList.size(); i++) {
			Decoration decoration = decorationList.get(i);
			if (decoration.getId().equals(sale.getZhuangxiu())) {
				sale.setZhuangxiu(i + "");
				break;
			}
		}

		text_quyu.setText(sale.getAreaName());
		text_xiaoqu.setText(sale.getHouseName());

		text_leixing.setText(sale.getCatName());

		text_jishou.setText(sale.getMineName());
		// Setting this text fires the watcher installed in prepare; adjustHuxing leaves the loaded
		// room, hall and toilet alone because the text equals the loaded area.
		text_mianji.setText(sale.getHouseearm());
		text_jiage.setText(sale.getPrice());
		text_louceng.setText(sale.getFloor1());

		// The label uses the loaded counts first; the next lines then lower each count by one into
		// the picker's zero-based indexes, so 3 rooms become "2".
		text_huxing.setText(sale.getRoom() + "室" + sale.getHall() + "厅" + sale.getToilet() + "卫");
		sale.setRoom("" + (Integer.parseInt(sale.getRoom()) - 1));
		sale.setHall("" + (Integer.parseInt(sale.getHall()) - 1));
		sale.setToilet("" + (Integer.parseInt(sale.getToilet()) - 1));

		text_chanquan.setText(sale.getChanquanName());
		text_chaoxiang.setText(sale.getChaoxiangName());

		text_zhuangxiu.setText(sale.getZhuangxiuName());

		// The cover is shown using the value from the server and then stored with the prefix
		// removed, the form save expects.
		String imgUrl = sale.getCover();
		ImageBusiness.load(context, imgUrl, img_cover, false, 4);

		imgUrl = imgUrl.replace(imgPrefix, "");
		sale.setCover(imgUrl);

		// Each comma-separated photo becomes one slider row, and usedThumbs starts at that count
		// so the remaining quota is correct.
		List<String> thumbs = Arrays.asList(sale.getThumbs().split(","));

		usedThumbs = thumbs.size();
		sliderAdapter.itemAppend(thumbs, true);

		// Thumbs are rebuilt pipe-joined with the prefix removed; for example, "p/a,p/b" with
		// prefix "p/" becomes "a|b".
		StringBuilder joinedThumbs = new StringBuilder();
		for (String thumb : thumbs) {
			String row = thumb.replace(imgPrefix, "");
			if (joinedThumbs.length() > 0) {
				joinedThumbs.append("|");
			}
			joinedThumbs.append(row);
		}
		sale.setThumbs(joinedThumbs.toString());

		peitaoAdapter.setSelectedIds(sale.getPeitao());
		teseAdapter.setSelectedIds(sale.getTese());

		text_summary.setText(sale.getContent());

		// Setting the switch also runs its listener, which writes the same low value again; the
		// visibility line below gives the same result.
		switchLow.setChecked(sale.getLow().equals("1"));
		switchTips.setVisibility(sale.getLow().equals("1") ? View.VISIBLE : View.GONE);
	}

	/**
	 * Wires the community search panel. Typing queries the server, and choosing a result sets the
	 * community id and name used by save.
	 */
	private void initSearchXiaoqu() {

		SearchXiaoqu.SearchXiaoquOnTextAfterChangedListener listener = new SearchXiaoqu.SearchXiaoquOnTextAfterChangedListener() {

			FormActivity self = FormActivity.this;

			@Override
			public void onTextAfterChanged(Editable s) {
				// Searches run only for 1 to 32 characters; empty or longer text sends no request.
				if (s.length() >= 1 && s.length() <= 32) {
					requestHelper.getAreaBySearch(s.toString(), new OnActionResultListener() {
						@Override
						public void setResult(JsonResult result) {
							ArrayList<Community> list = ((GetCommunityListResult) result).getCommunityList();
							// Every response builds a new adapter for the panel, replacing the
							// previous results.
							XiaoquAdapter adapter = new XiaoquAdapter(self.context, list);
							searchXiaoqu.refreshList(adapter);
							XiaoquAdapter.ItemClickInterface inter = new XiaoquAdapter.ItemClickInterface() {
								@Override
								public void onItemClick(View itemView, String id, String name, int position) {
									Util.closeKeyboard(self.context);
									text_xiaoqu.setText(name);
									sale.setHouseId(id);
									sale.setHouseName(name);
									searchXiaoqu.hide();
								}
							};
							adapter.setOnItemClick(inter);
						}

						@Override
						public void onError(Exception ex) {
						}

						@Override
						public void onError(Exception ex, int count) {
							// After a counted error the panel is emptied so stale results are not
							// shown.
							XiaoquAdapter adapter = new XiaoquAdapter(self.context, new ArrayList<>());
							searchXiaoqu.refreshList(adapter);
							processOnError(count, ex);
						}
					});
				}
			}
		};

		ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();

		searchXiaoqu
		.setLayoutManager(chipsLayoutManager)
		.setOnTextAfterChangedListener(listener)
		;

		text_xiaoqu.setOnClickListener(view -> {
			Util.closeKeyboard(context);
			searchXiaoqu.show();
		});
	}

	/**
	 * Binds each single-choice field to the shared wheel picker. Every picker stores the chosen
	 * position as text, plus the entry's name, and opens on the current position.
	 */
	private void initSingleSwitchList() {

		text_quyu.setOnClickListener(view -> {
			Util.closeKeyboard(context);
			ArrayList<DbObject> list = sp.getList("Area");
			wheelPicker
					.setCols(1)
					.setTitle("请选择区域...")
					.setList(list)
					.setOnItemSelectedListener(new WheelPicker.WheelPickerOnItemSelectedListener() {
						@Override
						public void onItemSelected(int index, int n, int m) {
							Area area = (Area) list.get(index);
							sale.setAreaId(index + "");
							sale.setAreaName(area.getName());
							text_quyu.setText(area.getName());
						}
					})
					.setSelected(sale.getAreaId())
					.show()
			;
		});

		text_leixing.setOnClickListener(view -> {
			Util.closeKeyboard(context);
			ArrayList<DbObject> list = sp.getList("EstateType");
			wheelPicker
					.setCols(1)
					.setTitle("请选择类型...")
					.setList(list)
					.setOnItemSelectedListener(new WheelPicker.WheelPickerOnItemSelectedListener() {
						@Override
						public void onItemSelected(int index, int n, int m) {
							DbObject type = list.get(index);
							sale.setCatId(index + "");
							sale.setCatName(type.getName());
							text_leixing.setText(type.getName());
						}
					})
					.setSelected(sale.getCatId())
					.show()
			;
		});

		text_jishou.setOnClickListener(view -> {
			Util.closeKeyboard(context);

			// The two entries are built in place with ids equal to their positions, so mine "0" or
			// "1" works as both.
			ArrayList<DbObject> list = new ArrayList<>();
			{
				DbObject item = new DbObject();
				item.setId("0");
				item.setName("0手");
				list.add(item);
			}
			{
				DbObject item = new DbObject();
				item.setId("1");
				item.setName("1手");
				list.add(item);
			}

			wheelPicker
					.setCols(1)
					.setTitle("请选择几手...")
					.setList(list)
					.setOnItemSelectedListener(new WheelPicker.WheelPickerOnItemSelectedListener() {
						@Override
						public void onItemSelected(int index, int n, int m) {
							DbObject item = list.get(index);
							sale.setMine(index + "");
							sale.setMineName(item.getName());
							text_jishou.setText(item.getName());
						}
					})
					.setSelected(sale.getMine())
					.show()
			;
		});

		text_huxing.setOnClickListener(view -> {
			Util.closeKeyboard(context);

			// Each column offers 1 to 8, and the picker reports zero-based indexes.
			ArrayList<DbObject> listCol1 = new ArrayList<>();
			for (int i = 1; i <= 8; i++) {
				DbObject item = new DbObject();
				item.setId("" + i);
				item.setName(i + "室");
				listCol1.add(item);
			}

			ArrayList<DbObject> listCol2 = new ArrayList<>();
			for (int i = 1; i <= 8; i++) {
				DbObject item = new DbObject();
				item.setId("" + i);
				item.setName(i + "厅");
				listCol2.add(item);
			}

			ArrayList<DbObject> listCol3 = new ArrayList<>();
			for (int i = 1; i <= 8; i++) {
				DbObject item = new DbObject();
				item.setId("" + i);
				item.setName(i + "卫");
				listCol3.add(item);
			}

			wheelPicker
					.setCols(3)
					.setTitle("请选择户型...")
					.setList(listCol1, listCol2, listCol3)
					.setOnItemSelectedListener(new WheelPicker.WheelPickerOnItemSelectedListener() {
						@Override
						public void onItemSelected(int index1, int index2, int index3) {
							// Indexes are stored as they are; for example, choosing 3室2厅1卫 stores
							// "2", "1" and "0".
							sale.setRoom("" + index1);
							sale.setHall("" + index2);
							sale.setToilet("" + index3);

							// The label adds one to each index to show counts.
							text_huxing.setText((index1 + 1) + "室" + (index2 + 1) + "厅" + (index3 + 1) + "卫");
						}
					})
					.setSelected(sale.getRoom(), sale.getHall(), sale.getToilet())
					.show();
		});

		text_chanquan.setOnClickListener(view -> {
			Util.closeKeyboard(context);
			ArrayList<DbObject> list = sp.getList("Rights");
			wheelPicker
					.setCols(1)
					.setTitle("请选择产证...")
					.setList(list)
					.setOnItemSelectedListener(new WheelPicker.WheelPickerOnItemSelectedListener() {
						@Override
						public void onItemSelected(int index1, int index2, int index3) {
							Rights rights = (Rights) list.get(index1);
							sale.setChanquan(index1 + "");
							sale.setChanquanName(rights.getName());
							text_chanquan.setText(rights.getName());
						}
					})
					.setSelected(sale.getChanquan())
					.show();
		});

		text_chaoxiang.setOnClickListener(view -> {
			Util.closeKeyboard(context);

			ArrayList<DbObject> list = sp.getList("EstateFace");
			wheelPicker
					.setCols(1)
					.setTitle("请选择朝向...")
					.setList(list)
					.setOnItemSelectedListener(new WheelPicker.WheelPickerOnItemSelectedListener() {
						@Override
						public void onItemSelected(int index1, int index2, int index3) {
							EstateFace face = (EstateFace) list.get(index1);
							sale.setChaoxiang(index1 + "");
							sale.setChaoxiangName(face.getName());
							text_chaoxiang.setText(face.getName());
						}
					})
					.setSelected(sale.getChaoxiang())
					.show();
		});

		text_zhuangxiu.setOnClickListener(view -> {
			Util.closeKeyboard(context);

			ArrayList<DbObject> list = sp.getList("Decoration");
			wheelPicker
					.setCols(1)
					.setTitle("请选择装修...")
					.setList(list)
					.setOnItemSelectedListener(new WheelPicker.WheelPickerOnItemSelectedListener() {
						@Override
						public void onItemSelected(int index1, int index2, int index3) {
							Decoration decoration = (Decoration) list.get(index1);
							// Changing the decoration resets the facilities through adjustPeitao,
							// wiping any chips the user had picked.
							sale.setZhuangxiu(index1 + "");
							sale.setZhuangxiuName(decoration.getName());
							text_zhuangxiu.setText(decoration.getName());

							adjustPeitao();
						}
					})
					.setSelected(sale.getZhuangxiu())
					.show();
		});
	}

	/**
	 * Sets up the photo slider with a vertical list that never scrolls itself, backed by rows.
	 */
	private void initSliderList() {

		// 设置RecyclerView管理器
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
			@Override
			public boolean canScrollVertically() {
				//禁止RecyclerView上下滑动
				return false;
			}
		};
		img_slider.setLayoutManager(layoutManager);

		rows = new ArrayList<>();
		sliderAdapter = new SliderAdapter(this, rows);
		img_slider.setAdapter(sliderAdapter);
	}

	/**
	 * Callback for doUploadImage: count is the number of pictures requested, and value is the
	 * uploader's result string.
	 */
	private interface OnUploadReturnListener {
		public void onResult(int count, String value);
	}

	/**
	 * Created by initMultipleSwitchList in prepare, before adjustPeitao or doUpdateUI use them.
	 */
	private PeitaoAdapter peitaoAdapter;
	private TeseAdapter teseAdapter;

	/**
	 * Builds the facility or feature chip list for the given type; any other type string does
	 * nothing.
	 */
	private void initMultipleSwitchList(String type) {

		if (type.equals("peitao")) {
			// An existing adapter that reports itself created is kept, so a repeat call does not
			// rebuild it.
			if (peitaoAdapter == null || !peitaoAdapter.isCreated()) {
				ArrayList<Peitao> list = sp.getList("Peitao");

				ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();

				list_peitao.setLayoutManager(chipsLayoutManager);
				peitaoAdapter = new PeitaoAdapter(context, list);
				list_peitao.setAdapter(peitaoAdapter);
				peitaoAdapter.setOnItemClick(new ItemClickInterface() {
					@Override
					public void onItemClick(View view, String id, String name) {
					}

					@Override
					public void onItemClick(View view, String id, ArrayList<String> ids) {
						Util.closeKeyboard(context);
						// The adapter's list of chosen ids replaces the selection, and save reads
						// that list.
						selectedPeitao = ids;
					}
				});
			}
		}

		if (type.equals("tese")) {
			if (teseAdapter == null || !teseAdapter.isCreated()) {
				ArrayList<Tese> list = sp.getList("Tese");

				ChipsLayoutManager chipsLayoutManager = getChipsLayoutManager();

				list_tese.setLayoutManager(chipsLayoutManager);
				teseAdapter = new TeseAdapter(context, list);
				list_tese.setAdapter(teseAdapter);
				teseAdapter.setOnItemClick(new ItemClickInterface() {
					@Override
					public void onItemClick(View view, String id, String name) {
					}

					@Override
					public void onItemClick(View view, String id, ArrayList<String> ids) {
						Util.closeKeyboard(context);
						// Same as facilities: the adapter's current id list becomes the feature
						// selection.
						selectedTese = ids;
					}
				});
			}
		}
	}

	/**
	 * Wires the cover picker (one picture) and the slider add button (up to the remaining quota).
	 */
	private void initImgUploader() {

		img_cover.setOnClickListener(view -> {
			Util.closeKeyboard(context);

			// The cover requests a single picture and replaces any earlier cover.
			doUploadImage(1, new OnUploadReturnListener() {

				FormActivity self = FormActivity.this;

				@Override
				public void onResult(int count, String path) {
					// The cover is stored without the prefix and shown with it.
					self.sale.setCover(path);
					ImageBusiness.load(self.context, self.imgPrefix + path, self.img_cover, false, 4);
				}
			});
		});

		img_slider_add.setOnClickListener(view -> {
			Util.closeKeyboard(context);

			// When nine photos are already in the slider, no upload starts.
			if (usedThumbs >= totalThumbs) {
				BaseMessageLogger.showMessage(R.string.Info_Error_Thumb_Max);
				return;
			}

			// For example, with 4 photos present at most 5 more are requested.
			int count = totalThumbs - usedThumbs;

			doUploadImage(count, new OnUploadReturnListener() {

				FormActivity self = FormActivity.this;

				@Override
				public void onResult(int count, String path) {
					// save rebuilds thumbs from the slider rows, so this value does not reach the
					// request.
					self.sale.setThumbs(path);

					// Several uploaded paths arrive joined by "|"; for example, "a|b" adds two
					// rows and raises usedThumbs by 2.
					List<String> paths = Arrays.asList(path.split("\\|"));
					self.usedThumbs += paths.size();
					for (int i = 0; i < paths.size(); i++) {
						String row = paths.get(i);
						// Rows hold full prefixed paths; save removes the prefix again when
						// joining them.
						paths.set(i, self.imgPrefix + row);
					}

					self.sliderAdapter.itemAppend(paths, true);
				}
			});
		});
	}

	/**
	 * Passes the requested picture count to the activity business uploader and forwards its result
	 * string, with that count, to the given listener.
	 */
	private void doUploadImage(int count, OnUploadReturnListener listener) {
		BusinessProvider.getActivityBusiness().uploadPicture(this, count, new UploadPictureResultListener() {
			@Override
			public void onResult(String result) {
				listener.onResult(count, result);
			}

			@Override
			public void onError(Exception ex) {
				// A failed upload shows a general failure message, then the exception's own
				// message.
				BaseMessageLogger.showMessage(R.string.InfoView_ThumbFailed);
				BaseMessageLogger.showMessage(ex.getMessage());
			}
		});
	}
}
