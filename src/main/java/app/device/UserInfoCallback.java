/*
 * OkHttp callback that turns the user-info response into ResultListener calls. On success it also
 * copies the invite count and remaining seconds into HomeCache.currentUser. Error codes are 2 for
 * a network failure, 0 for a non-200 HTTP status and 1 for a JSON failure. Otherwise the server's
 * own code is passed on.
 */
package app.device;

import app.strings.StringDecryptor;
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

/**
 * 向 userInfo 接口请求的 回调
 */
public class UserInfoCallback implements Callback {

    public final ResultListener listener;

    public UserInfoCallback(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (null != listener) listener.onError(2);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read only for HTTP 200; string() consumes and closes it.
        if (response.code() == 200) {
            String body = response.body().string();
            try {
                JSONObject json = new JSONObject(body);
                // The JSON status field must also be 200 before the data field is parsed.
                if (200 == json.getInt(StringDecryptor.decrypt(""))) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<UserModel>() {
                    }.getType();
                    UserModel userModel = gson.fromJson(json.getString(StringDecryptor.decrypt("")), type);

                    // HomeCache.currentUser must be non-null here, since it is dereferenced
                    // without a check.
                    HomeCache.currentUser.setInviteCount(userModel.getInviteCount());
                    HomeCache.currentUser.setRemindingSeconds(userModel.getRemindingSeconds());

                    if (null != listener) listener.onSuccess(userModel);
                } else {
                    if (null != listener) listener.onError(json.getInt(StringDecryptor.decrypt("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Every listener call is null-guarded, so a callback with no listener just
                // discards the outcome.
                if (null != listener) listener.onError(1);
            }


        } else {
            if (null != listener) listener.onError(0);
        }
    }
}
