// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding build generates: registers the app's mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melsaro.zefix.DataBinderMapperImpl());
        addMapper(new brameno.library.DataBinderMapperImpl());
    }
}
