/*
 * Runs a mortgage calculator screen. The user picks a loan type: 1 is commercial only, 2 is
 * housing provident fund only, and 3 is both. They then enter amounts and choose terms and rates,
 * and the screen shows monthly payments, total interest and a month-by-month table. initView binds
 * the views and picker listeners and restores every label from indexes kept in the LoanCalculator
 * instance, so earlier choices reappear. The save button runs ready(), which validates the fields,
 * stores amounts and month counts in that instance, calls loan() once per active loan and passes
 * the results to display(). display() fills the summary and a RecyclerView whose Adapter shows one
 * row per per-month entry.
 */
package lorralia.pomegranate.yixingagent.view.v2.loan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.v2.me.common.WheelPicker;

public class LoanCalculatorActivity extends BaseActivity {
    Context context;

    /**
     * Instance from LoanCalculator.getInstance(). It holds the loan type, the picker indexes, the
     * amounts in yuan and the month counts. The pickers and ready() write to it, and display()
     * reads it back.
     */
    private LoanCalculator Calc;

    private ImageView resultClose;
    private TextView doBack;
    private ImageView doBackArrow;
    private TextView resultTotalAmount;
    private TextView resultLoanInfo;
    private TextView resultEveryMonth;
    private TextView resultFirstMonth;
    private TextView resultEveryInterest;
    private TextView resultFirstInterest;
    /**
     * One picker shared by all five selectors. Each click resets its columns, title, list,
     * listener and selected index before show(), so the last click decides what a selection
     * changes.
     */
    private WheelPicker wheelPicker;
    private Button formSave;
    /**
     * Overlay with the calculation result. display() makes it visible and the close icon hides it
     * again.
     */
    private ConstraintLayout formResult;

    // form
    private EditText calc_price;
    private TextView calc_pay_percent;
    private ImageView calc_pay_percent_arrow;
    private EditText calc_total_amount;
    /**
     * Visibility groups: the business and gov groups follow the loan type, and the lpr and rate
     * groups follow the business rate mode (0 means a typed LPR, above 0 means a benchmark picked
     * from a list).
     */
    private Group calc_for_building;
    private Group calc_business_group;
    private Group calc_gov_group;
    private Group calc_business_lpr_group;
    private Group calc_business_rate_group;
    private TextView calc_type1;
    private TextView calc_type2;
    private TextView calc_type3;
    private View calc_type1_dot;
    private View calc_type2_dot;
    private View calc_type3_dot;
    private EditText calc_business_amount;
    private TextView calc_business_year;
    private ImageView calc_business_year_icon;
    private TextView calc_business_rate_type;
    private ImageView calc_business_rate_type_icon;
    private EditText calc_business_rate_lpr;
    private TextView calc_business_rate_old;
    private ImageView calc_business_rate_old_icon;
    private EditText calc_gov_amount;
    private TextView calc_gov_year;
    private ImageView calc_gov_year_arrow;
    private TextView calc_gov_rate;
    private ImageView calc_gov_rate_arrow;

    public LoanCalculatorActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The starting Intent must carry extras, because getExtras() is dereferenced with no null
        // check.
        setPrevActivity(getIntent().getExtras().getString("prevActivity"));
        setNeedBackPress();

        Util.navigationBarColor(this, ContextCompat.getColor(this, R.color.v2White));
        Util.statusBarColor(this, ContextCompat.getColor(this, R.color.v2ColorPrimaryRed), false);

        // The layout must be inflated before initView(), because every findViewById there looks
        // inside this content view.
        setContentView(R.layout.loan_calculator);
        // This is set before initView() because the picker listeners and alerts read the
        // context.
        context = this;

