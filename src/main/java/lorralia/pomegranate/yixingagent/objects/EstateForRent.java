package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.objects.common.Estate;

/**
 * Rental listing. Each code field (peitaor, fytsr, zhuanxiu, renttype, fkfs) has a matching "name"
 * field for display. The JSON keys of the first two differ from EstateForSell's by a trailing "r".
 */
public class EstateForRent extends Estate {

	// 配套设施
	@SerializedName("peitaor")
	private String peitaor = "";

	// 费用条款
	@SerializedName("fytsr")
	private String fytsr = "";
	
	// 配套设施
	@SerializedName("peitaorname")
	private String peitaorname = "";

	// 费用条款
	@SerializedName("fytsrname")
	private String fytsrname = "";

	// 装修
	@SerializedName("zhuanxiu")
	private String zhuanxiu = "";

	/**
	 * Display text for the zhuanxiu code. It is set separately and not derived from it.
	 */
	@SerializedName("zhuanxiuname")
	private String zhuanxiuname = "";

	// 出租类型
	@SerializedName("renttype")
	private String renttype = "";

	@SerializedName("renttypename")
	private String renttypename = "";

	// 付款方式
	@SerializedName("fkfs")
	private String fkfs = "";

	@SerializedName("fkfsname")
	private String fkfsname = "";
	
	// 售价或租金
	@SerializedName("price")
	private double totalPrice = 0;
	
	// 分享配置
	@SerializedName("ShareInfo")
	private ShareInfo shareInfo = null;

	// 支付设置
	@SerializedName("Payment")
	private Payment payment = null;

	/**
	 * Only read by getShareInfoName, and only while shareInfo is null.
	 */
	@SerializedName("ShareInfoName")
	private String shareInfoName = "";

	/**
	 * Only read by getPaymentName, and only while payment is null.
	 */
	@SerializedName("PaymentName")
	private String paymentName = "";

	/**
	 * 获取配套设施
	 * 
	 * @return 配套设施
	 */
	public String getPeitaor() {
		return peitaor;
	}

	/**
	 * 设置配套设施
	 * 
	 * @param peitaor
	 *            配套设施
	 */
	public void setPeitaor(String peitaor) {
		this.peitaor = peitaor;
	}

	/**
	 * 获取装修
	 * 
	 * @return 装修
	 */
	public String getZhuanxiu() {
		return zhuanxiu;
	}

	/**
	 * 设置装修
	 * 
	 * @param zhuanxiu
	 *            装修
	 */
	public void setZhuanxiu(String zhuanxiu) {
		this.zhuanxiu = zhuanxiu;
	}

	/**
	 * 获取出租类型
	 * 
	 * @return 出租类型
	 */
	public String getRenttype() {
		return renttype;
	}

	/**
	 * 设置出租类型
	 * 
	 * @param renttype
	 *            出租类型
	 */
	public void setRenttype(String renttype) {
		this.renttype = renttype;
	}

	/**
	 * 获取装修
	 * 
	 * @return 装修
	 */
	public String getZhuanxiuname() {
		return zhuanxiuname;
	}

	/**
	 * 设置装修
	 * 
	 * @param zhuanxiuname
	 *            装修
	 */
	public void setZhuanxiuname(String zhuanxiuname) {
		this.zhuanxiuname = zhuanxiuname;
	}

	/**
	 * 获取出租类型
	 * 
	 * @return 出租类型
	 */
	public String getRenttypename() {
		return renttypename;
	}

	/**
	 * 设置出租类型
	 * 
	 * @param renttypename
	 *            出租类型
	 */
	public void setRenttypename(String renttypename) {
		this.renttypename = renttypename;
	}

	/**
	 * 获取付款方式
	 * 
	 * @return 付款方式
	 */
	public String getFkfsname() {
		return fkfsname;
	}

	/**
	 * 设置付款方式
	 * 
	 * @param fkfsname
	 *            付款方式
	 */
	public void setFkfsname(String fkfsname) {
		this.fkfsname = fkfsname;
	}

	/**
	 * 获取付款方式
	 * 
	 * @return 付款方式
	 */
	public String getFkfs() {
		return fkfs;
	}

	/**
	 * 设置付款方式
	 * 
	 * @param fkfs
	 *            付款方式
	 */
	public void setFkfs(String fkfs) {
		this.fkfs = fkfs;
	}

	/**
	 * @return the fytsr
	 */
	public String getFytsr() {
		return fytsr;
	}

	/**
	 * @param fytsr
	 *            the fytsr to set
	 */
	public void setFytsr(String fytsr) {
		this.fytsr = fytsr;
	}

	/**
	 * @return the peitaorname
	 */
	public String getPeitaorname() {
		return peitaorname;
	}

	/**
	 * @param peitaorname
	 *            the peitaorname to set
	 */
	public void setPeitaorname(String peitaorname) {
		this.peitaorname = peitaorname;
	}

	/**
	 * @return the fytsrname
	 */
	public String getFytsrname() {
		return fytsrname;
	}

	/**
	 * @param fytsrname
	 *            the fytsrname to set
	 */
	public void setFytsrname(String fytsrname) {
		this.fytsrname = fytsrname;
	}

	/**
	 * 获取总价
	 * 
	 * @return 总价
	 */
	public double getTotalPrice() {
		// Comes from the JSON key "price", the same key BuildingForSell uses.
		return totalPrice;
	}

	/**
	 * 设置总价
	 * 
	 * @param totalPrice 总价
	 */
	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
	
	/**
	 * 获取分享配置
	 * 
	 * @return 分享配置
	 */
	public ShareInfo getShareInfo() {
		return shareInfo;
	}

	/**
	 * 设置分享配置
	 * 
	 * @param shareInfo 分享配置
	 */
	public void setShareInfo(ShareInfo shareInfo) {
		this.shareInfo = shareInfo;
	}

	/**
	 * 获取支付配置
	 * 
	 * @return 支付配置
	 */
	public Payment getPayment() {
		return payment;
	}

	/**
	 * 设置支付配置
	 * 
	 * @param payment 支付配置
	 */
	public void setPayment(Payment payment) {
		this.payment = payment;
	}

	/**
	 * 获取分享配置名称
	 * 
	 * @return 分享配置名称
	 */
	public String getShareInfoName() {
		// The attached ShareInfo object's name takes precedence over the flat name field.
		if (shareInfo != null) {
			return shareInfo.getName();
		} else {
			return shareInfoName;
		}
	}

	/**
	 * 获取支付配置名称
	 * 
	 * @return 支付配置名称
	 */
	public String getPaymentName() {
		// The attached Payment object's name takes precedence over the flat name field.
		if (payment != null) {
			return payment.getName();
		} else {
			return paymentName;
		}
	}
}
