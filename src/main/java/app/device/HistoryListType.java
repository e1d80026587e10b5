/*
 * Gson type token that keeps the ArrayList<My_HistoryModel> element type.
 */
package app.device;

import com.google.gson.reflect.TypeToken;
import com.melsaro.zefix.ui.me.model.My_HistoryModel;

import java.util.ArrayList;

public class HistoryListType extends TypeToken<ArrayList<My_HistoryModel>> {}
