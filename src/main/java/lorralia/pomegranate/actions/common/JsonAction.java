package lorralia.pomegranate.actions.common;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * An action posted to the back-end as JSON: the subclass's fields plus app and secret, to the
 * config's api url followed by the action's uri url. The reply body is parsed into
 * getResultClass(). The call is synchronous, so it must run off the main thread.
 */
public abstract class JsonAction<T extends JsonResult> {
    private transient String action = "";
    private transient String resultType = "";

    protected JsonAction() {
    }

    protected abstract Class<T> getResultClass();

    public String getAction() {
        return action;
    }

    protected void setAction(String action) {
        this.action = action;
    }

    public String getResultType() {
        return resultType;
    }

    protected void setResultType(String resultType) {
        this.resultType = resultType;
    }

    /**
     * A non-2xx reply throws an ActionException wrapping the IOException.
     */
    public T doRequest() throws Exception {
        String url = ActionConfig.getRequestUrl() + ActionConfig.mapFields("uri", getAction()).getString("url");
        JSONObject object = new JSONObject(new Gson().toJson(this));
        object.put("app", ActionConfig.getRequestApp());
        object.put("secret", ActionConfig.getRequestSecret());
        RequestBody body = RequestBody.create(MediaType.parse(ActionConfig.getRequestContentType()), object.toString());
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(ActionConfig.REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(ActionConfig.REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(ActionConfig.REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();

        try (Response response = okHttpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new ActionException(new IOException("Unexpected code " + response));
            }
            return new Gson().fromJson(response.body().string(), getResultClass());
        }
    }
}
