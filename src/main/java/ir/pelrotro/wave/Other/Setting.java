package ir.pelrotro.wave.Other;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.google.gson.JsonObject;

import ir.pelrotro.wave.PayWebPart.TinyDB;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Typed accessors over the "SETTING" shared preferences file, plus a TinyDB store used only for
 * the shortcut list. Every setter uses apply(), so the write is queued asynchronously and a getter
 * called right after sees the new value in memory.
 */
public class Setting {
	Context c;
	TinyDB tinyDB;

	public static final int agreeVersion = 3;
	final public static String stng_shp_name = "SETTING";
	public static final int M_UNIT_TOMANS = 1;

	SharedPreferences shp;

	public Setting(Context context) {
		c = context;
		shp = c.getSharedPreferences(stng_shp_name, Context.MODE_PRIVATE);
		tinyDB = new TinyDB(context);
	}

	/**
	 * Keys are stored as "ISFRST" + key and default to true, so this answers true until something
	 * writes false. With AutoFalse set, the flag is cleared after the first read, so only the
	 * first caller sees true.
	 */
	public boolean getIsFrst(String key, boolean AutoFalse) {
		boolean returnValue = shp.getBoolean("ISFRST" + key, true);
		if (AutoFalse) {
			setIsFrst(key, false);
		}
		return returnValue;
	}

	public void setIsFrst(String key, boolean newValue) {
		shp.edit().putBoolean("ISFRST" + key, newValue).apply();
	}

	/**
	 * @return true if active, false if not
	 */
	public boolean getActivePinScreen() {
		return shp.getBoolean("aps", false);
	}

	/**
	 * @param b <b>true</b> to active
	 */
	public void setActivePinScreen(boolean b) {
		shp.edit().putBoolean("aps", b).apply();
	}

	/**
	 * @return true if active, false if not
	 */
	public boolean getActiveBiometric() {
		return shp.getBoolean("apsbt", true);
	}

	/**
	 * @param b <b>true</b> to active
	 */
	public void setActiveBiometric(boolean b) {
		shp.edit().putBoolean("apsbt", b).apply();
	}

	public String getPass() {
		return shp.getString("ttO", "0000");
	}

	/**
	 * Returns the value read back after apply(), which is the value just written.
	 */
	public String setPass(String AdrsName) {
		shp.edit().putString("ttO", AdrsName).apply();
		return getPass();
	}

	public String getHintPass() {
		return shp.getString("HtPs", "");
	}

	public String setHintPass(String AdrsName) {
		shp.edit().putString("HtPs", AdrsName).apply();
		return getHintPass();
	}

	/**
	 * @return ''(empty) if not set
	 */
	public String getShopName() {
		return shp.getString("shn", "");
	}

	/**
	 * @param shopName .
	 */
	public String setShopName(String shopName) {
		shp.edit().putString("shn", shopName).apply();
		return getShopName();
	}

	/**
	 * @return Color
	 */
	public int getInvoiceColor() {
		// The fallback colour is resolved from resources on every call while nothing is stored, so
		// it follows the current theme resource.
		return shp.getInt("shfaCo", c.getResources().getColor(R.color.colorPrimary));
	}

	/**
	 * @param color .
	 */
	public int setInvoiceColor(int color) {
		shp.edit().putInt("shfaCo", color).apply();
		return getInvoiceColor();
	}

	/**
	 * @return ''(empty) if not set
	 */
	public String getShopAdrs() {
		return shp.getString("shad", "");
	}

	/**
	 * @param AdrsName .
	 */
	public String setShopAdrs(String AdrsName) {
		shp.edit().putString("shad", AdrsName).apply();
		return getShopAdrs();
	}

	/**
	 * @param isInvoiceSell <b> TRUE </b> for <i>Invoice Sell</i>, and <b> FALSE </b> for <i>Invoice Buy</i>
	 * @return Return ''(empty) Or Fix Description.
	 */
	public String getInvoiceFixDesc(boolean isInvoiceSell) {
		return shp.getString(isInvoiceSell ? "fxdescSell" : "fxdescBuy", "");
	}

