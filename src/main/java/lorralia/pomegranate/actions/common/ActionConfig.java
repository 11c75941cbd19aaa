/*
 * Loads the bundled raw config JSON through init, copies its scalar settings into static fields
 * and its lookup arrays into static lists of DbObject, and serves them through static getters. The
 * parsed JSONObject is also kept so that mapFields can look up nested per-category entries later.
 * All state is static and shared process-wide. Until init succeeds, the getters return the field
 * defaults. Failures are logged through FunctionBusiness rather than thrown, so a bad config
 * leaves set only the values read before the failing key.
 */
package lorralia.pomegranate.actions.common;

import android.content.res.Resources;

import com.google.gson.JsonSyntaxException;
import com.weltevel.app.yixingagent.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lorralia.pomegranate.business.FunctionBusiness;
import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.BaseApplication;

public class ActionConfig extends JSONObject {
    public static final boolean IS_NEW = true;
    public static final long REQUEST_TIMEOUT = 300L;
    public static final long SERVICE_DELAY_SECONDS = 600L;

    /**
     * Stays null until init parses the resource; mapFields reads it directly, so init must have
     * succeeded first.
     */
    private static JSONObject config = null;

    private static String requestApp = "";
    private static String requestSecret = "";
    private static String requestContentType = "";
    /**
     * Default kept only if init fails before the "api" key is read.
     */
    private static String requestUrl = "https://api.service.example";
    private static String imgBaseUrl = "";
    /**
     * Only its initializer assigns it, so getRegistDefaultValue always returns this value.
     */
    private static String registDefaultValue = "TDJJR";
    private static boolean update = true;
    private static String userTermTitle = "";
    private static String userTermHref = "";
    private static String userPrivacyTitle = "";
    private static String userPrivacyHref = "";
    private static String visitorToken = "";
    private static String visitorMid = "";

    /**
     * Lookup lists filled from config arrays; each setter appends only while its list is empty, so
     * a repeated init does not duplicate entries.
     */
    private static ArrayList<DbObject> newsCategory = new ArrayList<>();
    private static ArrayList<DbObject> loanYear = new ArrayList<>();
    private static ArrayList<DbObject> loanBusinessRateType = new ArrayList<>();
    private static ArrayList<DbObject> loanBusinessRateOld = new ArrayList<>();
    private static ArrayList<DbObject> loanGovRate = new ArrayList<>();
    private static double loanRateLpr = 0;

    private static FunctionBusiness functionBusiness = new FunctionBusiness();

    /**
     * Synchronized on the class so two threads cannot fill the shared lists at once. Keys are read
     * in order, and a missing or mistyped key throws JSONException, which skips every later
     * setter. For example, a config without "update" still sets app, secret, contentType, api and
     * imgBaseUrl, but leaves the lists empty and the term, privacy and visitor fields at "".
     */
    public static synchronized void init(){
        Resources resources=BaseApplication.getInstance().getResources();
        try {
            InputStream inputStream = resources.openRawResource(R.raw.config);
            String conf=getStrFromStream(inputStream);
            inputStream.close();
            config = new JSONObject(conf);
            setRequestApp(config.getString("app"));
            setRequestSecret(config.getString("secret"));
            setRequestContentType(config.getString("contentType"));
            setRequestUrl(config.getString("api"));
            setImgBaseUrl(config.getString("imgBaseUrl"));
            // getBoolean accepts a JSON boolean or the strings "true"/"false"; anything else
            // throws and stops the load here.
            setUpdate(config.getBoolean("update"));

            setNewsCategory(config.getJSONArray("news"));
            setLoanBusinessYear(config.getJSONArray("loan_year"));
            setLoanBusinessRateType(config.getJSONArray("loan_business_rate_type"));
            setLoanBusinessRateOld(config.getJSONArray("loan_business_rate_old"));
            setLoanGovRate(config.getJSONArray("loan_gov_rate"));
            setLoanRateLpr(config.getDouble("loan_business_lpr"));

            setUserTermTitle(config.getString("userTermTitle"));
            setUserTermHref(config.getString("userTermHref"));
            setUserPrivacyTitle(config.getString("userPrivacyTitle"));
            setUserPrivacyHref(config.getString("userPrivacyHref"));
            setVisitorToken(config.getString("visitorToken"));
            setVisitorMid(config.getString("visitorMid"));
        } catch (Resources.NotFoundException e) {
            // Each failure is only logged with its stack trace; callers get no signal that init
            // stopped early.
            functionBusiness.utilLog("ActionConfig:init", e.getMessage(), e.getStackTrace());
        } catch (JsonSyntaxException e) {
            functionBusiness.utilLog("ActionConfig:init", e.getMessage(), e.getStackTrace());
        } catch (IOException e) {
            functionBusiness.utilLog("ActionConfig:init", e.getMessage(), e.getStackTrace());
        } catch (JSONException e) {
            functionBusiness.utilLog("ActionConfig:init", e.getMessage(), e.getStackTrace());
        }
    }

