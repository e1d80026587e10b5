/*
 * OkHttp callback for a detail request. It reads the body, checks a code field inside the JSON,
 * then uses Gson to parse one field into a My_DetailModel and another into a list of RelatedModel,
 * passing both to the listener in a single onResults call. Errors go to onError as codes: 0 for a
 * non-200 HTTP status or JSON code, 1 for malformed JSON, 2 for a transport failure.
 */
package app.device;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsaro.zefix.ui.me.model.My_DetailModel;
import com.melsaro.zefix.ui.me.model.RelatedModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public class DetailCallback implements Callback {


    /**
     * On the success path onResponse casts this to MultiResultListener, so a plain ResultListener
     * throws ClassCastException there.
     */
    public final ResultListener listener;

    public DetailCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onError(2);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200) {
            // The body can be read only once, so it is kept as a string before parsing.
            String json = response.body().string();
            try {
                JSONObject response_json = new JSONObject(json);
                int code = response_json.getInt(StringDecryptor.decrypt(""));
                if (200 == code) {
                    Gson gson = new Gson();
                    My_DetailModel detailModel = gson.fromJson(response_json.getString(StringDecryptor.decrypt("")), My_DetailModel.class);

                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds RelatedModel objects.
                    Type listType = new TypeToken<ArrayList<RelatedModel>>(){}.getType();
                    List<RelatedModel> listModel = gson.fromJson(response_json.getString(StringDecryptor.decrypt("")), listType);
                    MultiResultListener mul_listener = (MultiResultListener) listener;
                    mul_listener.onResults(detailModel, listModel);
                } else {
                    listener.onError(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onError(1);
            }
        } else {
            listener.onError(0);
        }
    }
}