	/**
	 * Description can be null for Remove Fix Description
	 *
	 * @param isInvoiceSell <b> TRUE </b> for <i>Invoice Sell</i>, and <b> FALSE </b> for <i>Invoice Buy</i>
	 * @param description   <i>NULL</i> or <b>Description</b>
	 */
	public void setInvoiceFixDesc(boolean isInvoiceSell, String description) {
		// Passing null to putString removes the key, after which the getter returns "" again.
		shp.edit().putString(isInvoiceSell ? "fxdescSell" : "fxdescBuy", description).apply();
	}

	/**
	 * Both ids go into one editor, so they are committed together. -1 from either getter means
	 * never set.
	 */
	public void setCardAccount(int cardAccount, int cardAccountReportID) {
		shp.edit().putInt("card_account_id", cardAccount).putInt("card_account_reports", cardAccountReportID).apply();
	}

	public int getCardAccountID() {
		return shp.getInt("card_account_id", -1);
	}
	public int getCardAccountReportsID() {
		return shp.getInt("card_account_reports", -1);
	}

	/**
	 * @return <b> TRUE </b> if for <i>Invoice</i> must show <i>Fix Description</i>, and <b> FALSE </b> if Not show.
	 */
	public boolean getShowFixDescInvoice() {
		return shp.getBoolean("showFixDFctr", true);
	}

	/**
	 * @param isChecked <b> TRUE </b> for <i>Show in Invoice</i>, and <b> FALSE </b> for Not.
	 */
	public void setShowFixDescInvoice(boolean isChecked) {
		shp.edit().putBoolean("showFixDFctr", isChecked).apply();
	}

	/**
	 * @return <b> TRUE </b> if for <i>Invoice</i> must show <i>Rcv Detail</i>, and <b> FALSE </b> if Not show.
	 */
	public boolean getShowRcvDtlInvoice() {
		return shp.getBoolean("showRcvDtlFctr", true);
	}

	/**
	 * @param isChecked <b> TRUE </b> for <i>Show in Invoice</i>, and <b> FALSE </b> for Not.
	 */
	public void setShowRcvDtlInvoice(boolean isChecked) {
		shp.edit().putBoolean("showRcvDtlFctr", isChecked).apply();
	}

	/**
	 * @return <b> TRUE </b> if for <i>Barcode Scanner</i> must set On <i>Torch</i> Flash Light, and <b> FALSE </b> if Not Set.
	 */
	public boolean getActiveTorchOnBarcodeScanner() {
		return shp.getBoolean("stS2hwRvDlInoce", false);
	}

	/**
	 * @param isChecked <b> TRUE </b> for <i>Active Torch Flashlight Light</i>, and <b> FALSE </b> for Not.
	 */
	public void setActiveTorchOnBarcodeScanner(boolean isChecked) {
		shp.edit().putBoolean("stS2hwRvDlInoce", isChecked).apply();
	}

	/**
	 * @return <b> TRUE </b> if must show <i>Alert</i>, and <b> FALSE </b> if not show.
	 */
	public boolean getChkInventory() {
		return shp.getBoolean("ChInvntory", true);
	}

	/**
	 * @param showAlert <b> TRUE </b> for <i>Show Alert Inventory</i>, and <b> FALSE </b> for Not.
	 */
	public void setChkInventory(boolean showAlert) {
		shp.edit().putBoolean("ChInvntory", showAlert).apply();
	}

	/**
	 * @return <b> TRUE </b> if must show <i>Alert Change Product Price</i>, and <b> FALSE </b> if not show.
	 */
	public boolean getChkChangePrice() {
		return shp.getBoolean("chkChngPrc2", true);
	}

	/**
	 * @param showAlert <b> TRUE </b> for <i>Show Alert Change Product Price</i>, and <b> FALSE </b> for Not.
	 */
	public void setChkChangePrice(boolean showAlert) {
		shp.edit().putBoolean("chkChngPrc2", showAlert).apply();
	}

	/**
	 * @return ''(empty) if not set
	 */
	public String getShopTel() {
		return shp.getString("shtl", "");
	}

