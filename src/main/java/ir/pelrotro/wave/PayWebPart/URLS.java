/*
 * Builds the payment and API endpoint addresses by appending path segments to the shared support
 * root, with the login, user and plan calls under ROOT plus "api/" and the others directly under
 * ROOT.
 */
package ir.pelrotro.wave.PayWebPart;

public class URLS {
    public static final String ROOT = ir.pelrotro.wave.URLS.SUPPORT_URL;
    public static final String PAYMENT = ROOT + "payment";
    public static final String API = ROOT + "api/";

    public static final String LOGIN = API + "login";
    public static final String GET_USER_INFO= API + "user";
    public static final String GET_USER_PLANS= API + "get_plan_user";
    public static final String GET_DISCOUNT_VALIDATION= API + "discount_validation";
    public static final String CHKECK_PAYS_WEB= ROOT + "markets/chkPays";
}
