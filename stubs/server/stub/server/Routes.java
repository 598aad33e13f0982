package stub.server;

import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The path → handler table of the stand-in backend. Each API interface of the app has a module
 * class of its own (OtherApi, HomeApi, UserApi, SmsApi, ...) that registers its paths here; a new
 * module is listed in {@link StubServer#MODULES}.
 *
 * <p>Paths are written as in the Retrofit interfaces ("api/customer/login"). Paths beginning with
 * "auth/" need a login: the dispatcher answers -994 before the handler runs when the call's token
 * is missing, unknown or ended.
 */
public final class Routes {

    /** Does the work of one endpoint and gives the envelope's "data"; null stands for {}. */
    public interface Handler {
        JsonElement handle(ApiRequest req);
    }

    /** The endpoints of one API interface. */
    public interface Module {
        void register(Routes routes, Store store);
    }

    private final Map<String, Handler> mHandlers = new LinkedHashMap<>();

    public void post(String path, Handler handler) {
        if (mHandlers.put(path, handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    Handler find(String path) {
        return mHandlers.get(path);
    }

    public Set<String> paths() {
        return Collections.unmodifiableSet(mHandlers.keySet());
    }

    static boolean needsLogin(String path) {
        return path.startsWith("auth/");
    }
}