	/**
	 * @param tel .
	 */
	public String setShopTel(String tel) {
		shp.edit().putString("shtl", tel).apply();
		return getShopTel();
	}

	/**
	 * @param settingName .
	 * @return true if must show, false if Not.
	 */
	public boolean getShowHelp(String settingName) {
		return shp.getBoolean("showHlp:" + settingName, true);
	}

	/**
	 * @param settingName .
	 */
	public void setShowHelp(String settingName, boolean show) {
		shp.edit().putBoolean("showHlp:" + settingName, show).apply();
	}

	/**
	 * @return true if active, false if not
	 */
	public boolean getActiveWidgetFrame() {
		return shp.getBoolean("WidgetFrame", true);
	}

	/**
	 * @return true if active, false if not
	 */
	public boolean getActiveSmsReceive() {
		// The key text is used exactly as written; renaming it would silently reset the stored
		// choice to the default.
		return shp.getBoolean("SAR_+98", true);
	}


	/**
	 * @param b <b>true</b> to active	 */
	public void setActiveSmsReceive(boolean b) {
		shp.edit().putBoolean("SAR_+98", b).apply();
	}

	public String getDropBoxToken() {
		return shp.getString("dropBox-access-token", null);
	}

	public void setDropBoxToken(String value) {
		shp.edit().putString("dropBox-access-token", value).apply();
	}

	public String getDropBoxUserID() {
		return shp.getString("dropBox-user-id", null);
	}

	public void setDropBoxUserID(String value) {
		shp.edit().putString("dropBox-user-id", value).apply();
	}


	public boolean showWizard(String key){
		return showWizard(key,true);
	}
	/**
	 * Reads the flag (default true) and, unless told otherwise, clears it at once, so the wizard
	 * is shown only on the first call per key.
	 */
	public boolean showWizard(String key,Boolean autoShowWithoutConfirm){
		boolean ret = shp.getBoolean(key, true);
		if(autoShowWithoutConfirm) shp.edit().putBoolean(key,false).apply();
		return ret;
	}

	public boolean getActiveHadith() {
		return shp.getBoolean("fcr_hdth", true);
	}

	/**
	 * @param isChecked <b>true</b> to active	 */
	public void setActiveHadith(boolean isChecked) {
		shp.edit().putBoolean("fcr_hdth", isChecked).apply();
	}

	public boolean getActiveHideSharj() {
		return shp.getBoolean("dshb_hshj", false);
	}

	/**
	 * @param isChecked <b>true</b> to hide Sharj Amount in DashBoard	 */
	public void setActiveHideSharj(boolean isChecked) {
		shp.edit().putBoolean("dshb_hshj", isChecked).apply();
	}

	public int getMoneyUnit() {
		return shp.getInt("psnl_mnunit", 0);
	}

	/**
	 * @param position .	 */
	public void setMoneyUnit(int position) {
		shp.edit().putInt("psnl_mnunit", position).apply();
	}

	public String getMoneyUnitText() {
		// The stored position indexes the monetary_unit array directly. A value outside the array
		// throws ArrayIndexOutOfBoundsException.
		return c.getResources().getStringArray(R.array.monetary_unit)[getMoneyUnit()];
	}

	public void setNotifShowd(int notifID) {
		shp.edit().putBoolean("shn_"+notifID, true).apply();
	}

	public boolean getNotifShowd(int notifID) {
		return shp.getBoolean("shn_"+notifID, false);
	}

	public boolean getActiveBackupAlarm() {
		return shp.getBoolean("bckp_ntf", true);
	}

	/**
	 * @param isChecked <b>true</b> to active	 */
	public void setActiveBackupAlarm(boolean isChecked) {
		shp.edit().putBoolean("bckp_ntf", isChecked).apply();
	}

	/**
	 * @return {hour, minute} .
	 */
	public int[] getBackupAlarmTime() {
		return new int[]{
				shp.getInt("bckp_ntf_hr", 22),
				shp.getInt("bckp_ntf_mn", 0)
		};
	}

