/*
 * Shared constants: string keys that name intent extras and bundle arguments, integer request,
 * mode and type codes compared by value, package names of companion apps, and numbering for
 * printer types, sort orders, list layouts and money units. String keys match only by exact text,
 * so changing one breaks any reader still using the old value. Integer codes are distinct within
 * each group, but several repeat across groups. For example, 11 is both SHOW_AS_LIST and
 * CAT_TYPES_INCOMS, and 12 is both CAT_TYPES_ALL and KEY_CustomerEdit, so a code must be read in
 * the context that set it.
 */
package ir.pelrotro.wave;

public class KEYS {
    ///Waves
    public static final String KEYS_START_SEARCH = "startSearch";
    public static final String SMS_NUMBER = "smsNumber";
    public static final String SMS_BODY = "smsBody";
    public static final String KEYS_TAG_ID = "tag_id";
    public static final String KEYS_FACTOR_IS_SELL = "issellfactor";
    public static final String KEYS_FACTOR_IS_PREINVOICE = "ispreinvoice";
    public static final String KEYS_FACTOR_IS_NEW = "isnew";
    public static final String KEYS_EDIT_FACTOR_ID = "factororeditid";
    public static final String KEYS_EDIT_FACTOR = "factororedit";
    public static final String KEYS_FACTOR_GET_FROM_BASKET = "factorfrombasket";
    public static final String MULTI_SELECT_MODE = "multi_slct_mode";
    public static final String IMAGE_PATH = "imagePath";
    public static final String FACTOR_ID = "factor_id";
    public static final String CARD_ID = "card_id";
    public static final String CARD_NAME = "card_name";
    public static final String LOAN_ID = "loan_id";
    public static final String P_LOAN_ID = "personalID";
    public static final String INSTALLMENT_ID = "installment_key";
    public static final String P_INSTALLMENT_ID = "p_installment_key";
    public static final String P_INSTALLMENT_EDIT = "P_INSTALLMENT_EDIT";
    public static final String INSTALLMENT_EDIT = "INSTALLMENT_EDIT";
    /*ABZAR*/
    public static final String CATS_ID = "catsID";
    public static final String CATS_Name = "catsName";
    /**
     * SndCustomer, getType, Decimal_3 and Decimal_4 are not final, so unlike the rest they are not
     * compile-time constants and can be reassigned at run time.
     */
    public static String SndCustomer = "customer";
    public static final String GET_CUSTOMER_MODE = "getcustomer";
    public static final String GET_CUSTOMERS_MODE = "getcustomers";
    public static final String GET_PRD_ONLY_MODE = "getonlyproduct";
    public static final String GET_PRD_SRVC_MODE = "getprd_srvc";
    /**
     * Read as java.text.DecimalFormat patterns, '#.##' keeps at most two fraction digits and drops
     * trailing zeros (3.14159 becomes 3.14, 2.50 becomes 2.5). Likewise '#.####' keeps at most
     * four (1.234567 becomes 1.2346).
     */
    public static String Decimal_3 = "#.##";
    public static String Decimal_4 = "#.####";
    public static String getType = "getType";
    public static final String CAT_ICON_NAME = "cat_icon_name";
    public static final String CAT_ICON_COLOR = "cat_icon_color";
    public static final String NOTE_ID = "note_ID";
    public static final String NOTE_IS_DONE = "noteIsDone";
    public static final String VM_SHOW = "viewmode_showonly";
    public static final String WEBADRS = "webadrs";
    /**
     * Holds an application id rather than an extra key, like the other _APP constants.
     */
    public static final String BIXOLON_APP = "ir.pelrotro.bixolonprinterwave";
    public static final String CALANDER_SHOW_TOMORROW = "ShowTomorrow";
    public static final String CUSTOMER_TYPE = "customerType";
    public static final String MAP_APP = "ir.pelrotro.wave_map";
    public static final String MAP_POST = "mapPost";
    /**
     * Deprecated, so any use compiles with a warning.
     */
    @Deprecated
    public static final String ESTEFTA = "esteftaPlan";
    public static final String KEY_CUSTOMERS = "customers";

    public static final String ESTEFTA_LOAN = "loan";
    public static final String ESTEFTA_PLOAN = "ploan";
    public static final String ESTEFTA_CHECK = "check";
    public static final String GIVE_PLOANS = "give_ploans";
    public static final String CHK_PIN = "chkPin";
    public static final String BUDGET_ID = "budgetId";
    public static final String RONGTA_APP = "ir.pelrotro.rongtaprinterwave";
    public static final String getMode = "getMode";
    public static final String MAP_View_MODE = "showMode";
    public static final String DTL_CUSTOMER_ID = "fromCustomerDtl";
    public static final String KEY_PRODUCT_ID = "prdID";
    public static final String KEY_REC_TYPE = "recType";
    public static final String KEY_TYPE = "type";
    public static final String KEY_IS_DARYAFTI = "isDaryafti";
    public static final String KEY_COLOR = "key_color";
    public static final String KEY_PRODUCTS = "prdoucts";
    public static final String SHRT_TYPE = "sh_type";
    public static final String TODAY = "today";
    public static final String KEY_FROM_TO_DATE = "fromToDate";
    public static final String THIS_MONTH = "thisMonth";
    public static final String THIS_YEAR = "thisYear";
    public static final String VIEW_MODE = "VIEW MODE";
    public static final String UROVO_APP = "ir.waveacc.urovosdk";
    public static final String KEY_INOUT_PRODUCT_ID = "IOP_ID";
    public static final String KEY_CUSTOMER_ID = "customerID";
    public static final int KEY_CustomerEdit = 12;
    public static final String GPRINTER_APP = "ir.waveacc.gprinter";
    public static final String WOOSIM_APP = "ir.privolor.woosim";

