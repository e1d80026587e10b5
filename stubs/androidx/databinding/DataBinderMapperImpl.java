// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding build generates: registers the app's mapper, which brings its libraries' mappers (brameno's, the base adapters') as dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melsaro.zefix.DataBinderMapperImpl());
    }
}