	/**
	 * @param selectedHour   .
	 * @param selectedMinute .	 */
	public void setBackupAlarmTime(int selectedHour, int selectedMinute) {
		// Hour and minute are written by two separate apply() calls, so a reader in between can
		// briefly see the new hour with the old minute.
		shp.edit().putInt("bckp_ntf_hr", selectedHour).apply();
		shp.edit().putInt("bckp_ntf_mn", selectedMinute).apply();
	}

	/**
	 * @return {hour, minute} .
	 */
	public int[] getTomorrowAlarmTime() {
		return new int[]{
				shp.getInt("tmr_ntf_hr", 20),
				shp.getInt("tmr_ntf_mn", 0)
		};
	}

	/**
	 * @param selectedHour   .
	 * @param selectedMinute .	 */
	public void setTomorrowAlarmTime(int selectedHour, int selectedMinute) {
		shp.edit().putInt("tmr_ntf_hr", selectedHour).apply();
		shp.edit().putInt("tmr_ntf_mn", selectedMinute).apply();
	}

	public boolean getActiveTomorrowAlarm() {
		return shp.getBoolean("tmr_ntf", true);
	}

	/**
	 * @param isChecked <b>true</b> to active	 */
	public void setActiveTomorrowAlarm(boolean isChecked) {
		shp.edit().putBoolean("tmr_ntf", isChecked).apply();
	}


	public boolean getAutoSaveBackFactor() {
		return shp.getBoolean("asbf_w", false);
	}

	/**
	 * @param checked <b>true</b> to active	 */
	public void setAutoSaveBackFactor(boolean checked) {
		shp.edit().putBoolean("asbf_w", checked).apply();
	}

	/**
	 * @return
	 * <b>True</b> if show On Monthly data<br>
	 * <b>False</b> if show cumulative data	 */
	public boolean getWidgetGetChargePeriod() {
		return shp.getBoolean("wdgt_gtshrj_monthly", true);
	}

	/**
	 * @param monthly <b>true</b> if show On Monthly data	 */
	public void setWidgetGetChargePeriod(boolean monthly) {
		shp.edit().putBoolean("wdgt_gtshrj_monthly", monthly).apply();
	}

	/**
	 * @return always <b>True</b>	 */
	@Deprecated
	public boolean calcFactrInPrsnal() {
		return  true;
	}

	/**
	 * Always stores <b>true</b>, whatever is passed. */
	@Deprecated
	public void setcalcFactrInPrsnal(boolean calculate) {
		// The argument is ignored on purpose, matching calcFactrInPrsnal which always returns
		// true.
		shp.edit().putBoolean("dsh_cl_fctr", true).apply();
	}

	public boolean isFrstClckStngDshbrdCharge() {
		return shp.getBoolean("dshbrd_gtsh_ifrs", true);
	}

	public void SetFrstClckStngDshbrdCharge(boolean isFrst) {
		shp.edit().putBoolean("dshbrd_gtsh_ifrs", isFrst).apply();
	}

	public int getOrderCustomer() {
		return shp.getInt("cus_ods", 0);
	}

	public void setOrderCustomer(int which) {
		shp.edit().putInt("cus_ods", which).apply();
	}

	public int getInvoiceOrder() {
		return shp.getInt("fct_ods", 0);
	}

	public void setInvoiceOrder(int which) {
		shp.edit().putInt("fct_ods", which).apply();
	}

	public int getOrderNotes() {
		return shp.getInt("note245_ods", 2);
	}

	public void setOrderNotes(int which) {
		shp.edit().putInt("note245_ods", which).apply();
	}

	/**
	 * Returns an ORDER BY fragment with a leading space so it can be appended to a query. Any
	 * value other than 0, 1 or 3 falls back to showdate descending, which is also the stored
	 * default of 2.
	 */
	public String getOrderNotesQuery() {
		switch (getOrderNotes()) {
			case 0:
				return " n_adddate DESC";
			case 1:
				return " n_adddate ASC";
			case 3:
				return " n_showdate ASC ";
			case 2:
			default://Default descending Date
				return " n_showdate DESC";
		}
	}


