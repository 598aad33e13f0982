package stub.server;

/**
 * A refusal answered in the app's envelope: {"code":code,"msg":msg}. Handlers throw it; the
 * dispatcher writes it. Codes are the ones the app branches on (see ApiStateCode in the app and
 * notes/api.md §1.6); {@link #FAIL} is a plain business refusal whose message the app shows.
 */
public class ApiError extends RuntimeException {

    /** Plain refusal (bad input, wrong password, ...); the app toasts msg. */
    public static final String FAIL = "400";
    public static final String NOT_FOUND = "404";
    public static final String NO_MORE_DATA = "010";
    public static final String SIGN_FAILED = "-205";
    public static final String TOKEN_EXPIRED = "-994";
    public static final String AUTONYM_UNCOMPLETED = "-405";
    public static final String OPEN_ACCOUNT_UNCOMPLETED = "-406";
    public static final String FUND_PWD_NOT_SET = "-206";
    public static final String NEED_FUND_PWD = "-207";
    public static final String BALANCE_INSUFFICIENT = "-902";
    public static final String STOCK_OUT = "-903";
    public static final String PAY_AGAIN = "-906";
    public static final String DELIST_BUY_OUTTIME = "-995";

    public final String code;
    /** Page count to put beside the error (for the "no more data" answer), or -1. */
    public final int pages;

    public ApiError(String code, String msg) {
        this(code, msg, -1);
    }

    public ApiError(String code, String msg, int pages) {
        super(msg);
        this.code = code;
        this.pages = pages;
    }

    public static ApiError fail(String msg) {
        return new ApiError(FAIL, msg);
    }
}
