/*
 * Exposes nineteen boolean ad-layout flags, each backed by a remote-config key held in its own
 * PropertyDelegate. Class loading first builds the properties array of property references, then
 * the singleton instance, then one delegate per key. The static block then registers each delegate
 * with instance and its property reference. Every getter reads its flag by passing this and that
 * same property reference to its delegate's getValue, then unboxing the result. A flag's index
 * into properties ties together its reference, its registration and its getter, so the three must
 * stay in step.
 */
package adconfig;

import remoteconfig.ConfigHolder;
import remoteconfig.PropertyDelegate;

import app.perf.PerfUtils;

import kotlin.reflect.KProperty;

/**
 * All delegates are static and shared, and the static block registers them only against instance;
 * no constructor is declared, so the implicit one does no work.
 */
public final class AdConfig implements ConfigHolder {
  /**
   * Index order here is the contract: entry i is registered with the i-th delegate in the static
   * block and read back by the getter that uses properties[i]. For example, index 17 is
   * isShowGuideHasMediaViewNative in both places. Each reference gives a getter name and a JVM
   * descriptor, where ()Z means no arguments and a boolean return. Appending keeps existing
   * indices; inserting or reordering shifts every later index and pairs getters with the wrong
   * keys.
   */
  public static final KProperty[] properties = new KProperty[]{
          PerfUtils.propertyReference(AdConfig.class, "isShowLanguageNativeTop", "isShowLanguageNativeTop()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowLanguageHasMediaViewNative", "isShowLanguageHasMediaViewNative()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowIntroHasMediaViewNative", "isShowIntroHasMediaViewNative()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowDetailNativeTop", "isShowDetailNativeTop()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowDetailHasMediaViewNative", "isShowDetailHasMediaViewNative()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowSettingsNativeTop", "isShowSettingsNativeTop()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowSettingsHasMediaViewNative", "isShowSettingsHasMediaViewNative()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowSearchNativeTop", "isShowSearchNativeTop()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowFavoriteNativeTop", "isShowFavoriteNativeTop()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowInstallNativeTop", "isShowInstallNativeTop()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowInstallHasMediaViewNative", "isShowInstallHasMediaViewNative()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowDialogExitNativeTop", "isShowDialogExitNativeTop()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowDialogExitHasMediaViewNative", "isShowDialogExitHasMediaViewNative()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowDialogImportNativeTop", "isShowDialogImportNativeTop()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowDialogImportHasMediaViewNative", "isShowDialogImportHasMediaViewNative()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowDialogDownloadNativeTop", "isShowDialogDownloadNativeTop()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowDialogDownloadHasMediaViewNative", "isShowDialogDownloadHasMediaViewNative()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowGuideHasMediaViewNative", "isShowGuideHasMediaViewNative()Z"),
          PerfUtils.propertyReference(AdConfig.class, "isShowReviewListHasMediaViewNative", "isShowReviewListHasMediaViewNative()Z")
  };

  /**
   * Declared after properties and before the delegates; static fields initialize in text order, so
   * instance is already assigned when the static block passes it to register.
   */
  public static final AdConfig instance = new AdConfig();