	public List<String> getShortCuts() {
		return tinyDB.getListString("slctdShortCut");
	}

	/**
	 * Each change reads the whole list, edits it and writes it back. Duplicates are allowed, and a
	 * position outside the list throws IndexOutOfBoundsException.
	 */
	public void addShortCut(String type) {
		ArrayList<String> list = tinyDB.getListString("slctdShortCut");
		list.add(type);
		tinyDB.putListString("slctdShortCut", list);
	}

	public void removeShortCut(int post ) {
		ArrayList<String> list = tinyDB.getListString("slctdShortCut");
		list.remove(post);
		tinyDB.putListString("slctdShortCut", list);
	}

	public String getShortCut(int post) {
		return tinyDB.getListString("slctdShortCut").get(post);
	}

	@Deprecated
	public void setCustomerShortCut(String viewTAG,String type) {
		shp.edit().putString("shortcut_"+viewTAG, type).apply();
	}

	@Deprecated
	public String getCustomerShortCut(String viewID) {
		// Older installs may hold an int under the same key. getString then throws
		// ClassCastException, and the int is read and returned as text instead.
		try {
			return shp.getString("shortcut_"+viewID, "-1");
		}catch (Exception e){
			return String.valueOf(shp.getInt("shortcut_"+viewID, Integer.parseInt("-1")));
		}
	}

	public int getPrdShowMode() {
		return shp.getInt("prd_show_mode", 11);
	}

	public void setPrdShowMode(int showMode) {
		shp.edit().putInt("prd_show_mode", showMode).apply();
	}

	/**
	 * @return
	 *    <b>true</b> if show zero Stock Product <br>
	 *    <b>false</b> if hide	 */
	public Boolean getShowZeroStock() {
		return shp.getBoolean("prd_show_zero", true);
	}

	/**
	 * @param show <b>true</b> if show zero Stock Product	 */
	public void setShowZeroStock(boolean show) {
		shp.edit().putBoolean("prd_show_zero", show).apply();
	}

	public int getPrdOrderMode() {
		return shp.getInt("prd_order_mode", 5823);
	}

	public void setPrdOrderMode(int showMode) {
		shp.edit().putInt("prd_order_mode", showMode).apply();
	}


	/**
	 * The array must hold at least 10 entries in the order that getFactorPrefs returns them; a
	 * shorter array throws.
	 */
	public void putFactorPrefs(Integer[] which) {
		shp.edit().putInt("fct_pr_0",which[0]).apply();
		shp.edit().putInt("fct_pr_1",which[1]).apply();
		shp.edit().putInt("fct_pr_2",which[2]).apply();
		shp.edit().putInt("fct_pr_3",which[3]).apply();
		shp.edit().putInt("fct_pr_dscntClm",which[4]).apply();
		shp.edit().putInt("fct_pr_dscntPrcentClm",which[5]).apply();
		shp.edit().putInt("fct_prd_codeClm",which[6]).apply();
		shp.edit().putInt("fct_sum_rows",which[7]).apply();
		shp.edit().putInt("fct_visitor",which[8]).apply();
		shp.edit().putInt("fct_total_sum",which[9]).apply();
	}

	public Integer[] getFactorPrefs() {
		return new Integer[]{
				shp.getInt("fct_pr_0",1),
				shp.getInt("fct_pr_1",1),
				shp.getInt("fct_pr_2",1),
				shp.getInt("fct_pr_3",1),
				shp.getInt("fct_pr_dscntClm",1), // 1=On , 0=Off
				shp.getInt("fct_pr_dscntPrcentClm",1), // 1=Percent(Calculate) , 0=Price
				shp.getInt("fct_prd_codeClm",1),
				shp.getInt("fct_sum_rows",1),
				shp.getInt("fct_visitor",0),
				shp.getInt("fct_total_sum",1)
		};
	}
	/**
	 * These three read the same keys as entries 4, 5 and 6 of getFactorPrefs, with the same
	 * default of 1.
	 */
	public boolean isActiveDiscountVahed() {
		return shp.getInt("fct_pr_dscntClm",1) == 1;
	}
	public boolean isActiveDiscAsPercent() {
		return shp.getInt("fct_pr_dscntPrcentClm",1) == 1;
	}
	public boolean isActiveProductCode() {
		return shp.getInt("fct_prd_codeClm",1) == 1;
	}