        this.initView();
    }

    private void initView() {
        // Must come first: initSingleSwitchList() and switchType() both read the stored indexes
        // when they set the initial labels and visibility.
        this.Calc = LoanCalculator.getInstance();

        formResult = findViewById(R.id.formResult);
        resultClose = findViewById(R.id.loan_result_close);
        resultClose.setOnClickListener((view) -> {
            formResult.setVisibility(View.GONE);
        });

        doBackArrow = findViewById(R.id.doBackArrow);
        doBack = findViewById(R.id.doBack);
        // One listener is shared, so tapping the back text or the arrow both go through
        // onBackPressed().
        View.OnClickListener clickListener = view -> onBackPressed();
        doBack.setOnClickListener(clickListener);
        doBackArrow.setOnClickListener(clickListener);

        wheelPicker = findViewById(R.id.wheelPicker);

        formSave = findViewById(R.id.formCalcSave);
        // Computation happens only on this tap; editing fields or changing pickers only stores
        // values.
        formSave.setOnClickListener((view) -> {
            this.ready();
        });
        calc_price = findViewById(R.id.form_calc_price);
        calc_pay_percent = findViewById(R.id.form_calc_pay_percent);
        calc_pay_percent_arrow = findViewById(R.id.form_calc_pay_percent_arrow);
        calc_total_amount = findViewById(R.id.form_calc_total_amount);
        calc_for_building = findViewById(R.id.form_calc_for_building);
        calc_gov_group = findViewById(R.id.form_calc_gov_group);
        calc_business_group = findViewById(R.id.form_calc_business_group);
        calc_business_lpr_group = findViewById(R.id.form_calc_business_lpr_group);
        calc_business_rate_group = findViewById(R.id.form_calc_business_rate_group);
        calc_type1 = findViewById(R.id.form_calc_type1);
        calc_type2 = findViewById(R.id.form_calc_type2);
        calc_type3 = findViewById(R.id.form_calc_type3);
        calc_type1_dot = findViewById(R.id.form_calc_type1_dot);
        calc_type2_dot = findViewById(R.id.form_calc_type2_dot);
        calc_type3_dot = findViewById(R.id.form_calc_type3_dot);
        // The three tabs map to types 1, 2 and 3. switchType() recolors them and stores the chosen
        // type.
        calc_type1.setOnClickListener((view) -> {
            this.switchType(1);
        });
        calc_type2.setOnClickListener((view) -> {
            this.switchType(2);
        });
        calc_type3.setOnClickListener((view) -> {
            this.switchType(3);
        });
        calc_gov_amount = findViewById(R.id.form_calc_gov_amount);
        calc_gov_year = findViewById(R.id.form_calc_gov_year);
        calc_gov_year_arrow = findViewById(R.id.form_calc_gov_year_arrow);
        calc_gov_rate = findViewById(R.id.form_calc_gov_rate);
        calc_gov_rate_arrow = findViewById(R.id.form_calc_gov_rate_arrow);
        calc_business_amount = findViewById(R.id.form_calc_business_amount);
        calc_business_year = findViewById(R.id.form_calc_business_year);
        calc_business_year_icon = findViewById(R.id.form_calc_business_year_icon);
        calc_business_rate_type = findViewById(R.id.form_calc_business_rate_type);
        calc_business_rate_type_icon = findViewById(R.id.form_calc_business_rate_type_icon);
        calc_business_rate_lpr = findViewById(R.id.form_calc_business_rate_lpr);
        calc_business_rate_old = findViewById(R.id.form_calc_business_rate_old);
        calc_business_rate_old_icon = findViewById(R.id.form_calc_business_rate_old_icon);

        resultTotalAmount = findViewById(R.id.loan_result_title2);
        resultLoanInfo = findViewById(R.id.loan_result_title3);
        resultEveryMonth = findViewById(R.id.loan_result_every_month);
        resultFirstMonth = findViewById(R.id.loan_result_first_month);
        resultEveryInterest = findViewById(R.id.loan_result_every_profit);
        resultFirstInterest = findViewById(R.id.loan_result_first_profit);

        initSingleSwitchList();
        // Shows the stored loan type, which ready() computes.
        switchType(Calc.getCalcType());
    }

    /**
     * Builds the four option lists from ActionConfig, wires one picker per selector and sets each
     * label from the stored index. Every stored index has to be a valid position in its list, or
     * get() throws while the screen is built.
     */
    private void initSingleSwitchList() {
        ArrayList<DbObject> businessYearList = ActionConfig.getLoanBusinessYear();
        ArrayList<DbObject> businessRateTypeList = ActionConfig.getLoanBusinessRateType();
        ArrayList<DbObject> businessRateOldList = ActionConfig.getLoanBusinessRateOld();
        ArrayList<DbObject> govRateList = ActionConfig.getLoanGovRate();
        double businessRateLpr = ActionConfig.getLoanRateLpr();

        // Fills the LPR field with the configured rate as a percent with three decimals. Locale.US
        // keeps the decimal point a '.', which patternLpr in ready() expects. For example, 4.2
        // becomes "4.200".
        this.calc_business_rate_lpr.setText(String.format(Locale.US, "%1$.3f", businessRateLpr));

        this.calc_business_year.setOnClickListener((view) -> {
            // Hides the soft keyboard so it does not cover the wheel picker.
            Util.closeKeyboard(context);
            wheelPicker
                .setCols(1)
                .setTitle("商业贷款年限")
                .setList(businessYearList)
                .setOnItemSelectedListener((index, position1, position2) -> {
                    DbObject o = businessYearList.get(index);
                    // Stores the list position, not the year. ready() later turns it into months
                    // through the entry's id.
                    Calc.setBusinessYear(index);
                    this.calc_business_year.setText(o.getName());
                })
                .setSelected(this.Calc.getBusinessYear())
                .show();
        });
        // Initial label, so a previous selection shows without opening the picker.
        this.calc_business_year.setText(businessYearList.get(this.Calc.getBusinessYear()).getName());

        // The provident fund term picker shows the same year list as the commercial term and
        // stores its own index through setGovYear.
        this.calc_gov_year.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            wheelPicker
                .setCols(1)
                .setTitle("公积金贷款年限")
                .setList(businessYearList)
                .setOnItemSelectedListener((index, position1, position2) -> {
                    DbObject o = businessYearList.get(index);
                    Calc.setGovYear(index);
                    this.calc_gov_year.setText(o.getName());
                })
                .setSelected(this.Calc.getGovYear())
                .show();
        });
        this.calc_gov_year.setText(businessYearList.get(this.Calc.getGovYear()).getName());

        this.calc_business_rate_type.setOnClickListener((view) -> {
            Util.closeKeyboard(context);
            wheelPicker
                .setCols(1)
                .setTitle("利率方式")
                .setList(businessRateTypeList)
                .setOnItemSelectedListener((index, position1, position2) -> {
                    // Index 0 shows the typed LPR input; any other index shows the benchmark
                    // picker. This matches the check in ready() that reads getBusinessRateType() <
                    // 1.
                    this.calc_business_lpr_group.setVisibility(index > 0 ? View.GONE : View.VISIBLE);
                    this.calc_business_rate_group.setVisibility(index > 0 ? View.VISIBLE : View.GONE);

                    DbObject o = businessRateTypeList.get(index);
                    Calc.setBusinessRateType(index);
                    this.calc_business_rate_type.setText(o.getName());
                })
                .setSelected(Calc.getBusinessRateType())
                .show();
        });
        this.calc_business_rate_type.setText(businessRateTypeList.get(this.Calc.getBusinessRateType()).getName());

        // 上次选择为lpr，默认显示lpr输入。否则隐藏并显示old
        this.calc_business_lpr_group.setVisibility(this.Calc.getBusinessRateType() > 0 ? View.GONE : View.VISIBLE);
        this.calc_business_rate_group.setVisibility(this.Calc.getBusinessRateType() > 0 ? View.VISIBLE : View.GONE);

        this.calc_business_rate_old.setOnClickListener((view -> {
            Util.closeKeyboard(context);
            wheelPicker
                .setCols(1)
                .setTitle("基准利率")
                .setList(businessRateOldList)
                .setOnItemSelectedListener((index, position1, position2) -> {
                    DbObject o = businessRateOldList.get(index);
                    // Only the index is stored. ready() and display() look up the percent with
                    // getRealValue() on the same list.
                    Calc.setBusinessRateOld(index);
                    this.calc_business_rate_old.setText(o.getName());
                })
                .setSelected(Calc.getBusinessRateOld())
                .show();
        }));
        this.calc_business_rate_old.setText(businessRateOldList.get(Calc.getBusinessRateOld()).getName());

        this.calc_gov_rate.setOnClickListener(view -> {
            Util.closeKeyboard(context);
            wheelPicker
                .setCols(1)
                .setTitle("基准利率")
                .setList(govRateList)
                .setOnItemSelectedListener((index, position1, position2) -> {
                    DbObject o = govRateList.get(index);
                    // The provident fund rate comes only from this list; there is no typed rate
                    // for that loan type.
                    Calc.setGovRate(index);
                    this.calc_gov_rate.setText(o.getName());
                })
                .setSelected(Calc.getGovRate())
                .show();
        });
        this.calc_gov_rate.setText(govRateList.get(Calc.getGovRate()).getName());
    }

    /**
     * Validates the inputs for the active loan type and stores them, then computes and shows the
     * results. Any failed check shows an alert and returns before computing, so no partial result
     * appears. Type 1 returns from inside the business branch. Type 3 runs both branches and shows
     * the combined view at the end.
     */
    private void ready() {
        int type = this.Calc.getCalcType();

        if (type == 1 || type == 3) {
            // 校验商业贷款数据
            Pattern patternNormal = Pattern.compile("^[1-9]\\d*$");                 // 正整数
            // Rate rule: a whole part starting with 1-9 and at most three decimals, such as "4" or
            // "4.650". "4.6501" does not match.
            Pattern patternLpr = Pattern.compile("^[1-9]\\d*(\\.[0-9]{1,3})?$");  // 最多3位小数

            // 商业贷款金额
            if (!patternNormal.matcher(this.calc_business_amount.getText().toString()).matches()) {
                Util.alert(context, R.string.v2_loan_err_business_amount).show();
                return;
            }
            try {
                // Input is in units of ten thousand yuan. Typing "120" stores 1,200,000.
                double businessAmount = Double.parseDouble(this.calc_business_amount.getText().toString());
                Calc.setBusinessAmount( businessAmount * 10000 );
            } catch (NumberFormatException e) {
                // On a parse failure the method returns with no alert to the user.
                e.printStackTrace();
                return;
            }

            // 贷款时长（月）
            int tby = Integer.parseInt(ActionConfig.getLoanBusinessYear().get(Calc.getBusinessYear()).getId());
            Calc. setTotalBusinessMonth(tby * 12);

            // 贷款利率
            if (this.Calc.getBusinessRateType() < 1) {
                if (!patternLpr.matcher(this.calc_business_rate_lpr.getText().toString()).matches()) {
                    Util.alert(context, R.string.v2_loan_err_business_rate_lpr).show();
                    return;
                }

                try {
                    double businessRateLpr = Double.parseDouble(this.calc_business_rate_lpr.getText().toString());
                    // The percent typed by the user is stored as a fraction, so "4.650" becomes
                    // 0.0465. display() multiplies it by 100 to show it again.
                    Calc.setBusinessRateLpr(businessRateLpr / 100);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }

        if (type == 2 || type == 3) {
            // 公积金
            if (!Pattern.compile("^[1-9]\\d*$").matcher(this.calc_gov_amount.getText().toString()).matches()) {
                Util.alert(context, R.string.v2_loan_err_gov_amount).show();
                return;
            }

            // 公积金贷款金额
            try {
                double govAmount = Double.parseDouble(this.calc_gov_amount.getText().toString());
                // Also in units of ten thousand yuan: "50" stores 500,000.
                Calc.setGovAmount(govAmount * 10000);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }

            // 贷款时长（月）
            int tgy = Integer.parseInt(ActionConfig.getLoanGovYear().get(Calc.getGovYear()).getId());
            Calc.setTotalGovMonth(tgy * 12);
        }

        // 参数全部设置到单例中
        // 进行计算
        LoanCalculator.Result businessRst = null, govRst = null;

        if (type == 1 || type == 3) {
            // 商业贷款
            // 贷款总额
            double businessAmount = Calc.getBusinessAmount();
            // 贷款总月数
            int totalBusinessMonth = Calc.getTotalBusinessMonth();

            // LPR利率或基准利率（百分数转换成比率）
            double businessRate = Calc.getBusinessRateType() < 1
                                ? Calc.getBusinessRateLpr()
                                : ActionConfig.getLoanBusinessRateOld().get(Calc.getBusinessRateOld()).getRealValue() / 100;
            // 计算
            businessRst = this.Calc.loan(businessAmount, totalBusinessMonth, businessRate);
            // For type 3 the business result is only kept at this point, and the flow continues
            // into the provident fund branch.
            if (type == 1) {
                // 商业贷款
                this.display(type, businessRst);
                return;
            }
        }

        if (type == 2 || type == 3) {
            // 公积金
            double govAmount = Calc.getGovAmount();
            int totalGovMonth = Calc.getTotalGovMonth();

            // The provident fund rate always comes from the configured list as a percent and is
            // turned into a fraction.
            double govRate = ActionConfig.getLoanGovRate().get(Calc.getGovRate()).getRealValue() / 100;
            govRst = this.Calc.loan(govAmount, totalGovMonth, govRate);
            if (type == 2) {
                // 公积金贷款
                this.display(type, govRst);
                return;
            }
        }

        // Reached only for type 3. The list order is fixed: business first, then provident fund.
        // The combined display and displayList use get(0) and get(1) in that order.
        if (type == 3 && businessRst != null && govRst != null) {
            ArrayList<LoanCalculator.Result> resList = new ArrayList<>();
            resList.add(businessRst);
            resList.add(govRst);
            display(resList);
        }
    }

    /**
     * 显示计算结果
     */
    @SuppressLint("DefaultLocale")
    private void display(int type, LoanCalculator.Result res) {
        Util.closeKeyboard(context);
        formResult.setVisibility(View.VISIBLE);
        if (type == 1) {
            // 仅查看商业贷款
            String tipAmount = String.format("%.0f万", Calc.getBusinessAmount() / 10000);
            DbObject tipYear = ActionConfig.getLoanBusinessYear().get(Calc.getBusinessYear());
            // 头部
            resultTotalAmount.setText("贷款总额" + tipAmount);
            // 贷款信息
            StringBuilder builder = new StringBuilder("商业贷");
            builder.append(tipAmount);
            builder.append(" ").append(tipYear.getId()).append("年");
            builder.append(" 利率");
            // Shows the rate as a percent with three decimals. A benchmark rate is shown from the
            // list value as is, while the stored LPR fraction is multiplied back by 100.
            builder.append(Calc.getBusinessRateType() > 0
                    ? String.format("%.3f", ActionConfig.getLoanBusinessRateOld().get(Calc.getBusinessRateOld()).getRealValue())
                    : String.format("%.3f", Calc.getBusinessRateLpr() * 100));
            builder.append("%");
            resultLoanInfo.setText(builder.toString());

            resultEveryInterest.setText(String.format("%.1f", (res.getRepayEveryTotal() - Calc.getBusinessAmount()) / 10000));
            resultFirstInterest.setText(String.format("%.1f", (res.getRepayFirstTotal() - Calc.getBusinessAmount()) / 10000));
        }

        if (type == 2) {
            // 仅查看公积金贷款
            String tipAmount = String.format("%.0f万", Calc.getGovAmount() / 10000);
            DbObject tipYear = ActionConfig.getLoanGovYear().get(Calc.getGovYear());
            // 头部
            resultTotalAmount.setText("贷款总额" + tipAmount);
            // 贷款信息
            StringBuilder builder = new StringBuilder("公积金贷").append(tipAmount);
            builder.append(" ").append(tipYear.getId()).append("年");
            builder.append(" 利率");
            builder.append(String.format("%.3f", ActionConfig.getLoanGovRate().get(Calc.getGovRate()).getRealValue()));
            builder.append("%");
            resultLoanInfo.setText(builder.toString());

            resultEveryInterest.setText(String.format("%.1f", (res.getRepayEveryTotal() - Calc.getGovAmount()) / 10000));
            resultFirstInterest.setText(String.format("%.1f", (res.getRepayFirstTotal() - Calc.getGovAmount()) / 10000));
        }

        // Two decimals with the default locale, which is why DefaultLocale is suppressed.
        resultEveryMonth.setText(String.format("%.2f", res.getRepayEveryMonth()));
        double[] repayFirstMonthList = res.getRepayFirstMonth();
        resultFirstMonth.setText(String.format("%.2f", repayFirstMonthList[0]));

        // Rebuilds the month table, so a fresh adapter replaces any earlier result.
        this.displayList(res);
    }
    @SuppressLint("DefaultLocale")
    private void display(ArrayList<LoanCalculator.Result> resList) {
        Util.closeKeyboard(context);
        formResult.setVisibility(View.VISIBLE);

        // title
        @SuppressLint("DefaultLocale") String totalTitle = String.format("贷款总额%.0f万", (Calc.getBusinessAmount() + Calc.getGovAmount()) / 10000);
        this.resultTotalAmount.setText(totalTitle);

        // subtitle
        String typeBusiness = String.format("商业贷%.0f万", Calc.getBusinessAmount() / 10000);
        String typeGov = String.format("公积金贷%.0f万", Calc.getGovAmount() / 10000);

        // The term labels for both loans are read from the business year list at their own stored
        // indexes.
        ArrayList<DbObject> loanList = ActionConfig.getLoanBusinessYear();
        DbObject loanYearBusiness = loanList.get(Calc.getBusinessYear());
        DbObject loanYearGov = loanList.get(Calc.getGovYear());

        StringBuilder builder = new StringBuilder();
        builder
            .append(typeBusiness)
            .append(" ").append(loanYearBusiness.getId()).append("年")
            .append(" 利率")
            .append(Calc.getBusinessRateType() > 0
                    ? String.format("%.3f", ActionConfig.getLoanBusinessRateOld().get(Calc.getBusinessRateOld()).getRealValue())
                    : String.format("%.3f", Calc.getBusinessRateLpr() * 100))
            .append("%")
            .append("\n")
            .append(typeGov)
            .append(" ").append(loanYearGov.getId()).append("年")
            .append(" 利率")
            .append(String.format("%.3f", ActionConfig.getLoanGovRate().get(Calc.getGovRate()).getRealValue()))
            .append("%");
        resultLoanInfo.setText(builder.toString());

        // 月供及首月月供
        double every = resList.get(0).getRepayEveryMonth() + resList.get(1).getRepayEveryMonth();
        double[] first1 = resList.get(0).getRepayFirstMonth();
        double[] first2 = resList.get(1).getRepayFirstMonth();
        double first = first1[0] + first2[0];

        resultEveryMonth.setText(String.format("%.2f", every));
        resultFirstMonth.setText(String.format("%.2f", first));

        double totalPrincipal = Calc.getBusinessAmount() + Calc.getGovAmount();
        double profitEvery = resList.get(0).getRepayEveryTotal() + resList.get(1).getRepayEveryTotal() - totalPrincipal;
        double profitFirst = resList.get(0).getRepayFirstTotal() + resList.get(1).getRepayFirstTotal() - totalPrincipal;

        resultEveryInterest.setText(String.format("%.1f", profitEvery / 10000));
        resultFirstInterest.setText(String.format("%.1f", profitFirst / 10000));

        this.displayList(resList);
    }

    /**
     * With one loan the fixed monthly amount is the same for every row, so the scalar constructor
     * of Adapter is used.
     */
    private void displayList(LoanCalculator.Result res) {
        this.displayRecyclerView(res.getRepayEveryMonth(), res.getRepayFirstMonth());
    }
    /**
     * Merges two per-month arrays whose lengths can differ when the terms differ. Rows where both
     * loans run add both values and show the sum of both fixed payments. Rows past the end of the
     * shorter array show only the longer loan. For example, a 360-month business loan with a
     * 240-month provident fund loan gives 360 rows: rows 0-239 are summed and rows 240-359 come
     * from the business loan alone.
     */
    private void displayList(ArrayList<LoanCalculator.Result> resList) {
        // 月供
        double everyTotal = resList.get(0).getRepayEveryMonth() + resList.get(1).getRepayEveryMonth();
        // 每月还款额
        double[] res1 = resList.get(0).getRepayFirstMonth();
        double[] res2 = resList.get(1).getRepayFirstMonth();
        // The row count follows the longer loan, so both output arrays match the Adapter's item
        // count.
        int max = Math.max(res1.length, res2.length);
        double[] returnTotal = new double[max];
        double[] everyRows = new double[max];
        for(int i = 0; i < max; i++) {
            boolean r1only = i < res1.length && i >= res2.length;
            boolean r2only = i >= res1.length && i < res2.length;

            if (i < res1.length && i < res2.length) {
                returnTotal[i] = res1[i] + res2[i];
                everyRows[i] = everyTotal;
            } else if(r1only) {
                returnTotal[i] = res1[i];
                everyRows[i] = resList.get(0).getRepayEveryMonth();
            } else if(r2only) {
                returnTotal[i] = res2[i];
                everyRows[i] = resList.get(1).getRepayEveryMonth();
            }
        }

        // Each row shows the fixed monthly payment of the loans still running in that month.
        this.displayRecyclerView(everyRows, returnTotal);
    }

    /**
     * Sets a new vertical layout manager and adapter on every call. It must run after
     * setContentView, because the list is looked up in the current layout.
     */
    private void displayRecyclerView(double everyTotal, double[] returnTotal) {
        RecyclerView rv = findViewById(R.id.loan_result_list);
        LinearLayoutManager lm = new LinearLayoutManager(LoanCalculatorActivity.this);
        lm.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(lm);

        RecyclerView.Adapter adapter = new Adapter(context, returnTotal, everyTotal);
        rv.setAdapter(adapter);
    }

    private void displayRecyclerView(double[] everyRows, double[] returnTotal) {
        RecyclerView rv = findViewById(R.id.loan_result_list);
        LinearLayoutManager lm = new LinearLayoutManager(LoanCalculatorActivity.this);
        lm.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(lm);
        rv.setAdapter(new Adapter(context, returnTotal, everyRows));
    }

    // 切换贷款类型
    private void switchType(int type) {
        if (type < 1 || type > 3) {
            return;
        }

        calc_type1.setTextColor(getResColor(type == 1 ? R.color.v2ColorPrimaryRed : R.color.v2HomeGrey6));
        calc_type2.setTextColor(getResColor(type == 2 ? R.color.v2ColorPrimaryRed : R.color.v2HomeGrey6));
        calc_type3.setTextColor(getResColor(type == 3 ? R.color.v2ColorPrimaryRed : R.color.v2HomeGrey6));

        calc_type1_dot.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        calc_type2_dot.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        calc_type3_dot.setVisibility(type == 3 ? View.VISIBLE : View.GONE);

        // Type 1 hides the provident fund inputs, type 2 hides the business inputs, and type 3
        // shows both.
        calc_business_group.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        calc_gov_group.setVisibility(type == 1 ? View.GONE : View.VISIBLE);

        if (type == 1 || type == 3) {
            // Reapplies the rate-mode visibility whenever the business group becomes visible, so
            // the LPR field and the benchmark picker follow the stored mode.
            calc_business_lpr_group.setVisibility(Calc.getBusinessRateType() > 0 ? View.GONE : View.VISIBLE);
            calc_business_rate_group.setVisibility(Calc.getBusinessRateType() > 0 ? View.VISIBLE : View.GONE);
        }

        // 缓存类型
        Calc.setCalcType(type);
    }

    /**
     * There is one row per month in the per-month array. Each row pairs that month's amount with
     * the fixed monthly amount for that month.
     */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Row source. repayFirstMonthList always supplies the per-month amount and fixes the row
         * count. The fixed column comes from repayEveryMonthList when it is set, otherwise from
         * repayEveryMonth.
         */
        private Context context;
        private double repayEveryMonth;
        private double[] repayFirstMonthList;
        private double[] repayEveryMonthList;

        public Adapter(Context context, double[] returnTotal, double backEveryTotal) {
            this.context = context;
            this.repayFirstMonthList = returnTotal;
            this.repayEveryMonth = backEveryTotal;
        }

        public Adapter(Context context, double[] returnTotal, double[] everyList) {
            // Chains to the scalar constructor with 0 and then sets the per-row list.
            // onBindViewHolder prefers the list, so that 0 is never shown.
            this(context, returnTotal, 0);
            this.repayEveryMonthList = everyList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            Holder holder = new Holder(inflater.inflate(R.layout.loan_calculator_result_list_row, parent, false));
            return holder;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // 当月还款额
            double firstMonth = this.repayFirstMonthList[position];

            // In the combined case everyRows has the same length as returnTotal, so this index
            // stays in range.
            double everyMonth = this.repayEveryMonthList != null ? this.repayEveryMonthList[position] : this.repayEveryMonth;
            ((Holder)holder).init(position, firstMonth, everyMonth);
        }

        @Override
        public int getItemCount() {
            // 总月数
            return this.repayFirstMonthList.length;
        }

        private class Holder extends RecyclerView.ViewHolder {
            private View itemView;

            public Holder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
            }

            @SuppressLint("DefaultLocale")
            public void init(int position, double firstMonth, double everyMonth) {
                TextView month = itemView.findViewById(R.id.loan_result_list_row_month);
                TextView every = itemView.findViewById(R.id.loan_result_list_row_every);
                TextView first = itemView.findViewById(R.id.loan_result_list_row_first);

                month.setText("第" + (position + 1) + "个月");
                every.setText("¥" + String.format("%.2f", everyMonth));
                first.setText("¥" + String.format("%.2f", firstMonth));
            }
        }
    }
}
