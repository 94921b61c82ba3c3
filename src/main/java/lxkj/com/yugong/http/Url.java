package lxkj.com.yugong.http;

/**
 * The server's addresses, all built from one setting: the system property "yugong.server", the
 * base address of the server (this machine by default).
 */
public class Url {
    public static final String BASE_URL = System.getProperty("yugong.server", "http://localhost:8080/");

    /** Every command is posted here as a JSON map holding its "cmd". */
    public static final String THE_SERVER_URL = BASE_URL + "api/service";
    /** Relative image paths that the server returns are served under this address. */
    public static final String BASE_URL_IMAGE = BASE_URL;
    public static final String UPLOAD_IMAGE_SINGLE = BASE_URL + "api/uploadFile";
    public static final String UPLOAD_IMAGE_MULTIPLE = BASE_URL + "api/uploadFiles";
    /** Shared links: a page name and its query follow. */
    public static final String SHARETIEURL = BASE_URL + "share/";
    /** Pages that WebFra shows. */
    public static final String PIC = BASE_URL + "page/level";
    public static final String REGISTER_AGREEMENT_URL = BASE_URL + "page/register";
    public static final String USER_AGREEMENT_URL = BASE_URL + "page/user";
    public static final String SERVICE_AGREEMENT_URL = BASE_URL + "page/service";
    public static final String CONTRACT_AGREEMENT_URL = BASE_URL + "page/contract";
    public static final String ABOUT_US_URL = BASE_URL + "page/about";
}