  /**
   * One delegate per key. The boolean given with each key is false for the language, detail,
   * settings, search, favorite and install native-top flags. It is true for the three dialog
   * native-top flags and for every has-media-view flag.
   */
  public static final PropertyDelegate showLanguageNativeTop$delegate =
          new PropertyDelegate("a49_is_show_language_native_top", false);
  public static final PropertyDelegate showLanguageHasMediaViewNative$delegate =
          new PropertyDelegate("a49_is_show_language_has_media_view_native", true);
  public static final PropertyDelegate showIntroHasMediaViewNative$delegate =
          new PropertyDelegate("a49_is_show_intro_has_media_view_native", true);
  public static final PropertyDelegate showDetailNativeTop$delegate =
          new PropertyDelegate("a49_is_show_detail_native_top", false);
  public static final PropertyDelegate showDetailHasMediaViewNative$delegate =
          new PropertyDelegate("a49_is_show_detail_has_media_view_native", true);
  public static final PropertyDelegate showSettingsNativeTop$delegate =
          new PropertyDelegate("a49_is_show_settings_native_top", false);
  public static final PropertyDelegate showSettingsHasMediaViewNative$delegate =
          new PropertyDelegate("a49_is_show_settings_has_media_view_native", true);
  public static final PropertyDelegate showSearchNativeTop$delegate =
          new PropertyDelegate("a49_is_show_search_native_top", false);
  public static final PropertyDelegate showFavoriteNativeTop$delegate =
          new PropertyDelegate("a49_is_show_favorite_native_top", false);
  public static final PropertyDelegate showInstallNativeTop$delegate =
          new PropertyDelegate("a49_is_show_install_native_top", false);
  public static final PropertyDelegate showInstallHasMediaViewNative$delegate =
          new PropertyDelegate("a49_is_show_install_has_media_view_native", true);
  /**
   * Unlike the screen-level native-top flags above, the three dialog native-top flags (exit,
   * import, download) are given true.
   */
  public static final PropertyDelegate showDialogExitNativeTop$delegate =
          new PropertyDelegate("a49_is_show_dialog_exit_native_top", true);
  public static final PropertyDelegate showDialogExitHasMediaViewNative$delegate =
          new PropertyDelegate("a49_is_show_dialog_exit_has_media_view_native", true);
  public static final PropertyDelegate showDialogImportNativeTop$delegate =
          new PropertyDelegate("a49_is_show_dialog_import_native_top", true);
  public static final PropertyDelegate showDialogImportHasMediaViewNative$delegate =
          new PropertyDelegate("a49_is_show_dialog_import_has_media_view_native", true);
  public static final PropertyDelegate showDialogDownloadNativeTop$delegate =
          new PropertyDelegate("a49_is_show_dialog_download_native_top", true);
  public static final PropertyDelegate showDialogDownloadHasMediaViewNative$delegate =
          new PropertyDelegate("a49_is_show_dialog_download_has_media_view_native", true);
  public static final PropertyDelegate showGuideHasMediaViewNative$delegate =
          new PropertyDelegate("a49_is_show_guide_has_media_view_native", true);
  public static final PropertyDelegate showReviewListHasMediaViewNative$delegate =
          new PropertyDelegate("a49_is_show_review_list_has_media_view_native", true);

  static {
    // The static block sits after every delegate declaration, so each field is already set when
    // register runs. Moved above them, it would call register on null and fail class
    // initialization with ExceptionInInitializerError. Each call pairs one delegate with instance
    // and the property at the matching index.
    showLanguageNativeTop$delegate.register(instance, properties[0]);
    showLanguageHasMediaViewNative$delegate.register(instance, properties[1]);
    showIntroHasMediaViewNative$delegate.register(instance, properties[2]);
    showDetailNativeTop$delegate.register(instance, properties[3]);
    showDetailHasMediaViewNative$delegate.register(instance, properties[4]);
    showSettingsNativeTop$delegate.register(instance, properties[5]);
    showSettingsHasMediaViewNative$delegate.register(instance, properties[6]);
    showSearchNativeTop$delegate.register(instance, properties[7]);
    showFavoriteNativeTop$delegate.register(instance, properties[8]);
    showInstallNativeTop$delegate.register(instance, properties[9]);
    showInstallHasMediaViewNative$delegate.register(instance, properties[10]);
    // Indices 11 to 16 alternate native-top and has-media-view for each dialog in turn: exit,
    // import, download.
    showDialogExitNativeTop$delegate.register(instance, properties[11]);
    showDialogExitHasMediaViewNative$delegate.register(instance, properties[12]);
    showDialogImportNativeTop$delegate.register(instance, properties[13]);
    showDialogImportHasMediaViewNative$delegate.register(instance, properties[14]);
    showDialogDownloadNativeTop$delegate.register(instance, properties[15]);
    showDialogDownloadHasMediaViewNative$delegate.register(instance, properties[16]);
    showGuideHasMediaViewNative$delegate.register(instance, properties[17]);
    showReviewListHasMediaViewNative$delegate.register(instance, properties[18]);
  }

