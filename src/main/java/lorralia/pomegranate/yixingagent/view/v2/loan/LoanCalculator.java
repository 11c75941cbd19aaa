/*
 * Keeps loan form inputs in one shared instance and computes loan repayments under two schemes.
 * getInstance() creates the single instance on first call under a lock, so all callers read and
 * write the same input fields. loan() works only from its three arguments: it builds a
 * month-by-month schedule in which the principal part stays the same, computes a fixed monthly
 * payment, and returns both in a Result.
 */
package lorralia.pomegranate.yixingagent.view.v2.loan;

public class LoanCalculator {
    private static LoanCalculator instance = null;

    private LoanCalculator() {

    }

    public static synchronized LoanCalculator getInstance() {
        if (instance == null) {
            instance = new LoanCalculator();
        }
        return instance;
    }

    /**
     * loan() reads none of these input fields; they only carry values between users of the shared
     * instance. Both month totals default to 12 * 30 = 360.
     */
    private int calcType = 1;
    private int totalBusinessMonth = 12 * 30;
    private double businessAmount = 0.0;
    private int businessYear = 0;
    private int businessRateType = 0;
    private double businessRateLpr = 0.0;
    private int businessRateOld = 7;
    private int totalGovMonth = 12 * 30;
    private double govAmount = 0.0;
    private int govYear = 0;
    private int govRate = 0;

    public int getCalcType() {
        return calcType;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public int getTotalBusinessMonth() {
        return totalBusinessMonth;
    }

    public void setTotalBusinessMonth(int totalBusinessMonth) {
        this.totalBusinessMonth = totalBusinessMonth;
    }

    public int getTotalGovMonth() {
        return totalGovMonth;
    }

    public void setTotalGovMonth(int totalGovMonth) {
        this.totalGovMonth = totalGovMonth;
    }

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public int getBusinessYear() {
        return businessYear;
    }

    public void setBusinessYear(int businessYear) {
        this.businessYear = businessYear;
    }

    public int getBusinessRateType() {
        return businessRateType;
    }

    public void setBusinessRateType(int businessRateType) {
        this.businessRateType = businessRateType;
    }

    public double getBusinessRateLpr() {
        return businessRateLpr;
    }

    public void setBusinessRateLpr(double businessRateLpr) {
        this.businessRateLpr = businessRateLpr;
    }

    public int getBusinessRateOld() {
        return businessRateOld;
    }

    public void setBusinessRateOld(int businessRateOld) {
        this.businessRateOld = businessRateOld;
    }

    public double getGovAmount() {
        return govAmount;
    }

    public void setGovAmount(double govAmount) {
        this.govAmount = govAmount;
    }

    public int getGovYear() {
        return govYear;
    }

    public void setGovYear(int govYear) {
        this.govYear = govYear;
    }

    public int getGovRate() {
        return govRate;
    }

    public void setGovRate(int govRate) {
        this.govRate = govRate;
    }

    /**
     * rate is spread evenly over 12 months. Example: totalLoan 120000, totalCount 12, rate 0.06
     * gives a monthly rate of 0.005. A totalCount of 0 gives an empty schedule and a zero total,
     * and makes the fixed-payment expression divide by zero. A zero rate makes that expression
     * 0/0, which gives NaN.
     */
    public LoanCalculator.Result loan(double totalLoan, int totalCount, double rate) {
        double monthlyRate = rate / 12;
        Result r = new Result();

        // equal principal: fixed principal per month plus interest on the remaining balance
        double[] repayFirstMonth = new double[totalCount];
        double repayFirstTotal = 0.0;
        for (int i = 0; i < totalCount; i++) {
            double perPrincipal = totalLoan / totalCount;
            // Balance still owed at the start of month i. In the example, month 0 owes 120000 and
            // pays 10000 + 600 = 10600; month 11 owes 10000 and pays 10050. The 12 months total
            // 123900.
            double totalRepayLoanBalance = totalLoan - i * perPrincipal;
            repayFirstMonth[i] = perPrincipal + totalRepayLoanBalance * monthlyRate;
            repayFirstTotal = repayFirstTotal + repayFirstMonth[i];
        }
        r.setRepayFirstMonth(repayFirstMonth);
        r.setRepayFirstTotal(repayFirstTotal);

        // equal installment (annuity) payment
        double repayEveryMonth = totalLoan * ((monthlyRate * Math.pow(1 + monthlyRate, totalCount)) / (Math.pow(1 + monthlyRate, totalCount) - 1));
        // In the example, the total is 12 × 10327.97 ≈ 123935.6, slightly above the 123900 from
        // the schedule above.
        double repayEveryTotal = repayEveryMonth * totalCount;
        r.setRepayEveryMonth(repayEveryMonth);
        r.setRepayEveryTotal(repayEveryTotal);
        return r;
    }


    /**
     * Non-static inner class, so each instance is tied to a LoanCalculator; loan() creates it
     * through its own instance, and outside code would need instance.new Result().
     */
    public class Result {
        private double repayEveryTotal;
        private double repayFirstTotal;
        private double repayEveryMonth;
        private double[] repayFirstMonth;

        public Result() {

        }

        public double getRepayEveryTotal() {
            return repayEveryTotal;
        }

        public void setRepayEveryTotal(double repayEveryTotal) {
            this.repayEveryTotal = repayEveryTotal;
        }

        public double getRepayFirstTotal() {
            return repayFirstTotal;
        }

        public void setRepayFirstTotal(double repayFirstTotal) {
            this.repayFirstTotal = repayFirstTotal;
        }

        public double getRepayEveryMonth() {
            return repayEveryMonth;
        }

        public void setRepayEveryMonth(double repayEveryMonth) {
            this.repayEveryMonth = repayEveryMonth;
        }

        /**
         * Returns the stored array itself, so changes made by the caller alter this Result's
         * schedule.
         */
        public double[] getRepayFirstMonth() {
            return repayFirstMonth;
        }

        public void setRepayFirstMonth(double[] repayFirstMonth) {
            this.repayFirstMonth = repayFirstMonth;
        }
    }
}