	public boolean getShowFingerPrint() {
		return shp.getBoolean("lfp_32", false);
	}

	public void setShowFingerPrint(boolean chkd) {
		shp.edit().putBoolean("lfp_32", chkd).apply();
	}


	@Deprecated
	public int getDarkModePost() {
		// Maps a stored mode to a list position: -1 gives 0, 1 gives 1, and any other value gives
		// 2. setDarkModePost applies the reverse mapping, so unknown modes collapse to 2.
		int i = getDarkMode();
		return i == -1 ? 0 : (i == 1 ? 1 : 2);
	}
	@Deprecated
	public void setDarkModePost(int post) {
		setDarkMode(post==0?-1:(post==1?1:2));
	}

	public int getDarkMode() {
		return shp.getInt("nightSMode", -1);
	}
	public void setDarkMode(int nightStateModeInt) {
		shp.edit().putInt("nightSMode", nightStateModeInt).apply();
	}

	public boolean getShowBedehkary() {
		return shp.getBoolean("shbdkri", false);
	}

	public void setShowBedehkary(boolean chkd) {
		shp.edit().putBoolean("shbdkri", chkd).apply();
	}

	public void setTransportTitle(String title) {
		shp.edit().putString("hvnt", title).apply();
	}

	public String getTransportTitle(boolean with2Dot) {
		// The with2Dot flag appends ":" after either the stored title or the built-in default.
		return shp.getString("hvnt", "حمل و نقل")+(with2Dot?":":"");
	}

	public void setTaxTitle(String title) {
		shp.edit().putString("mltt", title).apply();
	}

	public String getTaxTitle(boolean with2Dot) {
		return shp.getString("mltt", "مالیات")+(with2Dot?":":"");
	}

	public void setGeneralDiscountTitle(String title) {
		shp.edit().putString("gttt", title).apply();
	}

	public String getGeneralDiscountTitle(boolean with2Dot) {
		return shp.getString("gttt", "تخفیف کلی")+(with2Dot?":":"");
	}

	/**
	 * @return 2158 for all mode, 8512 otherwise	 */
	public int getChequesCalculateType() {
		return shp.getInt("chkclm_31a", 2158);
	}

	/**
	 * Only two codes are ever stored, 2158 for all mode and 8512 otherwise. A missing value reads
	 * as all mode.
	 */
	public void setChecksCalculateType(boolean allMode) {
		shp.edit().putInt("chkclm_31a", allMode?2158:8512).apply();
	}

	public boolean CalanderShow(String Key) {
		return shp.getBoolean("calanderSh_"+Key, true);
	}

	public void setCalanderShow(String Key,boolean checked) {
		shp.edit().putBoolean("calanderSh_"+Key, checked).apply();
	}

	public boolean getShowBothPrdPrice() {
		return shp.getBoolean("shbpprc", false);
	}

	public void setShowBothPrdPrice(boolean chkd) {
		shp.edit().putBoolean("shbpprc", chkd).apply();
	}

	public int getSlctdDashboardCard() {
		return shp.getInt("dbrdcdid", -1);
	}

	public void setSlctdDashboardCard(int cardId) {
		shp.edit().putInt("dbrdcdid", cardId).apply();
	}

	public boolean getDefExpandCategories() {
		return shp.getBoolean("dfctepnd", false);
	}

	public void setDefExpandCategories(boolean isExpand) {
		shp.edit().putBoolean("dfctepnd", isExpand).apply();
	}

	public void showBedehkaryInShareInvoice(boolean show) {
		shp.edit().putBoolean("shbishi23", show).apply();
	}

	public boolean showBedehkaryInShareInvoice() {
		return shp.getBoolean("shbishi23", true);
	}

