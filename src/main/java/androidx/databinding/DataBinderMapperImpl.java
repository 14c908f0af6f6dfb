package androidx.databinding;

/**
 * The mapper DataBindingUtil creates. It merges the app's mapper, which brings in the map code's
 * and the base adapters' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galsabex.vms.DataBinderMapperImpl());
  }
}
