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
import db.store.DefaultRealm;

public class CytenixRealmWriter {

    public static boolean saveCytenix(List<Cytenix> list) {
        if (list == null || list.size() <= 0) return true;

        DefaultRealm realm = null;
        // Obtain the default instance, initialising the database first if that fails
        try {
            realm = DefaultRealm.getDefaultInstance();
        } catch (Exception e) {
            MyApplication application = (MyApplication) MyApplication.mContext.getApplicationContext();
            application.initRealm();
            try {
                realm = DefaultRealm.getDefaultInstance();
            } catch (Exception ignored) {
                // Retry with the configuration built without a key
                DefaultRealm.setDefaultConfiguration(application.initRealmBuilderNoKey().build());
                realm = DefaultRealm.getDefaultInstance();
            }
        }

        String data = LocalDbImporter.gson.toJson(list);

        long startTime = System.currentTimeMillis();
        realm.beginTransaction();
        if (data != null && data.length() != 0) {
            realm.checkIfValid();
            realm.checkHasPrimaryKey(CytenixSearchRealm.class);
            JSONArray array;
            try {
                array = new JSONArray(data);
            } catch (JSONException e) {
                throw new RealmException(StringDecryptor.decrypt(""), e);
            }
            realm.checkIfValid();
            realm.checkHasPrimaryKey(CytenixSearchRealm.class);
            // Insert or update every JSON object as a CytenixSearchRealm row
            for (int i = 0; i < array.length(); i++) {
                try {
                    realm.configuration.schemaMediator.createOrUpdateUsingJsonObject(
                            CytenixSearchRealm.class, realm, array.getJSONObject(i), true);
                } catch (JSONException e) {
                    throw new RealmException(StringDecryptor.decrypt(""), e);
                }
            }
        }
        realm.commitTransaction();
        long endTime = System.currentTimeMillis();
        if (realm != null) realm.close();
        return true;
    }
}
