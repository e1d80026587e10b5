/*
 * Maps Android layout resource IDs to their data-binding classes and answers the reverse lookups
 * the data-binding runtime makes. A layout ID from R.layout is first turned into a small internal
 * number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, compares
 * the root view's tag with a string from Decryptor.decrypt, and either builds the matching
 * *BindingImpl or throws. getLayoutId goes the other way, from a tag string to a layout ID through
 * InnerLayoutIdLookup.sKeys, and convertBrIdToString reads BrIdLookup.sKeys. All three tables are
 * static and filled by static initializers when their class first loads, so each is complete
 * before any lookup against it runs.
 */
package brameno.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.log.LogFormatter;
import app.security.Decryptor;

import com.hd.movies.vidman.movcy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import brameno.library.databinding.ActivityPlayerWebviewBindingImpl;
import brameno.library.databinding.ChipBindingImpl;
import brameno.library.databinding.DialogFeedbackBindingImpl;
import brameno.library.databinding.DialogInstallNewAppBindingImpl;
import brameno.library.databinding.DialogRatingDefaultBindingImpl;
import brameno.library.databinding.DialogWelcomeBindingImpl;
import brameno.library.databinding.FragmentDonationsBindingImpl;
import brameno.library.databinding.FragmentEqualizerBindingImpl;
import brameno.library.databinding.FragmentEqualizerBindingLandImpl;
import brameno.library.databinding.FragmentPlayBillingBindingImpl;
import brameno.library.databinding.FragmentWebviewBindingImpl;
import brameno.library.databinding.ItemBillingProductBindingImpl;
import brameno.library.databinding.ItemDonationBindingImpl;
import brameno.library.databinding.ItemFooterEmptyBindingImpl;
import brameno.library.databinding.ItemNewAppBindingImpl;
import brameno.library.databinding.LayoutButtonSelectionBindingImpl;
import brameno.library.databinding.LayoutButtonSelectionHorizontalBindingImpl;
import brameno.library.databinding.LayoutExoplayerBindingImpl;
import brameno.library.databinding.LayoutInformationBannerBindingImpl;
import brameno.library.databinding.LayoutNewAppBindingImpl;
import brameno.library.databinding.LayoutPagerNoBannerBindingImpl;
import brameno.library.databinding.LayoutPagerWithBannerBindingImpl;
import brameno.library.databinding.LayoutRecyclerViewBindingImpl;
import brameno.library.databinding.LayoutSortBindingImpl;
import brameno.library.databinding.LayoutWebviewBindingImpl;
import brameno.library.databinding.MpAdmobNativeBindingImpl;
import brameno.library.databinding.MpFbNativeBindingImpl;
import brameno.library.databinding.MpNativeStaticBindingImpl;
import brameno.library.databinding.MpNativeVideoBindingImpl;
import brameno.library.databinding.OneButtonDialogBindingImpl;
import brameno.library.databinding.RealmSearchBarBindingImpl;
import brameno.library.databinding.ToolbarDialogBindingImpl;
import brameno.library.databinding.ToolbarSingleBindingImpl;
import brameno.library.databinding.TwoButtonDialogBindingImpl;
import brameno.library.databinding.ViewBandBindingImpl;