    /**
     * Request codes 966, 347 and 669 differ so a result or permission callback can tell which
     * request answered.
     */
    public static final int REQUEST_CODE_IMAGE = 966;
    public static final int REQUEST_CODE_CAMERA = 347;
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 669;


    /*PRINT TYPE NUM*/
    public static final int PT_RONGTA = 1;
    /**
     * Printer types are numbered 1 to 5 without gaps; none of them uses 0.
     */
    public static final int PT_BIXOLON = 2;
    public static final int PT_GPRINTER = 3;
    public static final int PT_Urovo = 4;
    public static final int PT_WOOSIM = 5;
    public static final String FOLDER_PATH = "folderPath";
    public static final String NO_FAVS_CUSTOMERS = "nofavcustomer";

    public static final String Title = "titles";

    /*END FIRST WAVE*/
    public static final int SORT_AS_NEWST = 3269;
    /**
     * Sort orders are arbitrary distinct numbers with no ordering between them, so compare them
     * with equality, not by range.
     */
    public static final int SORT_AS_STOCK = 4232;
    public static final int SORT_AS_SUBSCODE = 4230;
    public static final int SORT_AS_ALPHABET = 5823;
    /**
     * The two digits of each layout code repeat the grid size in its name: 11, 22, 33.
     */
    public static final int SHOW_AS_LIST = 11;
    public static final int SHOW_AS_GRD2_2 = 22;
    public static final int SHOW_AS_GRD3_3 = 33;
    /**
     * Money units run 0 to 5 without gaps, so a unit can index a six-entry array kept in this
     * order.
     */
    public static final int MONEY_UNIT_RIAL = 0;
    public static final int MONEY_UNIT_TOMAN = 1;
    public static final int MONEY_UNIT_DOLLAR = 2;
    public static final int MONEY_UNIT_DINAR = 3;
    public static final int MONEY_UNIT_POUND = 4;
    public static final int MONEY_UNIT_EURO = 5;
    /**
     * Two distinct alarm ids, 65432 and 9822.
     */
    public static final int ALARM_NOTIF_BACKUP = 65432;
    public static final int ALARM_TOMORROW_ACTS = 9822;
    public static final String CAT_Name = "catName";
    public static final String CAT_ID = "catID";
    public static final String NEWFORCUSTOMER_ID = "customer_id_factor";
    /**
     * Row-editor request code; the ETROW_DO_ codes follow it as 7681 to 7683, so 7680 itself is
     * not one of them.
     */
    public static final int ETROW_RQ_CODE = 7680;
    ///categories Types :
    public static final int CAT_TYPES_ALL = 12;
    ///categories Modes :
    public static final int CAT_MODE_FULLMANAGE = 1441;
    /**
     * Category modes: 1441 to 1443 step by one, then 3414 and 5523; only identity matters.
     */
    public static final int CAT_MODE_FULLMANAGEwithSELCT_ICON = 1442;
    public static final int CAT_MODE_onlySELECT_ICON = 1443;
    public static final int CAT_MODE_ORDER_CATS = 3414;
    public static final int CAT_MODE_onlyMultiSelect = 5523;
    /**
     * Category types: 11 incomes, 22 costs and 21 both, with CAT_TYPES_ALL at 12.
     */
    public static final int CAT_TYPES_INCOMS = 11;
    public static final int CAT_TYPES_COST = 22;
    public static final int CAT_TYPES_ONLY_BOTH = 21;
    public static final int ICON_REQ = 7831;
    public static final int RQST_ICON_CDE = 9121;
    /**
     * Deprecated, so any use compiles with a warning.
     */
    @Deprecated
    public static final String CHECKandNAGHD = "ChnkAndNaghd";
    public static final String DESC = "desc";
    public static final String DATE = "date";
    public static final String ETROW_IS_NEW = "edt_row_isnew";
    public static final String ETROW_FACTOR = "edt_row_factor";
    public static final String ETROW_ROW = "edt_row_row";
    public static final String ETROW_WHAT_DO = "edt_what_do";
    public static final String ETROW_POSITION = "edt_row_post";
    public static final String SLCTD_FACTOR_POST = "slctdfctrpost";
    public static final int ETROW_DO_NOTHING = 7681;
    public static final int ETROW_DO_NEW = 7682;
    public static final int ETROW_DO_NEW_W_BARCODE = 7683;
    public static final String ETROW_BARCODE = "edt_row_barcode";
    /**
     * Two cheque modes; any other value matches neither.
     */
    public static final int CHQMOD_PASSD = 8512;
    public static final int CHQMOD_ALL = 2158;
    /**
     * 2235 and 2246 pair by name with the GET_CUSTOMER_MODE and GET_CUSTOMERS_MODE strings above,
     * and 7352 with DTL_CUSTOMER_ID.
     */
    public static final int GET_CUSTOMER = 2235;
    public static final int GET_CUSTOMERS = 2246;
    public static final int DTL_CUSTOMER = 7352;
}
