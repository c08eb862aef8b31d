package elvovia.nicarun;

/**
 * Shared JSON keys, service URLs and state codes used by the activities.
 */
public class Config {


    //constant to scroll of response from web service.
    public static final String JSON_ARRAY = "result";
    public static final String DISTRICT = "districtname";
    //keys that value to controls in app
    public static final String KEY_TYPE = "type";
    public static final String KEY_NAME = "state";
    public static final String KEY_LOAD = "sanction_load";
    public static final String KEY_SECTORS = "eligible_sectors";
    public static final String KEY_CAP = "max_and_min_cap";
    public static final String KEY_EXPORT = "energy_export";
    public static final String KEY_STATE = "state_subsity";
    public static final String KEY_CENTRAL = "central_subsidy";
    public static final String KEY_GENERATION = "max_energy_generation";

    public static final String irradiation= "irradiation";
    public static final String generation_per_day= "generation_per_day";
    public static final String category="category";
    public static final String notificationpdf="notificationpdf";

    // Base address of the solar rooftop web service; the system property solarrooftop.url
    // points it elsewhere.
    public static final String SERVICE_URL = System.getProperty("solarrooftop.url", "https://solarrooftop.gov.in/");

    //url to fetch data for policy
    public static final String DATA_URL = "https://solarrooftop.gov.in/mobile_web_service_policy?state_cd=";
    public static final String DISTRICT_URL = "https://solarrooftop.gov.in/mobile_web_service_district?state_cd=";
    public static final String SOLAR_POLICY = "solar_policy";

    public static final String CPDATA ="CPDETAIL";

    /**
     * Indexed by state spinner position. Entry 0 is the "not selected" slot, which Calculator
     * rejects; the others are sent as state_cd.
     */
    public static final int[] statecodearray = {0,35,28,12,18,10,4,22,26,25,30,24,6,2,1,20,29,32,31,23,27,14,17,15,13,7,21,34,3,8,11,33,36,16,9,5,19};
}