	public int getPrintSize() {
		return shp.getInt("prntvlvfnys",15);
	}

	public void setPrintSize(int value) {
		shp.edit().putInt("prntvlvfnys",value).apply();
	}

	public String getPrintFontName() {
		return shp.getString("prntfnpthys3","Vazir(FaNum)");
	}
	public void setPrintFontName(String name) {
		shp.edit().putString("prntfnpthys3",name).apply();
	}
	public boolean getNormalPrintShowMyInfo() {
		return shp.getBoolean("shnprmin20", true);
	}

	public void setNormalPrintShowMyInfo(boolean isExpand) {
		shp.edit().putBoolean("shnprmin20", isExpand).apply();
	}

	public int getFishPrintSize() {
		return shp.getInt("prntvlvfishnys2",45);
	}

	public void setFishPrintSize(int value) {
		shp.edit().putInt("prntvlvfishnys2",value).apply();
	}

	public boolean getFishShowSignPlace() {
		return shp.getBoolean("fshptsp32", true);
	}

	public void setFishShowSignPlace(boolean isExpand) {
		shp.edit().putBoolean("fshptsp32", isExpand).apply();
	}
	public boolean getFishShowMyInfo() {
		return shp.getBoolean("shfprmin20", true);
	}

	public void setFishShowMyInfo(boolean isExpand) {
		shp.edit().putBoolean("shfprmin20", isExpand).apply();
	}

	public boolean getFishShowFeeClmn() {
		return shp.getBoolean("shfprFeeClmn0", true);
	}

	public void setFishShowFeeClmn(boolean showFee) {
		shp.edit().putBoolean("shfprFeeClmn0", showFee).apply();
	}

	public int getPrintMargin() {
		return shp.getInt("prntvlvms",5);
	}

	public void setPrintMargin(int value) {
		shp.edit().putInt("prntvlvms",value).apply();
	}

	public int getShowSignInFactorPrint() {
		return shp.getInt("shsfp",1);//Null/0=Hide 1=Show 2=Show Name and Position
	}

	/**
	 * @param status Active status for Sign <b>Hide-Show-Show2</b>
	 *               <br>
	 *               <b>Null/0=Hide 1=Show 2=Show Name and Position</b>
	 */
	public void setShowSignInFactorPrint(int status) {
		shp.edit().putInt("shsfp",status).apply();
	}
	@Deprecated
	public void setUserServerId(String UserId) {
		shp.edit().putString("usIdw", UserId).apply();
	}
	@Deprecated
	public String getUserServerId() {
		return shp.getString("usIdw",null);
	}

	public void setAgreement(boolean agree,int ver) {
		shp.edit().putBoolean("agr_"+ver,agree).apply();
	}
	public boolean getAgreement(int ver) {
		return shp.getBoolean("agr_"+ver,false);
	}

	public int getLastInOutPrd() {
		return shp.getInt("is_input",1);
	}

	/**
	 * @param is_input (1:Input 2:Output)
	 */
	public void setLastInOutPrd(int is_input) {
		shp.edit().putInt("is_input",is_input).apply();
	}
	public Pair<String, Integer> getShowRcvsType() {
		// A type id of -1 means all types, paired with its default display name.
		return new Pair<>(shp.getString("shrt23name","چک و نقد"),shp.getInt("shrt23",-1));//-1 All
	}

	public void setShowRcvsType(String typeName,int typeID) {
		shp.edit().putString("shrt23name",typeName).apply();
		shp.edit().putInt("shrt23",typeID).apply();
	}

	/**Stored as [YEAR-MONTH-DAY HOUR:MINUTE:SECOND], MONTH zero-based*/
	public void setFirstOpenAppDate() {
		// Guarded by a first-run flag that clears itself, so only the first call records a
		// timestamp. MONTH is zero-based, so March 5 is stored with month 2, as in 2024-2-5 9:7:3.
		// The fields are not zero-padded.
		if (getIsFrst("fOP1sDT", true)) {

			Calendar newRecord = Calendar.getInstance();
			shp.edit().putString("frstOA1", newRecord.get(Calendar.YEAR) + "-" + newRecord.get(Calendar.MONTH) + "-" + newRecord.get(Calendar.DATE) + " " + newRecord.get(Calendar.HOUR_OF_DAY) + ":" + newRecord.get(Calendar.MINUTE) + ":" + newRecord.get(Calendar.SECOND)).apply();
		}
	}