  /**
   * Reads slot 17. The Boolean cast and the unboxing on return mean a null from getValue throws
   * NullPointerException and a non-Boolean throws ClassCastException, rather than yielding false.
   */
  public final boolean isShowGuideHasMediaViewNative() {
    KProperty property = properties[17];
    Boolean value = (Boolean)showGuideHasMediaViewNative$delegate.getValue(this, property);
    return value;
  }

  /**
   * Uses slot 10, not 9; slot 9 is the install native-top flag read by isShowInstallNativeTop.
   */
  public final boolean isShowInstallHasMediaViewNative() {
    KProperty property = properties[10];
    Boolean value = (Boolean)showInstallHasMediaViewNative$delegate.getValue(this, property);
    return value;
  }

  /**
   * Slot 2 is the intro flag, which has a has-media-view entry but no native-top entry.
   */
  public final boolean isShowIntroHasMediaViewNative() {
    KProperty property = properties[2];
    Boolean value = (Boolean)showIntroHasMediaViewNative$delegate.getValue(this, property);
    return value;
  }

  /**
   * Slot 1; slot 0 next to it is the language native-top flag.
   */
  public final boolean isShowLanguageHasMediaViewNative() {
    KProperty property = properties[1];
    Boolean value = (Boolean)showLanguageHasMediaViewNative$delegate.getValue(this, property);
    return value;
  }

  // The remaining flags, read the same way as the four above.

  public final boolean isShowLanguageNativeTop() {
    // Casts and unboxes in one expression, with the same exceptions as above on null or
    // non-Boolean values.
    return (Boolean) showLanguageNativeTop$delegate.getValue(this, properties[0]);
  }

  public final boolean isShowDetailNativeTop() {
    return (Boolean) showDetailNativeTop$delegate.getValue(this, properties[3]);
  }

  public final boolean isShowDetailHasMediaViewNative() {
    return (Boolean) showDetailHasMediaViewNative$delegate.getValue(this, properties[4]);
  }

  public final boolean isShowSettingsNativeTop() {
    return (Boolean) showSettingsNativeTop$delegate.getValue(this, properties[5]);
  }

  public final boolean isShowSettingsHasMediaViewNative() {
    return (Boolean) showSettingsHasMediaViewNative$delegate.getValue(this, properties[6]);
  }

  public final boolean isShowSearchNativeTop() {
    return (Boolean) showSearchNativeTop$delegate.getValue(this, properties[7]);
  }

  public final boolean isShowFavoriteNativeTop() {
    return (Boolean) showFavoriteNativeTop$delegate.getValue(this, properties[8]);
  }

  public final boolean isShowInstallNativeTop() {
    return (Boolean) showInstallNativeTop$delegate.getValue(this, properties[9]);
  }

  /**
   * Slot 11 opens the dialog group that runs through slot 16.
   */
  public final boolean isShowDialogExitNativeTop() {
    return (Boolean) showDialogExitNativeTop$delegate.getValue(this, properties[11]);
  }

  public final boolean isShowDialogExitHasMediaViewNative() {
    return (Boolean) showDialogExitHasMediaViewNative$delegate.getValue(this, properties[12]);
  }

  public final boolean isShowDialogImportNativeTop() {
    return (Boolean) showDialogImportNativeTop$delegate.getValue(this, properties[13]);
  }

  public final boolean isShowDialogImportHasMediaViewNative() {
    return (Boolean) showDialogImportHasMediaViewNative$delegate.getValue(this, properties[14]);
  }

  public final boolean isShowDialogDownloadNativeTop() {
    return (Boolean) showDialogDownloadNativeTop$delegate.getValue(this, properties[15]);
  }

  public final boolean isShowDialogDownloadHasMediaViewNative() {
    return (Boolean) showDialogDownloadHasMediaViewNative$delegate.getValue(this, properties[16]);
  }

  /**
   * Slot 18 is the last entry in properties; a new flag would take index 19 in the array, in the
   * static block and in its getter.
   */
  public final boolean isShowReviewListHasMediaViewNative() {
    return (Boolean) showReviewListHasMediaViewNative$delegate.getValue(this, properties[18]);
  }
}