    public static String getRequestApp() {
        return requestApp;
    }

    private static void setRequestApp(String requestApp) {
        ActionConfig.requestApp = requestApp;
    }

    public static String getRequestSecret() {
        return requestSecret;
    }

    private static void setRequestSecret(String requestSecret) {
        ActionConfig.requestSecret = requestSecret;
    }

    public static String getRequestContentType() {
        return requestContentType;
    }

    private static void setRequestContentType(String requestContentType) {
        ActionConfig.requestContentType = requestContentType;
    }

    public static String getRequestUrl() {
        return requestUrl;
    }

    private static void setRequestUrl(String requestUrl) {
        ActionConfig.requestUrl = requestUrl;
    }

    public static String getImgBaseUrl() {
        return imgBaseUrl;
    }

    private static void setImgBaseUrl(String imgBaseUrl) {
        ActionConfig.imgBaseUrl = imgBaseUrl;
    }

    public static String getRegistDefaultValue() {
        return registDefaultValue;
    }

    public static boolean isUpdate() {
        return update;
    }

    private static void setUpdate(boolean update) {
        ActionConfig.update = update;
    }

    public static String getUserTermTitle() {
        return userTermTitle;
    }

    /**
     * Public, unlike the request setters, so values loaded by init can be overwritten afterwards.
     */
    public static void setUserTermTitle(String userTermTitle) {
        ActionConfig.userTermTitle = userTermTitle;
    }

    public static String getUserTermHref() {
        return userTermHref;
    }

    public static void setUserTermHref(String userTermHref) {
        ActionConfig.userTermHref = userTermHref;
    }

    public static String getUserPrivacyTitle() {
        return userPrivacyTitle;
    }

    public static void setUserPrivacyTitle(String userPrivacyTitle) {
        ActionConfig.userPrivacyTitle = userPrivacyTitle;
    }

    public static String getUserPrivacyHref() {
        return userPrivacyHref;
    }

    public static void setUserPrivacyHref(String userPrivacyHref) {
        ActionConfig.userPrivacyHref = userPrivacyHref;
    }
    public static String getVisitorToken() {
        return visitorToken;
    }
    /**
     * Replaces the value init loaded from "visitorToken"; the new value is visible to every caller
     * of the getter.
     */
    public static void setVisitorToken(String token) {
        visitorToken = token;
    }

    public static String getVisitorMid() {
        return visitorMid;
    }
    public static void setVisitorMid(String mid) {
        visitorMid = mid;
    }

