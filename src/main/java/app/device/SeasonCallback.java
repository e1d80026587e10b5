/*
 * Turns a successful season response into a SeasonModel with Gson and passes it to onSuccess. The
 * HTTP status and the body's code field must both be 200; otherwise onError gets 0, unparsable
 * JSON gives 1 and a network failure gives 2.
 */
package app.device;

import com.google.gson.Gson;
import com.melsaro.zefix.ui.me.model.SeasonModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public class SeasonCallback implements Callback {

    public final ResultListener listener;

    public SeasonCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onError(2);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200) {
            // The body can be read only once, so all parsing works on this string.
            String json = response.body().string();
            try {
                JSONObject response_json = new JSONObject(json);
                int code = response_json.getInt(StringDecryptor.decrypt(""));
                if (200 == code) {
                    SeasonModel seasonModel = new Gson().fromJson(response_json.getString(StringDecryptor.decrypt("")), SeasonModel.class);
                        // Only the success path checks for a null listener.
                        if (null != listener) {
                        listener.onSuccess(seasonModel);
                    }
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
