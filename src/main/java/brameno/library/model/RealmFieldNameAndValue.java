/*
 * Holds a field name, a value and a contain flag, mapped to JSON by Gson and given accessors by
 * Lombok. The two-argument constructor leaves contain false and the three-argument one sets it.
 * fieldType has no JSON name and starts null; neither constructor sets it.
 */
package brameno.library.model;

import com.google.gson.annotations.SerializedName;

import brameno.library.network.model.BaseGson;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RealmFieldNameAndValue extends BaseGson {
    @SerializedName("fieldName")
    private String fieldName;
    @SerializedName("value")
    private String value;
    @SerializedName("contain")
    private boolean contain = false;

    private Class<?> fieldType = null;

    public RealmFieldNameAndValue(final String mFieldName, final String mValue) {
        this.fieldName = mFieldName;
        this.value = mValue;
    }

    public RealmFieldNameAndValue(final String mFieldName, final String mValue, boolean contain) {
        this.fieldName = mFieldName;
        this.value = mValue;
        this.contain = contain;
    }
}
