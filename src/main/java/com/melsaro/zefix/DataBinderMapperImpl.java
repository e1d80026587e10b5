/*
 * Connects this app's inflated layouts to their generated data binding classes for the androidx
 * data binding framework. A layout resource id is first turned into a small local number from 1 to
 * 74 through a static SparseIntArray. getDataBinder switches on that number, checks the root
 * view's tag against an expected decrypted string, and then constructs the matching BindingImpl.
 * getLayoutId and convertBrIdToString answer the reverse questions from two nested static tables,
 * one keyed by tag string and one by local BR id. collectDependencies names three library mappers
 * that the framework can consult for layouts this class answers with null or 0. The tables are
 * filled in static initializers, and none of the methods here change them.
 */
package com.melsaro.zefix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.databinding.ActivityDownloadVideoBindingImpl;
import com.melsaro.zefix.databinding.ActivityDownloadingBindingImpl;
import com.melsaro.zefix.databinding.ActivityMainBindingImpl;
import com.melsaro.zefix.databinding.ActivityMyInviteBindingImpl;
import com.melsaro.zefix.databinding.ActivityMySubscribeBindingImpl;
import com.melsaro.zefix.databinding.ActivityPreviewImagesBindingImpl;
import com.melsaro.zefix.databinding.ActivitySingleBindingImpl;
import com.melsaro.zefix.databinding.ActivitySingleNoAdBindingImpl;
import com.melsaro.zefix.databinding.ActivitySplashscreenBindingImpl;
import com.melsaro.zefix.databinding.AdFbUnifiedBindingImpl;
import com.melsaro.zefix.databinding.AdItemBindingImpl;
import com.melsaro.zefix.databinding.AdMobUnifiedBindingImpl;
import com.melsaro.zefix.databinding.ChipActionBindingImpl;
import com.melsaro.zefix.databinding.ChipChoiceBindingImpl;
import com.melsaro.zefix.databinding.DetailImagesBindingImpl;
import com.melsaro.zefix.databinding.DetailInfoBindingImpl;
import com.melsaro.zefix.databinding.DialogAboutAppBindingImpl;
import com.melsaro.zefix.databinding.DialogBurnUserDataBindingImpl;
import com.melsaro.zefix.databinding.DialogMoreActionsBindingImpl;
import com.melsaro.zefix.databinding.DialogSelectPlayerBindingImpl;
import com.melsaro.zefix.databinding.DialogWebviewSelectPlayerBindingImpl;
import com.melsaro.zefix.databinding.FragmentBackdropBindingImpl;
import com.melsaro.zefix.databinding.FragmentDetailBindingImpl;
import com.melsaro.zefix.databinding.FragmentDownloadBindingImpl;
import com.melsaro.zefix.databinding.FragmentMainBindingImpl;
import com.melsaro.zefix.databinding.FragmentMyFilmBindingImpl;
import com.melsaro.zefix.databinding.FragmentMyMainBindingImpl;
import com.melsaro.zefix.databinding.FragmentMyOneBindingImpl;
import com.melsaro.zefix.databinding.FragmentMySettingBindingImpl;
import com.melsaro.zefix.databinding.FragmentNewAppBindingImpl;
import com.melsaro.zefix.databinding.FragmentNotificationBindingImpl;
import com.melsaro.zefix.databinding.FragmentPreviewImageBindingImpl;
import com.melsaro.zefix.databinding.FragmentReportBindingImpl;
import com.melsaro.zefix.databinding.FragmentSearchBindingImpl;
import com.melsaro.zefix.databinding.FragmentSettingBindingImpl;
import com.melsaro.zefix.databinding.FragmentTrailerBindingImpl;
import com.melsaro.zefix.databinding.IconViewBindingImpl;
import com.melsaro.zefix.databinding.ImagePreviewBindingImpl;
import com.melsaro.zefix.databinding.ItemDownloadedCompletedBindingImpl;
import com.melsaro.zefix.databinding.ItemDownloadingBindingImpl;
import com.melsaro.zefix.databinding.ItemCytenixBigBindingImpl;
import com.melsaro.zefix.databinding.ItemCytenixDownloadBindingImpl;
import com.melsaro.zefix.databinding.ItemCytenixSearchBindingImpl;
import com.melsaro.zefix.databinding.ItemCytenixSearchHeaderBindingImpl;
import com.melsaro.zefix.databinding.ItemCytenixSmallBindingImpl;
import com.melsaro.zefix.databinding.ItemCytenixVerticalBindingImpl;
import com.melsaro.zefix.databinding.ItemSimpleDownloadedBindingImpl;
import com.melsaro.zefix.databinding.ItemTrailerBindingImpl;
import com.melsaro.zefix.databinding.ItemWebviewPlayerBindingImpl;
import com.melsaro.zefix.databinding.LayoutDetailActionButtonsBindingImpl;
import com.melsaro.zefix.databinding.LayoutDetailBindingImpl;
import com.melsaro.zefix.databinding.LayoutDownloadStatusBindingImpl;
import com.melsaro.zefix.databinding.LayoutGenreGroupBindingImpl;
import com.melsaro.zefix.databinding.LayoutItemEpslistBindingImpl;
import com.melsaro.zefix.databinding.LayoutItemMenuBindingImpl;
import com.melsaro.zefix.databinding.LayoutItemCytenixBindingImpl;
import com.melsaro.zefix.databinding.LayoutItemMrecBindingImpl;
import com.melsaro.zefix.databinding.LayoutItemMyairplayBindingImpl;
import com.melsaro.zefix.databinding.LayoutItemMyhistoryBindingImpl;
import com.melsaro.zefix.databinding.LayoutItemMysearchBindingImpl;
import com.melsaro.zefix.databinding.LayoutItemProgressBindingImpl;
import com.melsaro.zefix.databinding.LayoutListMoviesWithMoreActionBindingImpl;
import com.melsaro.zefix.databinding.LayoutMediaPosterBackdropBindingImpl;
import com.melsaro.zefix.databinding.LayoutReportGroupBindingImpl;
import com.melsaro.zefix.databinding.LayoutTrailerBindingImpl;
import com.melsaro.zefix.databinding.MovieDetailBindingImpl;
import com.melsaro.zefix.databinding.MovieListBindingImpl;
import com.melsaro.zefix.databinding.MovieListItemBindingImpl;
import com.melsaro.zefix.databinding.MoviePlayBindingImpl;
import com.melsaro.zefix.databinding.MovieVpBindingImpl;
import com.melsaro.zefix.databinding.NativeAdItemBindingImpl;
import com.melsaro.zefix.databinding.SearchBindingImpl;
import com.melsaro.zefix.databinding.SplashBindingImpl;
import com.melsaro.zefix.databinding.VipActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the framework can ask it for a binding by layout id. Instances hold
 * no fields of their own, and every answer comes from the static tables, so any number of
 * instances behave the same. Adding a layout takes three coordinated edits: a new local constant,
 * an entry in INTERNAL_LAYOUT_ID_LOOKUP, and a case in the single-view getDataBinder. The nested
 * InnerLayoutIdLookup chain also needs an entry if getLayoutId must recognise the layout's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 74 with no gaps, and 0 is never used. SparseIntArray.get returns 0 for
   * a missing key, and getDataBinder treats any value not above 0 as a layout it does not handle.
   * A layout given a number but no table entry, or a table entry but no case, ends up with a null
   * binding and no error.
   */
  private static final int LAYOUT_ACTIVITYDOWNLOADVIDEO = 1;

  private static final int LAYOUT_ACTIVITYDOWNLOADING = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMYINVITE = 4;

  private static final int LAYOUT_ACTIVITYMYSUBSCRIBE = 5;

  private static final int LAYOUT_ACTIVITYPREVIEWIMAGES = 6;

  private static final int LAYOUT_ACTIVITYSINGLE = 7;

  private static final int LAYOUT_ACTIVITYSINGLENOAD = 8;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 9;

  /**
   * Ids 10 to 12 go to ad_fb_unified, ad_item and ad_mob_unified. Like every other constant here,
   * these values are used only as switch labels and as values in INTERNAL_LAYOUT_ID_LOOKUP, so
   * they only need to be distinct and positive.
   */
  private static final int LAYOUT_ADFBUNIFIED = 10;

  private static final int LAYOUT_ADITEM = 11;

  private static final int LAYOUT_ADMOBUNIFIED = 12;

  private static final int LAYOUT_CHIPACTION = 13;

  private static final int LAYOUT_CHIPCHOICE = 14;

  private static final int LAYOUT_DETAILIMAGES = 15;

  private static final int LAYOUT_DETAILINFO = 16;

  private static final int LAYOUT_DIALOGABOUTAPP = 17;

  private static final int LAYOUT_DIALOGBURNUSERDATA = 18;

  private static final int LAYOUT_DIALOGMOREACTIONS = 19;

  private static final int LAYOUT_DIALOGSELECTPLAYER = 20;

  private static final int LAYOUT_DIALOGWEBVIEWSELECTPLAYER = 21;

  /**
   * Ids 22 to 36 are the fragment layouts, numbered in the alphabetical order of their layout
   * names, from fragment_backdrop at 22 to fragment_trailer at 36.
   */
  private static final int LAYOUT_FRAGMENTBACKDROP = 22;

  private static final int LAYOUT_FRAGMENTDETAIL = 23;

  private static final int LAYOUT_FRAGMENTDOWNLOAD = 24;

  private static final int LAYOUT_FRAGMENTMAIN = 25;

  private static final int LAYOUT_FRAGMENTMYFILM = 26;

  private static final int LAYOUT_FRAGMENTMYMAIN = 27;

  private static final int LAYOUT_FRAGMENTMYONE = 28;

  private static final int LAYOUT_FRAGMENTMYSETTING = 29;

  private static final int LAYOUT_FRAGMENTNEWAPP = 30;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 31;

  private static final int LAYOUT_FRAGMENTPREVIEWIMAGE = 32;

  private static final int LAYOUT_FRAGMENTREPORT = 33;

  private static final int LAYOUT_FRAGMENTSEARCH = 34;

  private static final int LAYOUT_FRAGMENTSETTING = 35;

  private static final int LAYOUT_FRAGMENTTRAILER = 36;

  private static final int LAYOUT_ICONVIEW = 37;

  private static final int LAYOUT_IMAGEPREVIEW = 38;

  private static final int LAYOUT_ITEMDOWNLOADEDCOMPLETED = 39;

  private static final int LAYOUT_ITEMDOWNLOADING = 40;

  /**
   * Constants 41 to 46 use a MOVIX spelling, but the layouts and binding classes paired with them
   * use cytenix. The pairing in the static block and in the switch decides behaviour; the constant
   * name does not.
   */
  private static final int LAYOUT_ITEMMOVIXBIG = 41;

  private static final int LAYOUT_ITEMMOVIXDOWNLOAD = 42;

  private static final int LAYOUT_ITEMMOVIXSEARCH = 43;

  private static final int LAYOUT_ITEMMOVIXSEARCHHEADER = 44;

  private static final int LAYOUT_ITEMMOVIXSMALL = 45;

  private static final int LAYOUT_ITEMMOVIXVERTICAL = 46;

  private static final int LAYOUT_ITEMSIMPLEDOWNLOADED = 47;

  private static final int LAYOUT_ITEMTRAILER = 48;

  private static final int LAYOUT_ITEMWEBVIEWPLAYER = 49;

  /**
   * LAYOUTDETAIL is 50 and LAYOUTDETAILACTIONBUTTONS is 51, although the imports list the longer
   * name first. Only distinctness matters, so renumbering works as long as the table and the
   * switch change together.
   */
  private static final int LAYOUT_LAYOUTDETAIL = 50;

  private static final int LAYOUT_LAYOUTDETAILACTIONBUTTONS = 51;

  private static final int LAYOUT_LAYOUTDOWNLOADSTATUS = 52;

  private static final int LAYOUT_LAYOUTGENREGROUP = 53;

  private static final int LAYOUT_LAYOUTITEMEPSLIST = 54;

  private static final int LAYOUT_LAYOUTITEMMENU = 55;

  private static final int LAYOUT_LAYOUTITEMMOVIX = 56;

  private static final int LAYOUT_LAYOUTITEMMREC = 57;

  private static final int LAYOUT_LAYOUTITEMMYAIRPLAY = 58;

  private static final int LAYOUT_LAYOUTITEMMYHISTORY = 59;

  private static final int LAYOUT_LAYOUTITEMMYSEARCH = 60;

  private static final int LAYOUT_LAYOUTITEMPROGRESS = 61;

  private static final int LAYOUT_LAYOUTLISTMOVIESWITHMOREACTION = 62;

  private static final int LAYOUT_LAYOUTMEDIAPOSTERBACKDROP = 63;

  private static final int LAYOUT_LAYOUTREPORTGROUP = 64;

  private static final int LAYOUT_LAYOUTTRAILER = 65;

  private static final int LAYOUT_MOVIEDETAIL = 66;

  private static final int LAYOUT_MOVIELIST = 67;

  private static final int LAYOUT_MOVIELISTITEM = 68;

  private static final int LAYOUT_MOVIEPLAY = 69;

  private static final int LAYOUT_MOVIEVP = 70;

  private static final int LAYOUT_NATIVEADITEM = 71;

  private static final int LAYOUT_SEARCH = 72;

  private static final int LAYOUT_SPLASH = 73;

  /**
   * 74 is both the highest value and the number of constants, matching the capacity of 74 given to
   * both lookup tables.
   */
  private static final int LAYOUT_VIPACTIVITY = 74;

  /**
   * Keyed by the resource id from R.layout and valued by the local constant. SparseIntArray keeps
   * its keys sorted and finds them by binary search, so a lookup among 74 keys takes about 7
   * comparisons and boxes no ints. The initial capacity of 74 lets every entry below be added
   * without the backing arrays growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Each put pairs one resource id with its local constant. Android resource ids are large
    // generated values that cannot index an array directly, so this table folds them onto 1 to 74.
    // If the same resource id were put twice, the later value would overwrite the earlier one.
    // That layout would then be sent to the second constant's binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.activity_download_video, LAYOUT_ACTIVITYDOWNLOADVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.activity_downloading, LAYOUT_ACTIVITYDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.activity_my_invite, LAYOUT_ACTIVITYMYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.activity_my_subscribe, LAYOUT_ACTIVITYMYSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.activity_preview_images, LAYOUT_ACTIVITYPREVIEWIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.activity_single, LAYOUT_ACTIVITYSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.activity_single_no_ad, LAYOUT_ACTIVITYSINGLENOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.activity_splashscreen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.ad_fb_unified, LAYOUT_ADFBUNIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.ad_item, LAYOUT_ADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.ad_mob_unified, LAYOUT_ADMOBUNIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.chip_action, LAYOUT_CHIPACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.chip_choice, LAYOUT_CHIPCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.detail_images, LAYOUT_DETAILIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.detail_info, LAYOUT_DETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.dialog_about_app, LAYOUT_DIALOGABOUTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.dialog_burn_user_data, LAYOUT_DIALOGBURNUSERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.dialog_more_actions, LAYOUT_DIALOGMOREACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.dialog_select_player, LAYOUT_DIALOGSELECTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.dialog_webview_select_player, LAYOUT_DIALOGWEBVIEWSELECTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_backdrop, LAYOUT_FRAGMENTBACKDROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_my_film, LAYOUT_FRAGMENTMYFILM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_my_main, LAYOUT_FRAGMENTMYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_my_one, LAYOUT_FRAGMENTMYONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_my_setting, LAYOUT_FRAGMENTMYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_new_app, LAYOUT_FRAGMENTNEWAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_preview_image, LAYOUT_FRAGMENTPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_report, LAYOUT_FRAGMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.fragment_trailer, LAYOUT_FRAGMENTTRAILER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.icon_view, LAYOUT_ICONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.image_preview, LAYOUT_IMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.item_downloaded_completed, LAYOUT_ITEMDOWNLOADEDCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.item_downloading, LAYOUT_ITEMDOWNLOADING);
    // item_cytenix_big maps to 41 (LAYOUT_ITEMMOVIXBIG), and case 41 builds
    // ItemCytenixBigBindingImpl, so the mismatched names do not change dispatch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.item_cytenix_big, LAYOUT_ITEMMOVIXBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.item_cytenix_download, LAYOUT_ITEMMOVIXDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.item_cytenix_search, LAYOUT_ITEMMOVIXSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.item_cytenix_search_header, LAYOUT_ITEMMOVIXSEARCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.item_cytenix_small, LAYOUT_ITEMMOVIXSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.item_cytenix_vertical, LAYOUT_ITEMMOVIXVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.item_simple_downloaded, LAYOUT_ITEMSIMPLEDOWNLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.item_trailer, LAYOUT_ITEMTRAILER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.item_webview_player, LAYOUT_ITEMWEBVIEWPLAYER);
    // layout_detail gets 50 and layout_detail_action_buttons gets 51. The cases in getDataBinder
    // follow the same sequence, so the two lists can be checked side by side.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_detail, LAYOUT_LAYOUTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_detail_action_buttons, LAYOUT_LAYOUTDETAILACTIONBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_download_status, LAYOUT_LAYOUTDOWNLOADSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_genre_group, LAYOUT_LAYOUTGENREGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_item_epslist, LAYOUT_LAYOUTITEMEPSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_item_menu, LAYOUT_LAYOUTITEMMENU);
    // layout_item_cytenix gets 56 under the name LAYOUT_LAYOUTITEMMOVIX, and case 56 constructs
    // LayoutItemCytenixBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_item_cytenix, LAYOUT_LAYOUTITEMMOVIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_item_mrec, LAYOUT_LAYOUTITEMMREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_item_myairplay, LAYOUT_LAYOUTITEMMYAIRPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_item_myhistory, LAYOUT_LAYOUTITEMMYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_item_mysearch, LAYOUT_LAYOUTITEMMYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_item_progress, LAYOUT_LAYOUTITEMPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_list_movies_with_more_action, LAYOUT_LAYOUTLISTMOVIESWITHMOREACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_media_poster_backdrop, LAYOUT_LAYOUTMEDIAPOSTERBACKDROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_report_group, LAYOUT_LAYOUTREPORTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.layout_trailer, LAYOUT_LAYOUTTRAILER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.movie_detail, LAYOUT_MOVIEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.movie_list, LAYOUT_MOVIELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.movie_list_item, LAYOUT_MOVIELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.movie_play, LAYOUT_MOVIEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.movie_vp, LAYOUT_MOVIEVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.native_ad_item, LAYOUT_NATIVEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.search, LAYOUT_SEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.splash, LAYOUT_SPLASH);
    // Last of the 74 puts. This static block runs once, when the class is initialized, before any
    // method of the class can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.hd.movies.vidman.movcy.R.layout.vip_activity, LAYOUT_VIPACTIVITY);
  }

  /**
   * Builds the binding for a single-root layout. The resource id becomes a local id through
   * INTERNAL_LAYOUT_ID_LOOKUP, and unknown ids (0) go straight to the final null. Known ids need a
   * non-null root tag, and the matching case then checks the tag text and constructs the binding
   * from the given component and view. Example: a view inflated from R.layout.fragment_search
   * looks up 34, passes the tag check in case LAYOUT_FRAGMENTSEARCH, and gets back a new
   * FragmentSearchBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId was never put, such as a layout from a dependency
    // module. Such ids fall through to the final null, and the framework can then try another
    // mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local ids start at 1, so this single comparison separates the layouts registered here from
    // everything else.
    if(localizedLayoutId > 0) {
      // The tag is read once and used by both the null check and the per-case comparison. Its type
      // is Object, so whatever was set through View.setTag arrives here.
      final Object tag = view.getTag();
      // A missing tag on a registered layout throws rather than returning null, so such a view
      // never reaches the framework's fallback mappers.
      if(tag == null) {
        // The message text comes from StringDecryptor.decrypt. The exception is unchecked and is
        // raised before the switch, so no case ever runs with a null tag.
        throw new RuntimeException(StringDecryptor.decrypt(""));
      }
      // Each of the 74 local ids has a case here. A case compares the tag, throws
      // IllegalArgumentException on a mismatch, and otherwise returns a new binding. No case falls
      // through to the next, because each one either throws or returns.
      switch(localizedLayoutId) {
        // Local id 1, activity_download_video. The expected tag is produced by
        // StringDecryptor.decrypt inside the case rather than kept in a field, so the decryption
        // runs again on every binding request for this layout.
        case  LAYOUT_ACTIVITYDOWNLOADVIDEO: {
          // equals is called on the decrypted String rather than on the tag. A tag of another
          // type, such as an Integer, therefore compares false and leads to the exception below
          // instead of a ClassCastException.
          if (!StringDecryptor.decrypt("").equals(tag)) {
            // The offending tag goes to LogFormatter.buildObject together with a fresh
            // StringBuilder to form the exception message. No binding is returned for a mismatched
            // tag.
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          // A new binding object is created on every call, and this mapper keeps no cache, so two
          // calls with the same view return two distinct instances.
          return new ActivityDownloadVideoBindingImpl(component, view);
        }
        // Local id 2, activity_downloading, has a separate entry from activity_download_video (1),
        // so the two layouts never share a binding class.
        case  LAYOUT_ACTIVITYDOWNLOADING: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ActivityDownloadingBindingImpl(component, view);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ActivityMainBindingImpl(component, view);
        }
        case  LAYOUT_ACTIVITYMYINVITE: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ActivityMyInviteBindingImpl(component, view);
        }
        case  LAYOUT_ACTIVITYMYSUBSCRIBE: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ActivityMySubscribeBindingImpl(component, view);
        }
        case  LAYOUT_ACTIVITYPREVIEWIMAGES: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ActivityPreviewImagesBindingImpl(component, view);
        }
        case  LAYOUT_ACTIVITYSINGLE: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ActivitySingleBindingImpl(component, view);
        }
        // Id 8 is activity_single_no_ad, registered separately from activity_single (7), so each
        // gets its own binding class despite the similar names.
        case  LAYOUT_ACTIVITYSINGLENOAD: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ActivitySingleNoAdBindingImpl(component, view);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ActivitySplashscreenBindingImpl(component, view);
        }
        // Ids 10, 11 and 12 are consecutive cases. Each builds its own Impl class from the same
        // component and view arguments.
        case  LAYOUT_ADFBUNIFIED: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new AdFbUnifiedBindingImpl(component, view);
        }
        case  LAYOUT_ADITEM: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new AdItemBindingImpl(component, view);
        }
        case  LAYOUT_ADMOBUNIFIED: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new AdMobUnifiedBindingImpl(component, view);
        }
        case  LAYOUT_CHIPACTION: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ChipActionBindingImpl(component, view);
        }
        case  LAYOUT_CHIPCHOICE: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ChipChoiceBindingImpl(component, view);
        }
        case  LAYOUT_DETAILIMAGES: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new DetailImagesBindingImpl(component, view);
        }
        case  LAYOUT_DETAILINFO: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new DetailInfoBindingImpl(component, view);
        }
        case  LAYOUT_DIALOGABOUTAPP: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new DialogAboutAppBindingImpl(component, view);
        }
        // Id 18 constructs DialogBurnUserDataBindingImpl. The tag check comes first, so a view
        // with the wrong tag never reaches that constructor.
        case  LAYOUT_DIALOGBURNUSERDATA: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new DialogBurnUserDataBindingImpl(component, view);
        }
        case  LAYOUT_DIALOGMOREACTIONS: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new DialogMoreActionsBindingImpl(component, view);
        }
        case  LAYOUT_DIALOGSELECTPLAYER: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new DialogSelectPlayerBindingImpl(component, view);
        }
        case  LAYOUT_DIALOGWEBVIEWSELECTPLAYER: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new DialogWebviewSelectPlayerBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTBACKDROP: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentBackdropBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentDetailBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTDOWNLOAD: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentDownloadBindingImpl(component, view);
        }
        // Id 25, fragment_main, is a different entry from activity_main (3). The switch keys only
        // on the local number, never on the layout name.
        case  LAYOUT_FRAGMENTMAIN: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentMainBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTMYFILM: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentMyFilmBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTMYMAIN: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentMyMainBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTMYONE: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentMyOneBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTMYSETTING: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentMySettingBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTNEWAPP: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentNewAppBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentNotificationBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTPREVIEWIMAGE: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentPreviewImageBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTREPORT: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentReportBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentSearchBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentSettingBindingImpl(component, view);
        }
        case  LAYOUT_FRAGMENTTRAILER: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new FragmentTrailerBindingImpl(component, view);
        }
        // Id 37, icon_view. Like every case, it passes the caller's DataBindingComponent through
        // unchanged; this mapper neither reads nor replaces it.
        case  LAYOUT_ICONVIEW: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new IconViewBindingImpl(component, view);
        }
        case  LAYOUT_IMAGEPREVIEW: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ImagePreviewBindingImpl(component, view);
        }
        case  LAYOUT_ITEMDOWNLOADEDCOMPLETED: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ItemDownloadedCompletedBindingImpl(component, view);
        }
        case  LAYOUT_ITEMDOWNLOADING: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ItemDownloadingBindingImpl(component, view);
        }
        // Id 41 pairs a constant spelled MOVIX with layout item_cytenix_big and class
        // ItemCytenixBigBindingImpl. The same pattern repeats for ids 42 to 46.
        case  LAYOUT_ITEMMOVIXBIG: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ItemCytenixBigBindingImpl(component, view);
        }
        case  LAYOUT_ITEMMOVIXDOWNLOAD: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ItemCytenixDownloadBindingImpl(component, view);
        }
        case  LAYOUT_ITEMMOVIXSEARCH: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ItemCytenixSearchBindingImpl(component, view);
        }
        case  LAYOUT_ITEMMOVIXSEARCHHEADER: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ItemCytenixSearchHeaderBindingImpl(component, view);
        }
        case  LAYOUT_ITEMMOVIXSMALL: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ItemCytenixSmallBindingImpl(component, view);
        }
        case  LAYOUT_ITEMMOVIXVERTICAL: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ItemCytenixVerticalBindingImpl(component, view);
        }
        case  LAYOUT_ITEMSIMPLEDOWNLOADED: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ItemSimpleDownloadedBindingImpl(component, view);
        }
        case  LAYOUT_ITEMTRAILER: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ItemTrailerBindingImpl(component, view);
        }
        case  LAYOUT_ITEMWEBVIEWPLAYER: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new ItemWebviewPlayerBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTDETAIL: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutDetailBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTDETAILACTIONBUTTONS: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutDetailActionButtonsBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTDOWNLOADSTATUS: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutDownloadStatusBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTGENREGROUP: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutGenreGroupBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTITEMEPSLIST: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutItemEpslistBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTITEMMENU: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutItemMenuBindingImpl(component, view);
        }
        // Id 56 uses LAYOUT_LAYOUTITEMMOVIX for layout_item_cytenix, matching the MOVIX naming on
        // ids 41 to 46.
        case  LAYOUT_LAYOUTITEMMOVIX: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutItemCytenixBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTITEMMREC: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutItemMrecBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTITEMMYAIRPLAY: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutItemMyairplayBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTITEMMYHISTORY: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutItemMyhistoryBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTITEMMYSEARCH: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutItemMysearchBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTITEMPROGRESS: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutItemProgressBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTLISTMOVIESWITHMOREACTION: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutListMoviesWithMoreActionBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTMEDIAPOSTERBACKDROP: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutMediaPosterBackdropBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTREPORTGROUP: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutReportGroupBindingImpl(component, view);
        }
        case  LAYOUT_LAYOUTTRAILER: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new LayoutTrailerBindingImpl(component, view);
        }
        // Ids 66 to 70 cover movie_detail, movie_list, movie_list_item, movie_play and movie_vp,
        // each with its own Impl class.
        case  LAYOUT_MOVIEDETAIL: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new MovieDetailBindingImpl(component, view);
        }
        case  LAYOUT_MOVIELIST: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new MovieListBindingImpl(component, view);
        }
        case  LAYOUT_MOVIELISTITEM: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new MovieListItemBindingImpl(component, view);
        }
        case  LAYOUT_MOVIEPLAY: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new MoviePlayBindingImpl(component, view);
        }
        case  LAYOUT_MOVIEVP: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new MovieVpBindingImpl(component, view);
        }
        case  LAYOUT_NATIVEADITEM: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new NativeAdItemBindingImpl(component, view);
        }
        // Id 72 is the layout named search, which is separate from fragment_search (34) and
        // item_cytenix_search (43); each has its own entry and class.
        case  LAYOUT_SEARCH: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new SearchBindingImpl(component, view);
        }
        case  LAYOUT_SPLASH: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new SplashBindingImpl(component, view);
        }
        // Id 74, the highest value, is the last case. There is no default branch, so any id above
        // 74 that reached the switch would leave it and return null.
        case  LAYOUT_VIPACTIVITY: {
          if (!StringDecryptor.decrypt("").equals(tag)) {
            throw new IllegalArgumentException(LogFormatter.buildObject("", new StringBuilder(), tag));
          }
          return new VipActivityBindingImpl(component, view);
        }
      }
    }
    // In practice this is reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP,
    // because every registered id either throws or returns inside the switch.
    return null;
  }

  /**
   * Multi-root overload, which the framework calls with an array of root views. A null or empty
   * array returns null before any lookup. For a registered layout it reads only the first view's
   * tag and throws RuntimeException if that tag is null. Every other path ends at the null on the
   * last line, so this overload constructs no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot throw ArrayIndexOutOfBoundsException for an
    // empty array or NullPointerException for a null one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same rule that 0 means unknown as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags on any other roots are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecryptor.decrypt(""));
      }
    }
    // Reached both for unknown layouts and for registered layouts whose first tag is non-null. In
    // both cases the framework gets null and can ask other mappers.
    return null;
  }

  /**
   * Turns a tag string into a layout resource id; the framework uses this when it has a tag but no
   * id. Null input and unknown strings both give 0, which the framework reads as not found here.
   * The Integer from the map is unboxed on return, and a null stored value would also come back as
   * 0 because of the ternary.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so this explicit check is what makes null input return 0 rather
    // than any value stored under a null key.
    if (tag == null) {
      return 0;
    }
    // Reads the static map in InnerLayoutIdLookup. That nested class is initialized on first
    // access, so its static block runs only when a tag lookup is first needed, not when this
    // mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a local BR id into its property name. Only id 0 is registered, so SparseArray.get
   * returns null for every other value, and callers must handle null. As with getLayoutId, the
   * first call triggers InnerBrLookup's static initializer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of modules this app depends on, so the framework can merge them with this
   * one and ask them about layouts and BR ids this class does not know. The list is built fresh on
   * each call, its capacity of 3 matches its three entries, and each entry is a new mapper
   * instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The list keeps insertion order: the androidx base adapters mapper comes first, followed by
    // the two brameno mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each dependency's class is also named DataBinderMapperImpl, which is why fully qualified
    // names are needed to tell them apart from this class.
    result.add(new brameno.exoplayerview.DataBinderMapperImpl());
    result.add(new brameno.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from local BR id to name that convertBrIdToString reads. It is filled once,
   * the first time the class is touched.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only BR id with a name. That name is decrypted once at class initialization,
      // unlike the tag strings in getDataBinder, which are decrypted on every call.
      sKeys.put(0, StringDecryptor.decrypt(""));
    }
  }

  /**
   * Holds the table that getLayoutId reads. INTERNAL_LAYOUT_ID_LOOKUP goes from resource id to
   * local number, but this map goes from a string key to the R.layout resource id itself.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a requested capacity of 74 up to 128 buckets. With the default load factor of
     * 0.75 the resize threshold is 96, so 74 entries fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Keys are chained: each call returns the key used by the next entry.
      String key = LogFormatter.putIntMap(R.layout.activity_download_video, sKeys, StringDecryptor.decrypt(""), "");
      // Each call takes the key returned by the call before it, plus this layout's resource id and
      // the shared map. If a call in the middle is removed or moved, every later call receives
      // whatever key its new predecessor returns, so the order of the chain is part of its
      // meaning.
      key = LogFormatter.putIntMap(R.layout.activity_downloading, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.activity_main, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.activity_my_invite, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.activity_my_subscribe, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.activity_preview_images, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.activity_single, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.activity_single_no_ad, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.activity_splashscreen, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.ad_fb_unified, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.ad_item, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.ad_mob_unified, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.chip_action, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.chip_choice, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.detail_images, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.detail_info, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.dialog_about_app, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.dialog_burn_user_data, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.dialog_more_actions, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.dialog_select_player, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.dialog_webview_select_player, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_backdrop, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_detail, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_download, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_main, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_my_film, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_my_main, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_my_one, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_my_setting, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_new_app, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_notification, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_preview_image, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_report, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_search, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_setting, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.fragment_trailer, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.icon_view, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.image_preview, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.item_downloaded_completed, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.item_downloading, sKeys, key, "");
      // item_cytenix_big holds the same position in this chain as in INTERNAL_LAYOUT_ID_LOOKUP,
      // because both lists follow one layout order from activity_download_video to vip_activity.
      key = LogFormatter.putIntMap(R.layout.item_cytenix_big, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.item_cytenix_download, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.item_cytenix_search, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.item_cytenix_search_header, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.item_cytenix_small, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.item_cytenix_vertical, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.item_simple_downloaded, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.item_trailer, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.item_webview_player, sKeys, key, "");
      // layout_detail comes before layout_detail_action_buttons here as well, keeping this chain
      // in step with the local numbering.
      key = LogFormatter.putIntMap(R.layout.layout_detail, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_detail_action_buttons, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_download_status, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_genre_group, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_item_epslist, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_item_menu, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_item_cytenix, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_item_mrec, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_item_myairplay, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_item_myhistory, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_item_mysearch, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_item_progress, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_list_movies_with_more_action, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_media_poster_backdrop, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_report_group, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.layout_trailer, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.movie_detail, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.movie_list, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.movie_list_item, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.movie_play, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.movie_vp, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.native_ad_item, sKeys, key, "");
      key = LogFormatter.putIntMap(R.layout.search, sKeys, key, "");
      // splash is the last layout added through putIntMap; the key it returns is used directly on
      // the next line.
      key = LogFormatter.putIntMap(R.layout.splash, sKeys, key, "");
      // The final layout, vip_activity, is stored with a plain HashMap.put under the key from the
      // previous call rather than through putIntMap. To add a layout after it, turn this line into
      // another putIntMap call and end the chain with a new put.
      sKeys.put(key, R.layout.vip_activity);
    }
  }
}
