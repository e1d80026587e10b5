package app.cytenix.sync;

import com.melsaro.zefix.dao.realm.CytenixSearchRealm;
import com.melsaro.zefix.network.model.Cytenix;

import io.realm.exceptions.RealmException;

import java.util.List;

import brameno.library.base.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;

import app.strings.StringDecryptor;
import app.storage.dbimport.LocalDbImporter;
import io.realm.Realm;

public class CytenixRealmWriter {

    public static boolean saveCytenix(List<Cytenix> list) {
        if (list == null || list.size() <= 0) return true;

        Realm realm = null;
        // Obtain the default instance, initialising the database first if that fails
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            MyApplication application = (MyApplication) MyApplication.mContext.getApplicationContext();
            application.initRealm();
            try {
                realm = Realm.getDefaultInstance();
            } catch (Exception ignored) {
                // Retry with the configuration built without a key
                Realm.setDefaultConfiguration(application.initRealmBuilderNoKey().build());
                realm = Realm.getDefaultInstance();
            }
        }

        String data = LocalDbImporter.gson.toJson(list);

        realm.beginTransaction();
        // Insert or update every JSON object as a CytenixSearchRealm row
        realm.createOrUpdateAllFromJson(CytenixSearchRealm.class, data);
        realm.commitTransaction();
        if (realm != null) realm.close();
        return true;
    }
}
