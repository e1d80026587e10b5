/*
 * Parses the user response into a UserModel, stores it as HomeCache.currentUser, then notifies the
 * listener. The HTTP status and the JSON code field must both be 200; a mismatch reports 0,
 * malformed JSON 1 and a network failure 2. The response paths skip a null listener, so the
 * callback can refresh the cached user on its own.
 */
package app.device;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsaro.zefix.ui.me.model.UserModel;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecryptor;

public class UserCallback implements Callback {

    public final ResultListener listener;

    public UserCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.onError(2);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200) {
            String json = response.body().string();
            try {
                JSONObject response_json = new JSONObject(json);
                int code = response_json.getInt(StringDecryptor.decrypt(""));
                if (200 == code) {
                    Gson gson = new Gson();
                    // A TypeToken for a non-generic class gives plain UserModel.class, so this
                    // works like passing the class directly.
                    Type listType = new TypeToken<UserModel>(){}.getType();
                    UserModel userModel = gson.fromJson(response_json.getString(StringDecryptor.decrypt("")), listType);
                    // Set before the listener call; on any error the previously cached user stays.
                    HomeCache.currentUser = userModel;
                    if (null != listener) {
                        listener.onSuccess(userModel);
                    }
                } else {
                    if (null != listener) {
                        listener.onError(0);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (null != listener) {
                    listener.onError(1);
                }
            }
        } else {
            if (null != listener) {
                listener.onError(0);
            }
        }
    }
}