    /**
     * Reads "id" and "name" strings from each element. An element missing either key throws and
     * stops the loop, leaving earlier entries in the list, and the non-empty list then makes later
     * calls do nothing.
     */
    public static void setNewsCategory(JSONArray data) throws JSONException {
        if(newsCategory.isEmpty()) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                DbObject dbObject = new DbObject();
                dbObject.setId(item.getString("id"));
                dbObject.setName(item.getString("name"));
                newsCategory.add(dbObject);
            }
        }
    }
    /**
     * Returns the shared list itself, so a caller's changes are seen by every other reader.
     */
    public static ArrayList<DbObject> getNewsCategory() {
        return newsCategory;
    }

    public static ArrayList<DbObject> getLoanBusinessYear() {
        return loanYear;
    }

    public static void setLoanBusinessYear(JSONArray data) throws JSONException {
        if(loanYear.isEmpty()) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                DbObject dbObject = new DbObject();
                dbObject.setId(item.getString("id"));
                dbObject.setName(item.getString("name"));
                loanYear.add(dbObject);
            }
        }
    }

    /**
     * Gov years share the business year list; setLoanGovYear fills that same list and does nothing
     * once business years are loaded.
     */
    public static ArrayList<DbObject> getLoanGovYear() {
        return getLoanBusinessYear();
    }

    public static void setLoanGovYear(JSONArray data) throws JSONException {
        setLoanBusinessYear(data);
    }

    public static ArrayList<DbObject> getLoanBusinessRateType() {
        return loanBusinessRateType;
    }

    public static void setLoanBusinessRateType(JSONArray data) throws JSONException {
        if(loanBusinessRateType.isEmpty()) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                DbObject dbObject = new DbObject();
                dbObject.setId(item.getString("id"));
                dbObject.setName(item.getString("name"));
                loanBusinessRateType.add(dbObject);
            }
        }
    }

    public static ArrayList<DbObject> getLoanBusinessRateOld() {
        return loanBusinessRateOld;
    }

    /**
     * Like the other list setters, but also stores the element's "value" as a double; a
     * non-numeric value throws JSONException.
     */
    public static void setLoanBusinessRateOld(JSONArray data) throws JSONException {
        if(loanBusinessRateOld.isEmpty()) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                DbObject dbObject = new DbObject();
                dbObject.setId(item.getString("id"));
                dbObject.setName(item.getString("name"));
                dbObject.setRealValue(item.getDouble("value"));
                loanBusinessRateOld.add(dbObject);
            }
        }
    }

    public static ArrayList<DbObject> getLoanGovRate() {
        return loanGovRate;
    }

    /**
     * Same shape as setLoanBusinessRateOld: id, name and numeric value per element, filled only
     * while the list is empty.
     */
    public static void setLoanGovRate(JSONArray data) throws JSONException {
        if(loanGovRate.isEmpty()) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                DbObject dbObject = new DbObject();
                dbObject.setId(item.getString("id"));
                dbObject.setName(item.getString("name"));
                dbObject.setRealValue(item.getDouble("value"));
                loanGovRate.add(dbObject);
            }
        }
    }

    public static double getLoanRateLpr() {
        return loanRateLpr;
    }

    /**
     * Public, so the rate read from "loan_business_lpr" can be replaced at runtime.
     */
    public static void setLoanRateLpr(double loanRateLpr) {
        ActionConfig.loanRateLpr = loanRateLpr;
    }

    /**
     * Exact, case-sensitive test against a fixed set of seven action names, rebuilt on every call;
     * a null key returns false because the set holds no null.
     */
    public static boolean hasCoreActions(String key){
        String[] coreActions = new String[]{
                "UtilLogAction",
                "FingerprintLoginAgentAction",
                "LoginAgentAction",
                "RegisterAgentAction",
                "ResetAgentAction",
                "VerifyTokenAction",
                "RequestTelephoneAuthAction",
        };
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(coreActions));
        return (list.contains(key));
    }
    /**
     * Returns config[category][key]. A missing category or key, or a value that is not an object,
     * is logged with the key and yields null, so callers must handle null.
     */
    public static JSONObject mapFields(String category, String key){
        JSONObject map = null;
        try {
            map = config.getJSONObject(category).getJSONObject(key);
        } catch (JSONException e) {
            functionBusiness.utilLog("ActionConfig:mapFields:action("+key+")", e.getMessage(), e.getStackTrace());
        }
        return map;
    }
    /**
     * Copies the stream in 1024-byte chunks until read returns -1, closes it, and decodes the
     * bytes with the platform default charset.
     */
    private static String getStrFromStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        inputStream.close();
        String response = new String(outStream.toByteArray());
        return response;
    }
}