	public String getFirstOpenAppDate() {
		// Fills in the date lazily when it is missing. If the first-run flag was already cleared
		// while the date was absent, this still returns null.
		if (shp.getString("frstOA1", null) == null) {
			setFirstOpenAppDate();
		}
		return shp.getString("frstOA1", null);
	}

	public boolean getAddSmsTxt2TransDesc() {
		return shp.getBoolean("shast2td4", false);
	}

	public void setAddSmsTxt2TransDesc(boolean active) {
		shp.edit().putBoolean("shast2td4", active).apply();
	}

	public boolean getShowReturnedPloanOnly() {
		return shp.getBoolean("shrpimp3", true);
	}

	public void setShowReturnedPloanOnly(boolean hide) {
		shp.edit().putBoolean("shrpimp3", hide).apply();
	}

	public boolean getDynamicColor() {
		return shp.getBoolean("dynamicColor", false);
	}
	public void setDynamicColor(boolean enable) {
		shp.edit().putBoolean("dynamicColor", enable).apply();
	}

	/**
	 * These limits are fixed in code and cannot be changed through preferences.
	 */
	public int getMaxFreeModeInvoice() {
		return 20;
	}
	public int getMaxFreeModeProduct() {
		return 20;
	}
	public int getMaxFreeModeInOutProduct() {
		return 15;
	}
	public int getMaxFreeModeCustomer() {
		return 20;
	}

	public String getFavCustomers() {
		return shp.getString("fav_customers","");
	}

	public void setFavCustomers(String cusCodeDesc) {
		shp.edit().putString("fav_customers",cusCodeDesc).apply();
	}public String getMetrixAttribution() {
		return shp.getString("mats3od3",null);
	}

	public void setMetrixAttribution(JsonObject attribution) {
		// A null attribution throws NullPointerException here.
		shp.edit().putString("mats3od3",attribution.toString()).apply();
	}
	public String getMetrixUserId() {
		return shp.getString("mats3od3uid",null);
	}
	public void setMetrixUserId(String id_user) {
		shp.edit().putString("mats3od3uid",id_user).apply();
	}

	/** Whether the products drawer's out-of-stock item was closed; once closed it stays hidden. */
	public boolean getAllProductsNavDrawerZeroStockViewShownState() {
		return shp.getBoolean("apndzssh", false);
	}
	public void setAllProductsNavDrawerZeroStockViewShownState() {
		shp.edit().putBoolean("apndzssh", true).apply();
	}

	// Older names of the settings above, as the old screens call them.
	public int getMaxFreeModeFactor() {
		return getMaxFreeModeInvoice();
	}
	public int getFactorColor() {
		return getInvoiceColor();
	}
	public String getFactorFixDesc(boolean isInvoiceSell) {
		return getInvoiceFixDesc(isInvoiceSell);
	}
	public boolean getShowFixDescFactor() {
		return getShowFixDescInvoice();
	}
	public boolean getShowRcvDtlFactor() {
		return getShowRcvDtlInvoice();
	}
	public int getChecksCalculateType() {
		return getChequesCalculateType();
	}
	public int getOrderFactor() {
		return getInvoiceOrder();
	}
	public void setOrderFactor(int which) {
		setInvoiceOrder(which);
	}
	public String getHamlNaghTitle(boolean with2Dot) {
		return getTransportTitle(with2Dot);
	}
	public String getMaliatTitle(boolean with2Dot) {
		return getTaxTitle(with2Dot);
	}
	/** true hides the returned personal loans */
	public boolean getShowRtrndPloan() {
		return getShowReturnedPloanOnly();
	}
	public void setShowRtrndPloan(boolean hide) {
		setShowReturnedPloanOnly(hide);
	}

}//class end
