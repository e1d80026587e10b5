/*
 * Carries a set of public values (version codes, switches, package names, subscription SKUs and
 * prices); the initializers give the defaults an instance holds until code assigns other values.
 */
package brameno.library.base;

import java.util.ArrayList;

import brameno.library.network.model.BaseGson;

import app.security.Decryptor;

public class CheckBean extends BaseGson {

    public String content;
    public long vercode = 99;
    public long uvcode;
    public int level = 2;
    public boolean strong = true;
    public boolean useApi = true;
    public boolean isForce = false;
    public String app = "";
    public String yokupkg = Decryptor.decrypt("");
    public String yokuver = Decryptor.decrypt("");
    public long yokucode = 201;
    public String recApp = "";
    /**
     * provider has no initializer, so it stays null rather than empty until it is assigned, and
     * readers must allow for null.
     */
    public ArrayList<String> provider;

    public String weekSubsSku = Decryptor.decrypt("");
    public String weekSubsPrice = Decryptor.decrypt("");
    public String monthSubsSku = Decryptor.decrypt("");
    public String monthSubsPrice = Decryptor.decrypt("");
    public String monthSubsPriceOff = Decryptor.decrypt("");
    public String yearSubsSku = Decryptor.decrypt("");
    public String yearSubsPrice = Decryptor.decrypt("");
    public String yearSubsPriceOff = Decryptor.decrypt("");
}