/**
 * As a DataBinderMapper, its overrides are called by the androidx runtime when a layout from this
 * module is inflated or bound; it keeps no instance state, since every table is static.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal layout numbers run from 1 to 34 without gaps, one per layout in
   * INTERNAL_LAYOUT_ID_LOOKUP. 0 is never assigned because SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder reads 0 as "not one of ours". A new layout needs an unused
   * positive number here, a put in the static block and a case in the switch.
   */
  private static final int LAYOUT_ACTIVITYPLAYERWEBVIEW = 1;

  private static final int LAYOUT_CHIP = 2;

  private static final int LAYOUT_DIALOGFEEDBACK = 3;

  private static final int LAYOUT_DIALOGINSTALLNEWAPP = 4;

  private static final int LAYOUT_DIALOGRATINGDEFAULT = 5;

  private static final int LAYOUT_DIALOGWELCOME = 6;

  private static final int LAYOUT_FRAGMENTDONATIONS = 7;

  /**
   * One internal number serves two binding classes, FragmentEqualizerBindingImpl and
   * FragmentEqualizerBindingLandImpl; the switch case picks between them by tag, not by this
   * constant.
   */
  private static final int LAYOUT_FRAGMENTEQUALIZER = 8;

  private static final int LAYOUT_FRAGMENTPLAYBILLING = 9;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 10;

  private static final int LAYOUT_ITEMBILLINGPRODUCT = 11;

  private static final int LAYOUT_ITEMDONATION = 12;

  private static final int LAYOUT_ITEMFOOTEREMPTY = 13;

  private static final int LAYOUT_ITEMNEWAPP = 14;

  private static final int LAYOUT_LAYOUTBUTTONSELECTION = 15;

  private static final int LAYOUT_LAYOUTBUTTONSELECTIONHORIZONTAL = 16;

  private static final int LAYOUT_LAYOUTEXOPLAYER = 17;

  private static final int LAYOUT_LAYOUTINFORMATIONBANNER = 18;

  private static final int LAYOUT_LAYOUTNEWAPP = 19;

  private static final int LAYOUT_LAYOUTPAGERNOBANNER = 20;

  private static final int LAYOUT_LAYOUTPAGERWITHBANNER = 21;

  private static final int LAYOUT_LAYOUTRECYCLERVIEW = 22;

  private static final int LAYOUT_LAYOUTSORT = 23;

  private static final int LAYOUT_LAYOUTWEBVIEW = 24;

  private static final int LAYOUT_MPADMOBNATIVE = 25;

  private static final int LAYOUT_MPFBNATIVE = 26;

  private static final int LAYOUT_MPNATIVESTATIC = 27;

  private static final int LAYOUT_MPNATIVEVIDEO = 28;

  private static final int LAYOUT_ONEBUTTONDIALOG = 29;

  private static final int LAYOUT_REALMSEARCHBAR = 30;

  private static final int LAYOUT_TOOLBARDIALOG = 31;

  private static final int LAYOUT_TOOLBARSINGLE = 32;

  private static final int LAYOUT_TWOBUTTONDIALOG = 33;

  /**
   * The highest internal number; it equals the 34 entries put into the table below.
   */
  private static final int LAYOUT_VIEWBAND = 34;

  /**
   * Keyed by R.layout resource ID and valued by the internal numbers above; the initial capacity
   * 34 matches the 34 puts, so the array need not grow while the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each put pairs a resource ID with its constant. If a resource ID is left out here, the
    // lookup yields 0 and getDataBinder returns null for that layout instead of building a
    // binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player_webview, LAYOUT_ACTIVITYPLAYERWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chip, LAYOUT_CHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback, LAYOUT_DIALOGFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_install_new_app, LAYOUT_DIALOGINSTALLNEWAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rating_default, LAYOUT_DIALOGRATINGDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welcome, LAYOUT_DIALOGWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_donations, LAYOUT_FRAGMENTDONATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_equalizer, LAYOUT_FRAGMENTEQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_billing, LAYOUT_FRAGMENTPLAYBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_billing_product, LAYOUT_ITEMBILLINGPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_donation, LAYOUT_ITEMDONATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer_empty, LAYOUT_ITEMFOOTEREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_app, LAYOUT_ITEMNEWAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_button_selection, LAYOUT_LAYOUTBUTTONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_button_selection_horizontal, LAYOUT_LAYOUTBUTTONSELECTIONHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_exoplayer, LAYOUT_LAYOUTEXOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_information_banner, LAYOUT_LAYOUTINFORMATIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_new_app, LAYOUT_LAYOUTNEWAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pager_no_banner, LAYOUT_LAYOUTPAGERNOBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pager_with_banner, LAYOUT_LAYOUTPAGERWITHBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recycler_view, LAYOUT_LAYOUTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sort, LAYOUT_LAYOUTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_webview, LAYOUT_LAYOUTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mp_admob_native, LAYOUT_MPADMOBNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mp_fb_native, LAYOUT_MPFBNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mp_native_static, LAYOUT_MPNATIVESTATIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mp_native_video, LAYOUT_MPNATIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_button_dialog, LAYOUT_ONEBUTTONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.realm_search_bar, LAYOUT_REALMSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_dialog, LAYOUT_TOOLBARDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_single, LAYOUT_TOOLBARSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_button_dialog, LAYOUT_TWOBUTTONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_band, LAYOUT_VIEWBAND);
  }

  /**
   * Returns a one-element list holding the base adapters mapper from androidx data binding, so
   * layouts and binding IDs that this class does not know can be resolved by that mapper as well.
   * A new list is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reads BrIdLookup.sKeys, which holds only key 0; any other localId yields null because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdLookup.sKeys.get(localId);
  }

  /**
   * Resolves a single-root layout in three steps: the resource ID becomes an internal number, the
   * root view's tag is compared with the string expected for that layout, and a new binding is
   * built on the view. An ID outside INTERNAL_LAYOUT_ID_LOOKUP gives null, while a known layout
   * with a missing or different tag throws, so a caller can tell a layout from elsewhere apart
   * from a wrong view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.chip yields 2 (LAYOUT_CHIP) and enters the switch. An unknown resource
    // ID yields the SparseIntArray default of 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the ID is known to be in this table, so views of layouts not
      // listed here are not inspected.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any binding, so this throws a
      // RuntimeException with a message from Decryptor.decrypt instead of returning null.
      if(tag == null) {
        throw new RuntimeException(Decryptor.decrypt(""));
      }
      // Each of the 34 internal numbers has a case, and every case either returns a binding or
      // throws, so no path leaves the switch to reach the return null below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPLAYERWEBVIEW: {
          // The expected tag is a string from Decryptor.decrypt, and equals is called on that
          // string, so a tag of any non-String type never matches and ends in the exception below.
          if(Decryptor.decrypt("").equals(tag)) {
            return new ActivityPlayerWebviewBindingImpl(component, view);
          }
          // The message comes from LogFormatter.buildObjectAlt, given a fresh StringBuilder and
          // the actual tag; the same form is used by every case below.
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_CHIP: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new ChipBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_DIALOGFEEDBACK: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new DialogFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_DIALOGINSTALLNEWAPP: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new DialogInstallNewAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_DIALOGRATINGDEFAULT: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new DialogRatingDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_DIALOGWELCOME: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new DialogWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_FRAGMENTDONATIONS: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new FragmentDonationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_FRAGMENTEQUALIZER: {
          // Two binding classes share this layout number. The tag is compared with the first
          // expected string and then the second, and the first comparison that matches decides
          // which class is built.
          if(Decryptor.decrypt("").equals(tag)) {
            return new FragmentEqualizerBindingImpl(component, view);
          }
          if(Decryptor.decrypt("").equals(tag)) {
            // The Land variant is built on the same component and view as the plain one; only the
            // tag decides which of the two is chosen.
            return new FragmentEqualizerBindingLandImpl(component, view);
          }
          // Reached only when the tag equals neither expected string.
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_FRAGMENTPLAYBILLING: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new FragmentPlayBillingBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_ITEMBILLINGPRODUCT: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new ItemBillingProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_ITEMDONATION: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new ItemDonationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_ITEMFOOTEREMPTY: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new ItemFooterEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_ITEMNEWAPP: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new ItemNewAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_LAYOUTBUTTONSELECTION: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new LayoutButtonSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_LAYOUTBUTTONSELECTIONHORIZONTAL: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new LayoutButtonSelectionHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_LAYOUTEXOPLAYER: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new LayoutExoplayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_LAYOUTINFORMATIONBANNER: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new LayoutInformationBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_LAYOUTNEWAPP: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new LayoutNewAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_LAYOUTPAGERNOBANNER: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new LayoutPagerNoBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_LAYOUTPAGERWITHBANNER: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new LayoutPagerWithBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_LAYOUTRECYCLERVIEW: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new LayoutRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_LAYOUTSORT: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new LayoutSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_LAYOUTWEBVIEW: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new LayoutWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_MPADMOBNATIVE: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new MpAdmobNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_MPFBNATIVE: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new MpFbNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_MPNATIVESTATIC: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new MpNativeStaticBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_MPNATIVEVIDEO: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new MpNativeVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_ONEBUTTONDIALOG: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new OneButtonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_REALMSEARCHBAR: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new RealmSearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_TOOLBARDIALOG: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new ToolbarDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_TOOLBARSINGLE: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new ToolbarSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_TWOBUTTONDIALOG: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new TwoButtonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
        case  LAYOUT_VIEWBAND: {
          if(Decryptor.decrypt("").equals(tag)) {
            return new ViewBandBindingImpl(component, view);
          }
          // This is the last of the 34 cases; a new layout needs its own case with its own tag
          // check and binding class.
          throw new IllegalArgumentException(LogFormatter.buildObjectAlt("", new StringBuilder(), tag));
        }
      }
    }
    // Reached only when the layout ID is not in INTERNAL_LAYOUT_ID_LOOKUP, so null signals that
    // another mapper has to handle it.
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout ID through InnerLayoutIdLookup.sKeys. A null tag and
   * an unknown tag both give 0, the same "not found" value that INTERNAL_LAYOUT_ID_LOOKUP returns.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so this check keeps a null tag from being looked up at all.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key becomes 0 here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles layouts with several root views and looks only at views[0]. No layout here has a
   * branch that builds a binding, so it returns null whenever it returns. A RuntimeException is
   * thrown when the layout is known and the first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any element is read, so views[0] below is never
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; a result of 0 skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Decryptor.decrypt(""));
      }
    }
    return null;
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId. As a nested static class it is initialized
   * when sKeys is first accessed, not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Initial capacity 35 is one above the 34 layouts because fragment_equalizer is stored under
     * two keys below, one per binding class.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Chained calls register each layout's tag in sKeys.
      String key = LogFormatter.putIntMapAlt(R.layout.fragment_donations, sKeys,
          LogFormatter.putIntMapAlt(R.layout.dialog_welcome, sKeys,
          LogFormatter.putIntMapAlt(R.layout.dialog_rating_default, sKeys,
          LogFormatter.putIntMapAlt(R.layout.dialog_install_new_app, sKeys,
          LogFormatter.putIntMapAlt(R.layout.dialog_feedback, sKeys,
          LogFormatter.putIntMapAlt(R.layout.chip, sKeys,
          LogFormatter.putIntMapAlt(R.layout.activity_player_webview, sKeys,
          Decryptor.decrypt(""), ""), ""), ""),
          ""), ""), ""), "");
      // The first chain covers seven layouts, from activity_player_webview innermost to
      // fragment_donations outermost. Each LogFormatter.putIntMapAlt call gets a layout ID, sKeys
      // and the string returned by the call nested inside it, and the innermost call starts from
      // Decryptor.decrypt. The outermost result is kept in key and reused for fragment_equalizer,
      // so reordering the nesting changes what each call receives.
      Integer identifier = R.layout.fragment_equalizer;
      // fragment_equalizer is put directly rather than through putIntMapAlt, once under the key
      // from the chain above and once under a second string on the next line, so both keys map to
      // the same resource ID.
      sKeys.put(key, identifier);
      sKeys.put(Decryptor.decrypt(""), identifier);
      // The second chain covers the remaining 25 layouts, from fragment_play_billing innermost to
      // two_button_dialog outermost, and again starts from Decryptor.decrypt. Its outermost result
      // becomes the key for view_band, the last layout, through this put.
      sKeys.put(LogFormatter.putIntMapAlt(R.layout.two_button_dialog, sKeys,
          LogFormatter.putIntMapAlt(R.layout.toolbar_single, sKeys,
          LogFormatter.putIntMapAlt(R.layout.toolbar_dialog, sKeys,
          LogFormatter.putIntMapAlt(R.layout.realm_search_bar, sKeys,
          LogFormatter.putIntMapAlt(R.layout.one_button_dialog, sKeys,
          LogFormatter.putIntMapAlt(R.layout.mp_native_video, sKeys,
          LogFormatter.putIntMapAlt(R.layout.mp_native_static, sKeys,
          LogFormatter.putIntMapAlt(R.layout.mp_fb_native, sKeys,
          LogFormatter.putIntMapAlt(R.layout.mp_admob_native, sKeys,
          LogFormatter.putIntMapAlt(R.layout.layout_webview, sKeys,
          LogFormatter.putIntMapAlt(R.layout.layout_sort, sKeys,
          LogFormatter.putIntMapAlt(R.layout.layout_recycler_view, sKeys,
          LogFormatter.putIntMapAlt(R.layout.layout_pager_with_banner, sKeys,
          LogFormatter.putIntMapAlt(R.layout.layout_pager_no_banner, sKeys,
          LogFormatter.putIntMapAlt(R.layout.layout_new_app, sKeys,
          LogFormatter.putIntMapAlt(R.layout.layout_information_banner, sKeys,
          LogFormatter.putIntMapAlt(R.layout.layout_exoplayer, sKeys,
          LogFormatter.putIntMapAlt(R.layout.layout_button_selection_horizontal, sKeys,
          LogFormatter.putIntMapAlt(R.layout.layout_button_selection, sKeys,
          LogFormatter.putIntMapAlt(R.layout.item_new_app, sKeys,
          LogFormatter.putIntMapAlt(R.layout.item_footer_empty, sKeys,
          LogFormatter.putIntMapAlt(R.layout.item_donation, sKeys,
          LogFormatter.putIntMapAlt(R.layout.item_billing_product, sKeys,
          LogFormatter.putIntMapAlt(R.layout.fragment_webview, sKeys,
          LogFormatter.putIntMapAlt(R.layout.fragment_play_billing, sKeys,
          Decryptor.decrypt(""), ""), ""), ""), ""), ""),
          ""), ""), ""), ""), ""),
          ""), ""), ""), ""), ""),
          ""), ""), ""), ""), ""),
          ""), ""), ""), ""), ""), R.layout.view_band);
    }
  }

  /**
   * Backs convertBrIdToString with a single binding-variable name at index 0; capacity 1 matches
   * that one entry.
   */
  public static class BrIdLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Index 0 is the only ID this module registers. Its name comes from Decryptor.decrypt when
      // this nested class first loads, which happens on the first call to convertBrIdToString.
      sKeys.put(0, Decryptor.decrypt(""));
    }
  }
}
