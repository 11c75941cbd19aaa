/*
 * Drives the loan calculator screen under Robolectric: a refused amount raises an alert and leaves
 * the result hidden, a valid one fills in the monthly figures and the month list, and the chosen
 * loan type carries over into a newly opened screen. Each test first clears the calculator's
 * static instance, so what one test stored cannot leak into the next.
 */
package lorralia.pomegranate.yixingagent.view.v2.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.BrowseTestCase;

public class LoanCalculatorActivityTest extends BrowseTestCase {
    @Test
    public void businessLoanRejectedAmountThenMonthlyFigures() throws Exception {
        resetStatic(LoanCalculator.class, "instance");
        LoanCalculatorActivity calc = open(LoanCalculatorActivity.class, new Bundle());
        EditText amount = calc.findViewById(R.id.form_calc_business_amount);

        amount.setText("0");
        calc.findViewById(R.id.formCalcSave).performClick();
        assertEquals("请输入正确的商业贷款金额（正整数，单位万元）",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, calc.findViewById(R.id.formResult).getVisibility());

        // 100万 over the first term of the config (30 years) at its LPR of 3.95 %.
        amount.setText("100");
        calc.findViewById(R.id.formCalcSave).performClick();
        // Lays out the screen so the result views and the list rows exist to be read.
        layout(calc);
        assertEquals(View.VISIBLE, calc.findViewById(R.id.formResult).getVisibility());
        // 4745.37 is the equal monthly payment on 1,000,000 at 3.95 %/12 per month over 30 × 12 =
        // 360 months, which is also the row count below. 6069.44 is the first month when the
        // principal is paid in equal parts: 1,000,000/360 = 2777.78 of principal plus 1,000,000 ×
        // 3.95 %/12 = 3291.67 of interest.
        assertEquals("4745.37", texts(calc.findViewById(R.id.loan_result_every_month)).get(0));
        assertEquals("6069.44", texts(calc.findViewById(R.id.loan_result_first_month)).get(0));
        RecyclerView months = calc.findViewById(R.id.loan_result_list);
        assertEquals(360, months.getAdapter().getItemCount());
        assertEquals("第1个月", texts(months.getChildAt(0)).get(0));
    }

    @Test
    public void reopeningShowsTheStoredLoanType() throws Exception {
        resetStatic(LoanCalculator.class, "instance");
        LoanCalculatorActivity calc = open(LoanCalculatorActivity.class, new Bundle());
        calc.findViewById(R.id.form_calc_type2).performClick();
        calc.finish();

        // The fresh screen must show the government-fund amount field, read back from what the
        // first screen stored.
        LoanCalculatorActivity again = open(LoanCalculatorActivity.class, new Bundle());
        assertTrue(again.findViewById(R.id.form_calc_gov_amount).isShown());
        assertFalse(again.findViewById(R.id.form_calc_business_amount).isShown());
        ((EditText) again.findViewById(R.id.form_calc_gov_amount)).setText("50");
        again.findViewById(R.id.formCalcSave).performClick();
        layout(again);
        assertEquals("公积金贷50万 30年 利率3.100%", texts(again.findViewById(R.id.loan_result_title3)).get(0));
    }
}
